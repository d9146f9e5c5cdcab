/*
 * Holds one news item as six string fields with plain getters and setters, and is serializable so
 * it can be passed as a whole.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class NewsBean implements Serializable {

    /**
     * ID is a string here, unlike the int ID of the info and message beans.
     */
    private String ID;
    private String GROUPNAME;
    private String ADDTIME;
    private String PUBTITLE;
    /**
     * There are two separate image fields; setting one leaves the other unchanged.
     */
    private String IMAGEURL;
    private String PICURL;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public void setGROUPNAME(String GROUPNAME) {
        this.GROUPNAME = GROUPNAME;
    }

    public String getADDTIME() {
        return ADDTIME;
    }
    public void setADDTIME(String ADDTIME) {
        this.ADDTIME = ADDTIME;
    }

    public String getPUBTITLE() {
        return PUBTITLE;
    }

    public void setPUBTITLE(String PUBTITLE) {
        this.PUBTITLE = PUBTITLE;
    }

    public String getIMAGEURL() {
        return IMAGEURL;
    }

    public void setIMAGEURL(String IMAGEURL) {
        this.IMAGEURL = IMAGEURL;
    }

    public String getPICURL() {
        return PICURL;
    }

    public void setPICURL(String PICURL) {
        this.PICURL = PICURL;
    }
}
