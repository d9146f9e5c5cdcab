/*
 * Callback that receives a request's success flag, parsed entity and message text, and may throw
 * JSONException.
 */
package com.galberex.yikatong.net;

import com.galberex.yikatong.baseaction.BaseEntity;

import org.json.JSONException;

/**
 * 接口请求需要返回结果的接口
 *
 */

public interface ApiCall<T extends BaseEntity> {
    void onResult(boolean isSuccess, T t, String msg) throws JSONException;
}
