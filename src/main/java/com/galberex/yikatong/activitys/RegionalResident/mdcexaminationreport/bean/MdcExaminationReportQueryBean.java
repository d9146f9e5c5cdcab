/*
 * Describes one examination report by the examination id and visit id that identify it, the
 * hospital name, the examination date and a path string, all stored unchanged as text. Its fields
 * match those of MdcExaminationReportChoiceAnalyzeBean, except for path here and authorityId
 * there.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean;

/** 体检报告 */
public class MdcExaminationReportQueryBean {
    private String peId;
    private String peVisitId;
    private String hspName;
    private String physicalExamDate;
    private String path;

    public String getPeId() {
        return peId;
    }

    public void setPeId(String peId) {
        this.peId = peId;
    }

    public String getPeVisitId() {
        return peVisitId;
    }

    public void setPeVisitId(String peVisitId) {
        this.peVisitId = peVisitId;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getPhysicalExamDate() {
        return physicalExamDate;
    }

    public void setPhysicalExamDate(String physicalExamDate) {
        this.physicalExamDate = physicalExamDate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
