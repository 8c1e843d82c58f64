// Stand-in for the WeChat open SDK WXWebpageObject: a shared web page.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
