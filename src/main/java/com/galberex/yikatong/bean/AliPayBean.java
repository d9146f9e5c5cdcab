/*
 * Holds a single Sign string with its getter and setter.
 */
package com.galberex.yikatong.bean;

public class AliPayBean {

    private String Sign;

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }
}
