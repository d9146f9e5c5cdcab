/*
 * Describes one examination visit offered for comparison: the authority id, the examination and
 * visit ids that identify it, the hospital name and the examination date, all kept as strings. It
 * carries authorityId on top of the fields in MdcExaminationReportQueryBean but has no path.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean;

/** 可选作对比的一次体检 */
public class MdcExaminationReportChoiceAnalyzeBean {
    private String authorityId;
    private String peId;
    private String peVisitId;
    private String hspName;
    private String physicalExamDate;

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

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
}
