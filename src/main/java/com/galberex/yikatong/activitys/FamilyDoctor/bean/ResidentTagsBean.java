/*
 * Serializable tag entry that links tagId and tagName to an hspConfigBaseinfo id and name and to a
 * user. isSetting and userType are kept as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class ResidentTagsBean implements Serializable {
    public String hspConfigBaseinfoId;
    public String tagId;
    public String tagName;
    public String hspConfigBaseinfoName;
    public String isSetting;
    public String userType;
    public String userId;
}
