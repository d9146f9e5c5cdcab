/*
 * Holds a reply with only a status flag and an error text. There are getters only, so the fields
 * get their values from outside the class, not through setters.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * Plain reply with only a result flag ("0" success) and an error text.
 */
public class CurrencyBean {

    private String flag;
    private String err;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }
}
