/*
 * A minimal server result holder with an int status and a message. isSuccess treats only status 1
 * as success.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;

public class PAResultBean implements Serializable {
    /**
     * The status defaults to 0, so a newly built bean reports failure until the value 1 is set.
     */
    private int ResponseStatus;

    private String Message;

    public int getResponseStatus()
    {
        return this.ResponseStatus;
    }

    public void setResponseStatus(int value)
    {
        this.ResponseStatus = value;
    }

    public String getMessage()
    {
        return this.Message;
    }

    public void setMessage(String value)
    {
        this.Message = value;
    }

    /**
     *
     * @return 如果{@link #ResponseStatus}为1, 则认为服务器返回成功了, 否则返回{@code false}
     */
    public boolean isSuccess(){
        return ResponseStatus==1;
    }

}
