/*
 * Turns a Retrofit callback into one ApiCall.onResult call carrying a success flag, the body and a
 * message. A result is a success only when the HTTP status is 2xx, a body was parsed and its
 * isSuccess() is true. Network failures report false with a null body.
 */
package com.galberex.yikatong.net;

import com.galberex.yikatong.baseaction.BaseEntity;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call<T> 回调封装
 */
public class ApiCallBack<T extends BaseEntity> implements Callback<T> {

    /**
     * May be null, in which case every response and failure is ignored.
     */
    private ApiCall<T> apiCall;

    public ApiCallBack(ApiCall<T> apiCall) {
        this.apiCall = apiCall;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if (apiCall != null) {
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                try {
                    // A JSONException thrown by the handler is printed and swallowed here, so it
                    // never reaches Retrofit.
                    apiCall.onResult(true, response.body(), response.body().getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // For a non-2xx status Retrofit leaves body() null, so that case gets the
                    // fixed parse-error text; a parsed body whose isSuccess() is false is passed
                    // on with its own message.
                    apiCall.onResult(false, response.body(), response.body() == null ? "解析错误" : response.body().getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if (apiCall != null) {
            try {
                // The prefix is joined to the exception text; a Throwable without a message gives
                // the prefix followed by "null".
                apiCall.onResult(false, null, "请求网络失败" + t.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
