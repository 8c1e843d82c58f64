// Stand-in for the WeChat open SDK (its share needs the WeChat app and servers): a web page to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
