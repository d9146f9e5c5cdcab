/*
 * Holds one data point as eight private String fields. Each field is reached only through a getter
 * and setter pair, which stores or returns the value unchanged with no validation.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

/**
 * Even epidemidNumber is a String, so sorting or summing these values requires parsing, and the
 * caller must handle null or non-numeric text.
 */
public class EpidemicHomeBean {

    /**
     * dateSort : 时间排序
     * id : 主键
     * dateType : 时间排序
     * epidemicName : 数据名称
     * yeatDateType : 时间类型
     * type : 数据类型
     * lifeCycleCode : 生命周期编码
     * epidemidNumber : 数据值
     */

    private String dateSort;
    private String id;
    private String dateType;
    private String epidemicName;
    /**
     * The accessors getYeatDateType and setYeatDateType keep this spelling; renaming the field
     * does not rename them.
     */
    private String yeatDateType;
    private String type;
    private String lifeCycleCode;
    private String epidemidNumber;

    /**
     * Getters return the stored reference as is, so null comes back when nothing was set.
     */
    public String getDateSort() {
        return dateSort;
    }

    /**
     * Setters accept any value, including null or empty text, and overwrite the previous one.
     */
    public void setDateSort(String dateSort) {
        this.dateSort = dateSort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getEpidemicName() {
        return epidemicName;
    }

    public void setEpidemicName(String epidemicName) {
        this.epidemicName = epidemicName;
    }

    public String getYeatDateType() {
        return yeatDateType;
    }

    public void setYeatDateType(String yeatDateType) {
        this.yeatDateType = yeatDateType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLifeCycleCode() {
        return lifeCycleCode;
    }

    public void setLifeCycleCode(String lifeCycleCode) {
        this.lifeCycleCode = lifeCycleCode;
    }

    public String getEpidemidNumber() {
        return epidemidNumber;
    }

    public void setEpidemidNumber(String epidemidNumber) {
        this.epidemidNumber = epidemidNumber;
    }
}
