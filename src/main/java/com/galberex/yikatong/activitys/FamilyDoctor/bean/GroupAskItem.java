/*
 * Serializable summary of one notify entry with six String fields, including notifyNum, which
 * needs parsing before use as a number.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class GroupAskItem implements Serializable {

    public String doctorId;
    public String content;
    public String notifyId;
    public String notifyNum;
    public String createTime;
    public String doctorName;

}
