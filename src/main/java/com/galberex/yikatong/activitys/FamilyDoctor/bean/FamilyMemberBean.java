/*
 * One family member's profile strings plus a tagList of TagInfoBean values.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyMemberBean implements Serializable {

    public String idCard;
    public String birthDay;
    public String sex;
    public String userId;
    public String areaId;
    public String name;
    public String address;
    public String areaName;
    public String memberId;
    public String headUrl;
    public String relationName;
    public String linkPhone;
    /**
     * Java serialization of a member also writes this list, so it throws NotSerializableException
     * if the list or any tag in it is not serializable.
     */
    public List<TagInfoBean> tagList;

}
