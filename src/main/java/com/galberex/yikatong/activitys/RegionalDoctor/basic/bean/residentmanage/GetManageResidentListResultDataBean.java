/*
 * One managed resident row with every value kept as a string in a public field, age and birthDate
 * included, so callers read and assign them directly without checks. pinyinName and sortLetters
 * are only stored here and never computed.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage;

import java.io.Serializable;

/**
 * 描述：管理的居民列表数据模型
 */
public class GetManageResidentListResultDataBean implements Serializable {
    public String pid;
    public String residentId;
    public String name;
    public String idNo;
    public String sexCode;
    public String sexName;
    public String age;
    public String birthDate;
    public String areaId;
    public String photoUrl;
    public String hspName;
    public String hspId;
    public String tagNames;
    public String signPsnId;
    public String authorityId;
    public String areaName;
    public String archiveNo;
    public String pinyinName;
    public String  sortLetters;
}
