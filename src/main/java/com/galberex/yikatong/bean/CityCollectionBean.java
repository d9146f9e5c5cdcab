/*
 * City record holding a code and a name plus four integer status values for the services the city
 * supports, exposed through plain getters and setters.
 */
package com.galberex.yikatong.bean;

/**
 * 作用：城市支持业务实体
 */

public class CityCollectionBean {

    private String CITYCODE;
    private String CITYNAME;
    /**
     * The status fields are primitive ints, so any status missing from a response reads as 0.
     */
    private int ZHYLSTATUS;
    private int YCZDSTATUS;
    private int JYSTATUS;
    private int JMJKSTATUS;

    /**
     * The code and name are strings that stay null when absent, unlike the status ints.
     */
    public String getCITYCODE() {
        return CITYCODE;
    }

    public void setCITYCODE(String CITYCODE) {
        this.CITYCODE = CITYCODE;
    }

    public String getCITYNAME() {
        return CITYNAME;
    }

    public void setCITYNAME(String CITYNAME) {
        this.CITYNAME = CITYNAME;
    }

    public int getZHYLSTATUS() {
        return ZHYLSTATUS;
    }

    public void setZHYLSTATUS(int ZHYLSTATUS) {
        this.ZHYLSTATUS = ZHYLSTATUS;
    }

    public int getYCZDSTATUS() {
        return YCZDSTATUS;
    }

    public void setYCZDSTATUS(int YCZDSTATUS) {
        this.YCZDSTATUS = YCZDSTATUS;
    }

    public int getJYSTATUS() {
        return JYSTATUS;
    }

    public void setJYSTATUS(int JYSTATUS) {
        this.JYSTATUS = JYSTATUS;
    }

    public int getJMJKSTATUS() {
        return JMJKSTATUS;
    }

    public void setJMJKSTATUS(int JMJKSTATUS) {
        this.JMJKSTATUS = JMJKSTATUS;
    }
}
