/*
 * Carries one schedule entry of a doctor, with all nine values kept as text: dates and a time
 * description, a clinic label and type name, the doctor's title, a price, and the appointment
 * limit and count. Accessors only store and return their field, which is null until set.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/**
 * Unlike DepartmentChildBean, this class is not Serializable, so it cannot be placed in an Intent
 * extra as a Serializable without change.
 */
public class DoctorSchedulingBean {
    /**
     * Limit and count are both strings, and comparing them as text misorders values like 9 and 10,
     * so parse both before checking whether slots remain.
     */
    private String appointmengLimit;
    private String appointmentNum;
    private String clinicDate;
    private String clinicLabel;
    private String clinicTypeName;
    private String docTitle;
    private String registPrice;
    private String timeDesc;
    private String workDate;

    public String getAppointmengLimit() {
        return appointmengLimit;
    }

    public void setAppointmengLimit(String appointmengLimit) {
        this.appointmengLimit = appointmengLimit;
    }

    public String getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(String appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public String getClinicDate() {
        return clinicDate;
    }

    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }

    public String getClinicLabel() {
        return clinicLabel;
    }

    public void setClinicLabel(String clinicLabel) {
        this.clinicLabel = clinicLabel;
    }

    public String getClinicTypeName() {
        return clinicTypeName;
    }

    public void setClinicTypeName(String clinicTypeName) {
        this.clinicTypeName = clinicTypeName;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getRegistPrice() {
        return registPrice;
    }

    public void setRegistPrice(String registPrice) {
        this.registPrice = registPrice;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }
}
