/*
 * Holds one check item row as six text fields; discount and unit stay as raw strings, so no rate
 * arithmetic or unit conversion happens here, and every field is null until set.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean;

public class LookphysicalPeItemBean {
    private String throng;
    private String dept;// 科室名称
    private String assem;// 检查项目
    private String unit;// 计量单位
    private String person;
    /**
     * Kept as text; the class does not say whether it is a fraction or a percentage, so readers
     * must agree on the form.
     */
    private String discount;// 折扣率

    public String getThrong() {
        return throng;
    }

    public void setThrong(String throng) {
        this.throng = throng;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getAssem() {
        return assem;
    }

    public void setAssem(String assem) {
        this.assem = assem;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
