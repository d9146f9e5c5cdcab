/*
 * Serializable message record whose fifteen fields are all private strings. It is built empty,
 * from seven core values, or from all fifteen. Plain getters and setters then read or replace each
 * value without changing it.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

/**
 * 消息对象
 */
public class TNewsInfo implements Serializable {

    /**
     * 消息ID
     */
    private String id;
    /**
     * 规则名称
     */
    private String rulename;
    /**
     * 业务地点
     */
    private String actionname;
    /**
     * 所属用户系统
     */
    private String platCode;
    /**
     * 用户ID
     */
    private String userCode;
    /**
     * 唯一标识
     */
    private String keyword;
    /**
     * 唯一标示
     */
    private String msgmode;
    /**
     * 描述
     */
    private String description;
    /**
     * 消息内容
     */
    private String msgcontent;
    /**
     * 消息类型
     */
    private String msgtype;
    /**
     * 标题
     */
    private String title;
    /**
     * 图片
     */
    private String picurl;
    /**
     * 跳转
     */
    private String jumpurl;
    /**
     * 是否可删除已读
     */
    private String curFlag;
    /**
     * 创建时间-接收时间
     */
    private String createDatetime;

    /**
     * Leaves every field null until setters fill it.
     */
    public TNewsInfo() {
        super();
    }

    /**
     * Fills seven fields and leaves rulename, actionname, msgcontent, title, picurl, jumpurl,
     * curFlag and createDatetime null. The parameters follow a different order from the field
     * declarations, with platCode and userCode right after id. Every parameter is a String, so a
     * swapped argument still compiles: passing userCode in the platCode slot silently stores it as
     * platCode.
     */
    public TNewsInfo(
            String id,
            String platCode,
            String userCode,
            String keyword,
            String msgmode,
            String description,
            String msgtype
    ) {
        this.id = id;
        this.platCode = platCode;
        this.userCode = userCode;
        this.keyword = keyword;
        this.msgmode = msgmode;

        this.description = description;
        this.msgtype = msgtype;
    }

    /**
     * Sets all fifteen fields in the order id, platCode, userCode, rulename, actionname, keyword,
     * msgmode, description, msgcontent, msgtype, title, picurl, jumpurl, curFlag, createDatetime.
     * Callers must match this parameter order, not the field order, because every parameter is a
     * String and a mix-up is not caught at compile time.
     */
    public TNewsInfo(
            String id,
            String platCode,
            String userCode,
            String rulename,
            String actionname,
            String keyword,
            String msgmode,
            String description,
            String msgcontent,
            String msgtype,
            String title,
            String picurl,
            String jumpurl, String curFlag,
            String createDatetime
    ) {
        this.id = id;
        this.platCode = platCode;
        this.userCode = userCode;
        this.rulename = rulename;
        this.actionname = actionname;
        this.keyword = keyword;
        this.msgmode = msgmode;

        this.description = description;
        this.msgcontent = msgcontent;
        this.msgtype = msgtype;
        this.title = title;
        this.picurl = picurl;
        this.jumpurl = jumpurl;
        this.curFlag = curFlag;
        this.createDatetime = createDatetime;
    }

    /**
     * The accessors below only store or return the field, with no copying, trimming or null
     * checks.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatCode() {
        return platCode;
    }

    public void setPlatCode(String platCode) {
        this.platCode = platCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

    public String getActionname() {
        return actionname;
    }

    public void setActionname(String actionname) {
        this.actionname = actionname;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMsgmode() {
        return msgmode;
    }

    public void setMsgmode(String msgmode) {
        this.msgmode = msgmode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public String getCurFlag() {
        return curFlag;
    }

    public void setCurFlag(String curFlag) {
        // curFlag is kept as a plain string. Nothing here reads the delete or read meaning given
        // in its field note.
        this.curFlag = curFlag;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

}
