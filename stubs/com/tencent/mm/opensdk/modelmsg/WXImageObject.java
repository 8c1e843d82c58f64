// Stand-in for the WeChat open SDK (its share needs the WeChat app and servers): a picture to share, by its file.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject {
    public String imagePath;
}
