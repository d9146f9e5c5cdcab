/*
 * Same flow as ApiCallBack, but for BaseEntityNew responses, where success additionally depends on
 * isResponseStatus() rather than isSuccess(). Each outcome becomes exactly one ApiCallNew.onResult
 * call, and network failures arrive with a null body.
 */
package com.galberex.yikatong.net;

import com.galberex.yikatong.baseaction.BaseEntityNew;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallBackNew<T extends BaseEntityNew> implements Callback<T> {
    /**
     * Null is allowed; then results are dropped without any callback.
     */
    private ApiCallNew<T> apiCall;

    public ApiCallBackNew(ApiCallNew<T> apiCall) {
        this.apiCall = apiCall;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (apiCall != null) {
            if (response.isSuccessful() && response.body() != null && response.body().isResponseStatus()) {
                try {
                    // Exceptions of type JSONException from the handler are only printed, not
                    // rethrown.
                    apiCall.onResult(true, response.body(), response.body().getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // A 2xx response whose status flag is false keeps its body and message; a
                    // non-2xx response normally has a null body() in Retrofit and gets the
                    // parse-error text.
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
                // If t.getMessage() is null, string concatenation appends the word null to the
                // prefix.
                apiCall.onResult(false, null, "请求网络失败" + t.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
