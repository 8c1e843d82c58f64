// Stand-in for the WeChat open SDK (its share needs the WeChat app and servers): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
