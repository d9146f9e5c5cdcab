/*
 * Holds one doctor listing entry as nineteen text fields, each with a plain getter and setter and
 * no validation, so every value is null until set and is returned exactly as stored. The names
 * group into doctor, department and hospital fields. The class does not check that, for example,
 * hspId, hspCode and hspName describe the same hospital, so whoever fills an instance must keep
 * them consistent. Counts and distances are kept as strings and must be parsed by the reader.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean;

public class MySymptomDocListBean {

    private String clinicType;
    /**
     * Two department pairs exist, deptCode/deptName and hspDeptCode/hspDeptName; they are set
     * independently and nothing here keeps one pair in line with the other.
     */
    private String deptCode;
    private String deptName;
    private String distance;
    private String doctorName;
    private String doctorSex;
    private String hspAddress;
    private String hspCode;
    private String hspDeptCode;
    private String hspDeptName;
    private String hspId;
    private String hspName;
    private String hspStaffBaseinfoId;
    /**
     * Three separate identifiers are held, id, hspId and hspStaffBaseinfoId; each has its own
     * setter and none is derived from another.
     */
    private String id;
    /**
     * Stored as text; a reader that needs a count must parse it, and null or a non-numeric value
     * is not rejected here.
     */
    private String leftNum;
    private String photo;
    /**
     * The field and its accessors use this spelling, so anything that fills or reads it by name
     * must use the same spelling.
     */
    private String positoiontitle;
    private String skill;
    private String synopsis;

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public String getClinicType() {
        return clinicType;
    }

    public void setClinicType(String clinicType) {
        this.clinicType = clinicType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorSex() {
        return doctorSex;
    }

    public void setDoctorSex(String doctorSex) {
        this.doctorSex = doctorSex;
    }

    public String getHspAddress() {
        return hspAddress;
    }

    public void setHspAddress(String hspAddress) {
        this.hspAddress = hspAddress;
    }

    public String getHspCode() {
        return hspCode;
    }

    public void setHspCode(String hspCode) {
        this.hspCode = hspCode;
    }

    public String getHspDeptCode() {
        return hspDeptCode;
    }

    public void setHspDeptCode(String hspDeptCode) {
        this.hspDeptCode = hspDeptCode;
    }

    public String getHspDeptName() {
        return hspDeptName;
    }

    public void setHspDeptName(String hspDeptName) {
        this.hspDeptName = hspDeptName;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getHspStaffBaseinfoId() {
        return hspStaffBaseinfoId;
    }

    public void setHspStaffBaseinfoId(String hspStaffBaseinfoId) {
        this.hspStaffBaseinfoId = hspStaffBaseinfoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPositoiontitle() {
        return positoiontitle;
    }

    public void setPositoiontitle(String positoiontitle) {
        this.positoiontitle = positoiontitle;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
