/*
 * Holds five string fields (ResponseStatus, Message, SCFPID, CustomerID and Status), each with a
 * plain getter and setter that do no checks, so any field stays null until it is set. Implementing
 * Serializable lets an instance go into an Intent or Bundle as a single extra.
 */
package com.galberex.yikatong.PABean.chengE;

import java.io.Serializable;

public class ChengEOpenStatus implements Serializable {
    private String ResponseStatus;
    private String Message;
    private String SCFPID;
    private String CustomerID;
    private String Status;


    public String getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        ResponseStatus = responseStatus;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getSCFPID() {
        return SCFPID;
    }

    public void setSCFPID(String SCFPID) {
        this.SCFPID = SCFPID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
