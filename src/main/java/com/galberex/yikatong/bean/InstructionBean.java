/*
 * Holds one flag, read through isClosed and false until setClosed changes it.
 */
package com.galberex.yikatong.bean;

public class InstructionBean {
    private boolean isClosed;

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }
}
