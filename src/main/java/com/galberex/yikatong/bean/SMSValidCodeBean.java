/*
 * Extends LehelperBean with a phone number and a ValidCode string. Both fields are public and also
 * have accessors, so either route writes the same value.
 */
package com.galberex.yikatong.bean;

public class SMSValidCodeBean extends LehelperBean {
    public String CellPhoneNumber;
    public String ValidCode;

    public String getCellPhoneNumber() {
        return CellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        CellPhoneNumber = cellPhoneNumber;
    }

    public String getValidCode() {
        return ValidCode;
    }

    public void setValidCode(String validCode) {
        ValidCode = validCode;
    }
}
