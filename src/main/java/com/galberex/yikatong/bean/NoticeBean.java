/*
 * Holds one notice with an id, an add time, a title and an announcement text, all strings, and is
 * serializable as a whole.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    private String ID;
    private String ADDTIME;
    /**
     * Only this field has a lower-case name, so its accessors are getTitle and setTitle.
     */
    private String title;
    private String Announce;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getADDTIME() {
        return ADDTIME;
    }

    public void setADDTIME(String ADDTIME) {
        this.ADDTIME = ADDTIME;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnnounce() {
        return Announce;
    }

    public void setAnnounce(String announce) {
        Announce = announce;
    }
}
