/*
 * Holds one stored file of an upload reply, giving read-only access to the form field name it was
 * sent under.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.bean;

/**
 * One stored file of an upload reply; fieldName is the form field (the wanted server path) it
 * came in.
 */
public class FileResultBean {

    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }
}
