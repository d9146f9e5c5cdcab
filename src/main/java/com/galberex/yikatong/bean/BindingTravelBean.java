/*
 * Result of binding a traveller, adding name, city, card type, ID card number and AssTravelCode
 * strings to the fields inherited from LehelperBean.
 */
package com.galberex.yikatong.bean;

/**
 * 作用：绑定乐行者返回，继承获取乐行者返回
 */

public class BindingTravelBean extends LehelperBean{

    /**
     * Fields are public, so callers can read or set them directly without the getters and setters.
     */
    public String Name;
    public String CityName;
    public String Cardtype;
    public String IDCardNumber;
    public String AssTravelCode;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCardtype() {
        return Cardtype;
    }

    public void setCardtype(String Cardtype) {
        this.Cardtype = Cardtype;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public String getAssTravelCode() {
        return AssTravelCode;
    }

    public void setAssTravelCode(String AssTravelCode) {
        this.AssTravelCode = AssTravelCode;
    }
}
