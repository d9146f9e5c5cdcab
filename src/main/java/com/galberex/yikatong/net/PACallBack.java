/*
 * Passes Retrofit results to a PACall, judging success by the HTTP status alone and using fixed
 * messages rather than any text taken from the body.
 */
package com.galberex.yikatong.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PACallBack<T> implements Callback<T> {

    private PACall<T> apiCall;

    public PACallBack(PACall<T> apiCall) {
        this.apiCall = apiCall;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if (apiCall != null) {
            // Any 2xx status counts as success, even when body() is null.
            if (response.isSuccessful()) {
                apiCall.onResult(true, response.body(), "调用成功");
            } else {
                // For non-2xx statuses Retrofit keeps body() null, so this usually reports the
                // parse-error text.
                apiCall.onResult(false, response.body(), response.body() == null ? "解析错误" : "失败");
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if (apiCall != null) {
            apiCall.onResult(false, null, "请求网络失败" + t.getMessage());
        }
    }

}
