/*
 * Result callback with no bound on the response type.
 */
package com.galberex.yikatong.net;

public interface PACall<T> {
    void onResult(boolean isSuccess, T t, String msg);
}
