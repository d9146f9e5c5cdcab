/*
 * Adds only a CellPhoneNumber string to LehelperBean; the field is public and also has a getter
 * and setter.
 */
package com.galberex.yikatong.bean;

public class SMSCodeBean extends LehelperBean {
    public String CellPhoneNumber;

    public String getCellPhoneNumber() {
        return CellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        CellPhoneNumber = cellPhoneNumber;
    }
}
