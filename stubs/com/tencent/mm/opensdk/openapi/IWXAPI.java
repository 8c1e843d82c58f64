// Stand-in for the WeChat open SDK IWXAPI.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Returns whether the request was handed to the WeChat app. */
    boolean sendReq(BaseReq req);
}
