/*
 * Read-only id and photo. With private fields and no setters, only reflection, such as a JSON
 * mapper, can fill it.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

/** 病历夹中的一份自传文档 */
public class SelfMedicalDocumentVo {
    private String id;
    private String photo;

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }
}
