/*
 * Holds one boolean status, read by isStatus and false until setStatus changes it.
 */
package com.galberex.yikatong.bean;

public class MessageStatusBean {
    private boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

}
