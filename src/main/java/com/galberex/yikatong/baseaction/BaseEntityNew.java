/*
 * Serializable response wrapper like BaseEntity, but its status is a boolean and it has no
 * isSuccess helper. Callers read isResponseStatus, Data and Msg (both typed T) and the string
 * Total directly.
 */
package com.galberex.yikatong.baseaction;

import java.io.Serializable;

/**
 * 描述：这是用于获取真实data的实体
 */

public class BaseEntityNew<T> implements Serializable {

    /**
     * ResponseStatus : true
     * Message : 成功
     * Msg : null
     * Total : 0
     */

    private boolean ResponseStatus;
    private String Message;
    private T Data;
    private T Msg;
    private String Total;

    /**
     * A primitive boolean, so a response that leaves the field out reads as false.
     */
    public boolean isResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(boolean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public T getData() {
        return Data;
    }

    /**
     * Data and Msg share the type parameter, so both payloads must deserialize to the same T.
     */
    public void setData(T Data) {
        this.Data = Data;
    }

    public T getMsg() {
        return Msg;
    }

    public void setMsg(T Msg) {
        this.Msg = Msg;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }



}
