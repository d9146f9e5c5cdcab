/*
 * A result holder with a front log number, reserve text, an int status and a message. isSuccess
 * treats status 1 as success.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;

public class PA6085Bean implements Serializable {
    private String FrontLogNo;

    private String Reserve;

    /**
     * An unset status stays 0, so isSuccess returns false until the value 1 is stored.
     */
    private int ResponseStatus;

    private String Message;

    public String getFrontLogNo() {
        return this.FrontLogNo;
    }

    public void setFrontLogNo(String value) {
        this.FrontLogNo = value;
    }

    public String getReserve() {
        return this.Reserve;
    }

    public void setReserve(String value) {
        this.Reserve = value;
    }

    public int getResponseStatus() {
        return this.ResponseStatus;
    }

    public void setResponseStatus(int value) {
        this.ResponseStatus = value;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    /**
     *
     * @return 如果{@link #ResponseStatus}为1, 则认为服务器返回成功了, 否则返回{@code false}
     */
    public boolean isSuccess() {
        // A status of 1 gives true. Any other value, such as 0 or 2, gives false.
        return this.ResponseStatus == 1;
    }
}
