/*
 * Describes one tag option for a user. It holds the tag group's id and name, the tag's id and
 * name, the owning user and user type, and whether the tag is selected.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;

public class ResidentTagsBean implements Serializable {


    /**
     * hspConfigBaseinfoId : 51
     * hspConfigBaseinfoName : 慢性病
     * tagId : 243
     * tagName : 高血压
     * userId : 46c81d70-20c6-4d9f-b5a3-786303af82da
     * userType : 1
     * isSetting : 1
     * <p>
     * isSetting	是否选中（1：是，0：否）	String		否	返回的都是1或0 即选中或未选中
     * hspConfigBaseinfoId	标签组id	Int		否	用于修改标签时，根据id识别
     * hspConfigBaseinfoName	标签组名称	String		否	最多8个字符
     * tagId	标签id	String		否	用于修改标签时，根据id识别
     * tagName	标签名	String		否	标签名，最多8个字符
     * userId	用户id	String		否
     * userType	用户身份	String		否	1：居民，2:家庭成员
     */
    public String hspConfigBaseinfoId;

    /**
     * The group id is documented as Int but kept as a string, so it is compared as text when tags
     * are matched by id.
     */
    public String hspConfigBaseinfoName;
    public String tagId;
    public String tagName;
    public String userId;
    /**
     * isSetting is "1" when selected and "0" otherwise, so test it as a string, not a boolean.
     */
    public String isSetting;
    public String userType;
}
