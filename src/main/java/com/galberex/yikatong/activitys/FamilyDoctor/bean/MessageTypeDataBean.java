/*
 * Per task type summary; unReadNum is an int that starts at 0, while sum stays a String.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class MessageTypeDataBean {

    public String lastContent;
    public String lastCreateTime;
    public String sum;
    public int unReadNum;
    public String taskName;
    public String taskType;

}
