/*
 * Holds one visit's hospital, id, date, cost and type as strings, and serves as a row of the
 * yearly trend list. The fields are declared after their accessors.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/**
 * 消费趋势图属性Bean
 */

public class TheyearTrendchartBean {
    private String hspId;//医院Id

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The yearly adapter puts this value unchanged into the row's date view.
     */
    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    /**
     * Returned exactly as set, and the yearly adapter appends 元 to it for display.
     */
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String pid;//来源是住院，叫Inpatid；来源是门诊，叫Clinid；
    private String visitDate;//就诊日期
    private String hspName;//医院名称
    private String cost;//费用
    private String type;//住院类型: 1 普通住院 2 门特住院
}
