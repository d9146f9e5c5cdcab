/*
 * Groups item rows under one category name; setPePackages keeps the caller's list itself rather
 * than a copy, so later changes to that list show through getPePackages.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean;

import java.util.List;

public class LookphysicalPePackageBean {
    private List<LookphysicalPeItemBean> pePackages;
    private String classifyname;//体检项目分类名称
    public String getClassifyname() {
        return classifyname;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }
    public List<LookphysicalPeItemBean> getPePackages() {
        return pePackages;
    }

    public void setPePackages(List<LookphysicalPeItemBean> pePackage) {
        this.pePackages = pePackage;
    }
}
