/*
 * Describes one message as String fields plus selectFlag, the only boolean field.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class ChildMessageDataBean implements Serializable{

    public String msgTypeId;
    public String messageResult;
    public String createDate;
    public String taskName;
    public String messageContent;
    public String messageId;
    public String messageSubTitle;
    public String webUrl;
    public String messageTitle;
    public String taskType;

    public String jumpUrl;

    public String isRead;
    /**
     * Primitive boolean, so it starts false on each new instance; being a non-transient field, it
     * is written along with the object when serialized.
     */
    public boolean  selectFlag;
}
