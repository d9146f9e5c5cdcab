/*
 * Holds one scheduled take of a reminder. The take time and the taken flag are kept as strings,
 * exactly as they were received.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

/**
 * One take time of a medication reminder; isTake "1" taken, "0" not taken.
 */
public class MedicationRemindListchildBean {

    private String messageId;
    /**
     * Id of the reminder this take belongs to.
     */
    private String itemId;
    private String takeTime;
    private String isTake;

    public String getMessageId() {
        return messageId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public String getIsTake() {
        return isTake;
    }
}
