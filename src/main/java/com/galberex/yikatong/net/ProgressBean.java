/*
 * Carries one progress report, made up of bytes read, total length and a done flag, as a Handler
 * Message payload.
 */
package com.galberex.yikatong.net;

public class ProgressBean {

    /**
     * Shared instance returned by getInstance; every report writes into this same object, though
     * the public constructor still allows separate ones.
     */
    private static ProgressBean progressBean=new ProgressBean();
    /**
     * Message.what code that marks progress messages.
     */
    public static final int PROGRESS=100;
    public static ProgressBean getInstance() {
        return progressBean;
    }

    private long BytesRead;
    private long ContentLength;
    private boolean Done;
    public ProgressBean(){}

    public long getBytesRead() {
        return BytesRead;
    }

    public void setBytesRead(long bytesRead) {
        BytesRead = bytesRead;
    }

    public long getContentLength() {
        return ContentLength;
    }

    public void setContentLength(long contentLength) {
        ContentLength = contentLength;
    }

    public boolean isDone() {
        return Done;
    }

    public void setDone(boolean done) {
        Done = done;
    }



}
