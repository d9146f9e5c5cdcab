/*
 * Holds one page of records returned by a query: paging counters, the query time and a list of
 * rows. total, page, records and costtime are all kept as strings, so callers must parse them
 * before comparing or counting. Each element of pagerows is a static nested rows object holding
 * one request's applicant, patient and study details, all as strings with plain accessors and no
 * derived values.
 */
package com.galberex.yikatong.bean;

import java.util.List;

public class YlzdBean {



    /**
     * total : 2 //总记录数
     * page : 1   //当前页
     * records : 2   //每页显示记录数
     * costtime : 0.124 //查询消耗的时间
     * pagerows : 检查记录列表
     */

    private String total;
    private String page;
    /**
     * Per the comment above, records counts the rows on each page while total counts all matches.
     * With total 2, page 1 and records 2, the first page already holds every record.
     */
    private String records;
    private String costtime;
    /**
     * pagerows starts null, and getPagerows returns the stored list itself, so callers must handle
     * null when it was never set, and edits through the returned list change this bean.
     */
    private List<rows> pagerows;

    public List<rows> getPagerows() {
        return pagerows;
    }

    public void setPagerows(List<rows> pagerows) {
        this.pagerows = pagerows;
    }



    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getCosttime() {
        return costtime;
    }

    public void setCosttime(String costtime) {
        this.costtime = costtime;
    }



    /**
     * A static nested type with a lower-case name. Because it is static, an entry needs no
     * YlzdBean instance and can be built on its own. Every field is a String, including fee and
     * ispay, so values such as N and 0 in the sample above are compared as text, not as booleans
     * or numbers.
     */
    public static class rows{
        /**
         * applydepartment : 245
         * applytime : 2018-08-11 21:23
         * devicetypename : 超声
         * fee : N
         * ispay : 0
         * patientageunit : 岁
         * studydescribe : 图像识别
         * studystatus : 9
         */

        private String applydepartment;
        /**
         * applydoctor, idnumber and the patient fields not shown in the sample above follow the
         * same pattern and stay null until set.
         */
        private String applydoctor;
        private String applytime;
        private String devicetypename;
        private String fee;
        private String idnumber;
        private String ispay;
        /**
         * patientage holds only the number as text, and patientageunit holds its unit, so both are
         * needed to show an age.
         */
        private String patientage;
        private String patientageunit;
        private String patientinpatientid;
        private String patientname;
        private String patientoutpatientid;
        private String patientphonenumber;
        private String patientsex;
        private String requisitionid;
        private String studydescribe;
        private String studyid;
        /**
         * studystatus holds a status code as text, such as 9 in the sample, and no meaning is
         * attached to the codes here.
         */
        private String studystatus;

        public String getPatientname() {
            return patientname;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public String getPatientsex() {
            return patientsex;
        }

        public void setPatientsex(String patientsex) {
            this.patientsex = patientsex;
        }

        public String getPatientage() {
            return patientage;
        }

        public void setPatientage(String patientage) {
            this.patientage = patientage;
        }

        public String getStudydescribe() {
            return studydescribe;
        }

        public void setStudydescribe(String studydescribe) {
            this.studydescribe = studydescribe;
        }

        public String getApplytime() {
            return applytime;
        }

        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }

        public String getStudyid() {
            return studyid;
        }

        public void setStudyid(String studyid) {
            this.studyid = studyid;
        }

        public String getApplydoctor() {
            return applydoctor;
        }

        public void setApplydoctor(String applydoctor) {
            this.applydoctor = applydoctor;
        }

        public String getStudystatus() {
            return studystatus;
        }

        public void setStudystatus(String studystatus) {
            this.studystatus = studystatus;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public String getDevicetypename() {
            return devicetypename;
        }

        public void setDevicetypename(String devicetypename) {
            this.devicetypename = devicetypename;
        }

        public String getPatientoutpatientid() {
            return patientoutpatientid;
        }

        public void setPatientoutpatientid(String patientoutpatientid) {
            this.patientoutpatientid = patientoutpatientid;
        }

        public String getApplydepartment() {
            return applydepartment;
        }

        public void setApplydepartment(String applydepartment) {
            this.applydepartment = applydepartment;
        }

        public String getPatientinpatientid() {
            return patientinpatientid;
        }

        public void setPatientinpatientid(String patientinpatientid) {
            this.patientinpatientid = patientinpatientid;
        }

        public String getPatientageunit() {
            return patientageunit;
        }

        public void setPatientageunit(String patientageunit) {
            this.patientageunit = patientageunit;
        }

        public String getPatientphonenumber() {
            return patientphonenumber;
        }

        public void setPatientphonenumber(String patientphonenumber) {
            this.patientphonenumber = patientphonenumber;
        }

        public String getIspay() {
            return ispay;
        }

        public void setIspay(String ispay) {
            this.ispay = ispay;
        }

        public String getRequisitionid() {
            return requisitionid;
        }

        public void setRequisitionid(String requisitionid) {
            this.requisitionid = requisitionid;
        }

        /**
         * Returns fee as stored. In the sample it is the letter N, so parsing it as a number would
         * fail.
         */
        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
