/*
 * The status codes are Strings, so compare them with equals rather than ==.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class MsgStatusConstant {
    /**
     * 1-已读
     * 2-未读
     */

    public static final String MSG_READED = "1";
    public static final String MSG_UNREAD = "2";

}
