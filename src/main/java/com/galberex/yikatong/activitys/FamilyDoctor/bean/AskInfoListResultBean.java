/*
 * Groups one doctor's profile strings, three remind strings and the list of received ask entries,
 * with no logic.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.ArrayList;

public class AskInfoListResultBean {
    public String shutSign;
    public String status;
    public String doctorName;
    public String doctorId;
    public String doctorAreaName;
    public String doctorLinkPhone;
    public String doctorPostTittle;
    public String doctorTitle;
    public String doctorHspConfigName;
    public String doctorDeptName;//显示团队
    /**
     * Separate from doctorDeptName; setting one leaves the other untouched.
     */
    public String doctorDepartName;
    public String doctorHeadUrl;
    public String noReplyRemind;
    public String replyedRemind;
    public String askRemind;
    /**
     * Declared as ArrayList rather than List, so an assigned list must be an ArrayList; it stays
     * null until set.
     */
    public ArrayList<AskReceiveListItemBean> receiveList;
}
