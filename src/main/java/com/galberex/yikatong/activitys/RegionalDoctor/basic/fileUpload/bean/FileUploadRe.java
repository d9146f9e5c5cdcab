/*
 * Wraps the upload reply: the caller checks flag before reading data, and reads err when flag is
 * not "0".
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.bean;

import java.util.List;

/**
 * Reply of the file upload service: flag "0" on success, err otherwise, data the stored files.
 */
public class FileUploadRe {

    private String flag;
    private String err;
    /**
     * One entry per stored file. It stays null unless the reply sets it.
     */
    private List<FileResultBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<FileResultBean> getData() {
        return data;
    }
}
