/*
 * Holds a state value and a message, both strings with plain accessors. The state field is typed
 * String, so reading it as a yes/no flag means comparing text.
 */
package com.galberex.yikatong.bean;

public class TravelStatusBean {

    private String IsBuyPayTravelState;
    private String MessageInfo;

    public String getIsBuyPayTravelState() {
        return IsBuyPayTravelState;
    }

    public void setIsBuyPayTravelState(String isBuyPayTravelState) {
        IsBuyPayTravelState = isBuyPayTravelState;
    }

    public String getMessageInfo() {
        return MessageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        MessageInfo = messageInfo;
    }
}
