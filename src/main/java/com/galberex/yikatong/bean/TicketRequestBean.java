/*
 * Groups a cell phone number, a token and an id, all strings with plain accessors. Id here is a
 * String, while TicketBean.Id is an int.
 */
package com.galberex.yikatong.bean;

public class TicketRequestBean {

    private String CellPhoneNumber;
    private String Token;
    private String Id;

    public String getCellPhoneNumber() {
        return CellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        CellPhoneNumber = cellPhoneNumber;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
