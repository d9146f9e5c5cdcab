/*
 * Result callback with the same shape as ApiCall, typed for BaseEntityNew responses.
 */
package com.galberex.yikatong.net;

import com.galberex.yikatong.baseaction.BaseEntityNew;

import org.json.JSONException;

public interface ApiCallNew<T extends BaseEntityNew> {
    void onResult(boolean isSuccess, T t, String msg) throws JSONException;
}
