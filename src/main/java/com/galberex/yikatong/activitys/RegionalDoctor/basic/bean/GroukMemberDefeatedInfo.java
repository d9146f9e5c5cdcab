package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * 群成员 群主转交或移除 失败时提示信息
 */

public class GroukMemberDefeatedInfo {

    public String name;// 当前群名
    public String residentId;
    public String errorMsg; // 提示错误信息
}
