/*
 * Serializable holder pairing a name with a list of CityTicketInfoBean entries. The list is a
 * public field and also has a getter and setter, so both paths reach the same list reference.
 */
package com.galberex.yikatong.activitys.Travel.bean;

import com.galberex.yikatong.bean.CityTicketInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardActiveBean implements Serializable {

    private String NAME;
    public ArrayList<CityTicketInfoBean> TravelActivityModels;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public ArrayList<CityTicketInfoBean> getTravelActivityModels() {
        return TravelActivityModels;
    }

    public void setTravelActivityModels(ArrayList<CityTicketInfoBean> travelActivityModels) {
        TravelActivityModels = travelActivityModels;
    }
}
