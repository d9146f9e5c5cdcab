/*
 * Serializable advertisement entry carrying an id, title, URL, description and sort value through
 * plain getters and setters.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class AdvertiseBean implements Serializable {

    /**
     * ID : 6
     * TITLE : 广告标题1
     * DESCRIPTION :
     * SORT : 1
     */

    private int ID;
    private String TITLE;
    /**
     * Field names match the upper-case keys of the sample above, so renaming them would break a
     * mapper that matches by field name.
     */
    private String URL;
    private String DESCRIPTION;
    /**
     * An int that defaults to 0 when a response omits it.
     */
    private int SORT;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getSORT() {
        return SORT;
    }

    public void setSORT(int SORT) {
        this.SORT = SORT;
    }
}
