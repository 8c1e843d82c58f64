// Stand-in for the oldest screens' private HTTP library (com.applibrary): the callback that takes the answer as text.
package com.applibrary.http.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
