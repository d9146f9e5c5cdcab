/*
 * Doctor header fields plus receiveList of GroupAskInfoItem entries; askNums is a String and needs
 * parsing before any count arithmetic.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class GetGroupAskInfoListResultInfo {
    public String askNums;
    public String doctorName;
    public String doctorId;
    public String doctorHeadUrl;
    public List<GroupAskInfoItem> receiveList;

}
