/*
 * Serves as a composite key made of a department code and a hospital configuration id, compared by
 * value. equals and hashCode both read the two fields through their getters and treat null fields
 * the same way, so two keys that are equal always share a hash code.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.io.Serializable;

/**
 * HspDeptBaseinfoId
 */
public class HspDeptBaseinfoId implements Serializable {

    private String deptCode;            //科室代码
    private String hspConfigBaseinfoId; //医院配置ID(对应医院信息表 主键)

    /**
     * 缺省构造器
     */
    public HspDeptBaseinfoId() {
        super();
    }

    /**
     * @param deptCode          科室代码
     * @param hspConfigBaseinfoId 医院配置ID(对应医院信息表 主键)
     */
    public HspDeptBaseinfoId(String deptCode, String hspConfigBaseinfoId) {
        super();
        this.deptCode = deptCode;
        this.hspConfigBaseinfoId = hspConfigBaseinfoId;
    }

    /**
     * 科室代码
     */
    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    /**
     * 医院配置ID(对应医院信息表 主键)
     */
    public String getHspConfigBaseinfoId() {
        return hspConfigBaseinfoId;
    }

    public void setHspConfigBaseinfoId(String hspConfigBaseinfoId) {
        this.hspConfigBaseinfoId = hspConfigBaseinfoId;
    }

    /**
     * 重写equals方法，科室代码和医院配置ID都相同时相等
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (!(o instanceof HspDeptBaseinfoId))
            return false;
        HspDeptBaseinfoId castOther = (HspDeptBaseinfoId) o;
        // Each field matches if both references are the same, which includes both being null, or
        // if both are non-null and String.equals agrees; one null and one non-null never match.
        return ((this.getDeptCode() == castOther.getDeptCode()) || (this
                .getDeptCode() != null && castOther.getDeptCode() != null && this
                .getDeptCode().equals(castOther.getDeptCode())))
                && ((this.getHspConfigBaseinfoId() == castOther
                .getHspConfigBaseinfoId()) || (this
                .getHspConfigBaseinfoId() != null && castOther
                .getHspConfigBaseinfoId() != null && this
                .getHspConfigBaseinfoId().equals(
                        castOther.getHspConfigBaseinfoId())));
    }

    /**
     * 重写hashCode方法
     */
    public int hashCode() {
        // Starts at 17 and folds in each field as result = 37 * result + fieldHash, with null
        // counting as 0. With both fields null the result is 37 * (37 * 17) = 23273, and int
        // overflow simply wraps.
        int result = 17;
        result = 37
                * result
                + (getDeptCode() == null ? 0 : getDeptCode().hashCode());
        result = 37
                * result
                + (getHspConfigBaseinfoId() == null ? 0
                : getHspConfigBaseinfoId().hashCode());
        return result;
    }
}
