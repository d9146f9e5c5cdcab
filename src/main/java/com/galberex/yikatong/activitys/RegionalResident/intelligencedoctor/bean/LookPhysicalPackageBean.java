/*
 * Holds one package entry as six text fields with plain getters and setters; prices stay as
 * strings, so any arithmetic or formatting is left to whoever reads them, and unset fields are
 * null.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean;

public class LookPhysicalPackageBean {

    private String hspItemCode;
    private String limit;
    private String manPrice;
    private String setCode; // 套餐编码
    private String setName;// 套餐名称
    /**
     * Separate from manPrice with no link between them; either may be null while the other is set.
     */
    private String womenPrice;
    public String getHspItemCode() {
        return hspItemCode;
    }

    public void setHspItemCode(String hspItemCode) {
        this.hspItemCode = hspItemCode;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getManPrice() {
        return manPrice;
    }

    public void setManPrice(String manPrice) {
        this.manPrice = manPrice;
    }

    public String getSetCode() {
        return setCode;
    }

    public void setSetCode(String setCode) {
        this.setCode = setCode;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getWomenPrice() {
        return womenPrice;
    }

    public void setWomenPrice(String womenPrice) {
        this.womenPrice = womenPrice;
    }
}
