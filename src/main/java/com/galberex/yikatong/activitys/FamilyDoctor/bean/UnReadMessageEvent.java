/*
 * Carries a single messageId string in a public field.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class UnReadMessageEvent {
    public String messageId;

}
