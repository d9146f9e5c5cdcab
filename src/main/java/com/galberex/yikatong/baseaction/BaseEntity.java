/*
 * Generic serializable response wrapper holding a numeric status, a message, two payloads of type
 * T (Data and Msg) and a string total. isSuccess treats status 1 as success.
 */
package com.galberex.yikatong.baseaction;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {
    /**
     * Starts at -1, so a response whose status never got set is reported as not successful.
     */
    private int ResponseStatus = -1;
    private String Message;
    private T Data;
    private T Msg;
    private String Total;

    public int getResponseStatus()
    {
        return ResponseStatus;
    }

    public void setResponseStatus(int responseStatus)
    {
        ResponseStatus = responseStatus;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String message)
    {
        Message = message;
    }

    public T getData()
    {
        return Data;
    }

    public void setData(T data)
    {
        Data = data;
    }

    public T getMsg() {
        return Msg;
    }

    public void setMsg(T msg) {
        Msg = msg;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    /**
     * Any status other than exactly 1, including the default -1, counts as failure.
     */
    public boolean isSuccess() {
        return ResponseStatus == 1;
    }

}
