/*
 * Holds one shared instance that carries a code value and display name, the currently selected
 * SelfMedicalFolder and an update flag between callers. getInstance creates the instance on first
 * use and returns that same object afterwards, until setInstance replaces it.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

public class SelfMedicalInfo {
    private String codevalue;
    private String codedisplayname;
    private static SelfMedicalInfo instance;
    private SelfMedicalFolder selfMedicalFolder;
    /**
     * Declared as a Boolean, so it reads null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Boolean isupdate;

    public static SelfMedicalInfo getInstance(){
        if (instance == null){
            instance = new SelfMedicalInfo();
        }
        return instance;
    }

    public SelfMedicalFolder getSelfMedicalFolder() {
        return selfMedicalFolder;
    }

    public void setSelfMedicalFolder(SelfMedicalFolder selfMedicalFolder) {
        this.selfMedicalFolder = selfMedicalFolder;
    }

    public Boolean getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(Boolean isupdate) {
        this.isupdate = isupdate;
    }

    /**
     * Passing null makes the next getInstance call build a fresh, empty instance.
     */
    public static void setInstance(SelfMedicalInfo instance) {
        SelfMedicalInfo.instance = instance;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCodedisplayname() {
        return codedisplayname;
    }

    public void setCodedisplayname(String codedisplayname) {
        this.codedisplayname = codedisplayname;
    }
}
