/*
 * Version check response extending BaseEntity, so it keeps the status, message and isSuccess. It
 * adds latest and minimum versions, an update-constraint flag, update content and a download
 * address, all as strings.
 */
package com.galberex.yikatong.bean;

import com.galberex.yikatong.baseaction.BaseEntity;

/**
 * Extends the raw BaseEntity, so the inherited Data and Msg are typed Object.
 */
public class CheckVersionBean extends BaseEntity {
    private String LastestVersion;// 最新版本
    private String MinVersion;// 最小版本
    /**
     * The forced-update flag is a string, so callers compare its text rather than reading a
     * boolean.
     */
    private String Constraint;// 是否强制更新
    private String Content;// 更新内容
    private String DownLoadUrl;// 下载地址

    public String getLastestVersion() {
        return LastestVersion;
    }

    public void setLastestVersion(String lastestVersion) {
        LastestVersion = lastestVersion;
    }

    public String getMinVersion() {
        return MinVersion;
    }

    public void setMinVersion(String minVersion) {
        MinVersion = minVersion;
    }

    public String getConstraint() {
        return Constraint;
    }

    public void setConstraint(String constraint) {
        Constraint = constraint;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        DownLoadUrl = downLoadUrl;
    }

    /**
     * Prints only the fields declared here, leaving out the inherited status and message.
     */
    @Override
    public String toString() {
        return "CheckVersionBean{" +
                "LastestVersion='" + LastestVersion + '\'' +
                ", MinVersion='" + MinVersion + '\'' +
                ", Constraint='" + Constraint + '\'' +
                ", Content='" + Content + '\'' +
                ", DownLoadUrl='" + DownLoadUrl + '\'' +
                '}';
    }
}
