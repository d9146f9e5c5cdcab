/*
 * Pairs an ID with its CONTENT text; both fields are public and also have accessors, and the class
 * is Serializable so it can be passed whole through Java serialization.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

/**
 * 续期获得的续期类型实体类
 */
public class RenewBean implements Serializable {
    public String ID;
    public String CONTENT;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
