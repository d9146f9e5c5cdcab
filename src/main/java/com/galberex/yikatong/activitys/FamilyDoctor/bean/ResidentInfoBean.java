package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

/**
 * Serializable so it can be passed whole. It holds overlapping pairs that may not both be filled:
 * dateOfBirth and birthday, idCard and idNo, headUrl and photoPath. sex uses "1" for male and "0"
 * for female as text, and sexCode and sexName come separately.
 */
public class ResidentInfoBean implements Serializable {
    public String name;//姓名
    public String dateOfBirth;
    public String birthday;//出生日期
    public String age;//年龄
    public String sex;//性别男（1），女（0）
    public String sexCode;
    public String sexName;
    public String maternal;//民族
    public String idCard;//身份证号码
    public String idNo;//身份证号
    public String residentId;//档案号
    public String pid;
    public String phoneNo;//居民手机号
    public String mobileTel;//设备绑定手机号
    public String hspId;//签约机构
    public String hspName;//签约机构
    public String areaId;//县区code
    public String areaName;//县区
    public String headUrl;//头像路径
    public String photoPath;//居民图片路径
    public String authorityId;//区域id


}
