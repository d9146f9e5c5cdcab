/*
 * Maps each message type to a short code string, usually one letter followed by one digit. The
 * twenty-three values are all distinct, so a received code equals at most one constant.
 */
package com.galberex.yikatong.application;

/**
 * 描述：	      消息类型
 */
public class MsgTypeConstant {

    public static final String MSG_NEWS = "H2";

    /**
     * A single letter that is also the first character of A1, A2 and A3, so a startsWith test on
     * it would match those codes too.
     */
    public static final String MSG_REMIND = "A";

    public static final String MSG_FOCUS_RELATIVE_APPLY = "C1";

    public static final String MSG_FOCUS_RELATIVE_ACCEPT = "C2";

    public static final String MSG_DOCTOR_PUSH = "H5";

    public static final String MSG_HEALTH_PUSH = "H4";

    public static final String MSG_NOTICE = "H3";

    public static final String MSG_REVERT_NOTICE = "E3";

    public static final String MSG_RESIDENT_NOTICE = "E1";

    public static final String MSG_NEW_INQUIRY = "D1";

    public static final String MSG_INQUIRY_EVALUATE = "D3";

    public static final String MSG_INQUIRY_REVERT = "D4";

    public static final String MSG_PUBLIC_SERVICE = "F1";

    public static final String MSG_EPIDEMIC_DISEASE = "H1";

    public static final String MSG_MEDICATION = "A2";

    public static final String MSG_CLINIC = "B1";

    public static final String MSG_INP = "B2";

    public static final String SIGNAPPLY = "G3"; // 签约申请

    public static final String COMM_NOTICE = "A3";

    /**
     * Follow-up reminder and confirmation use unrelated codes, K1 and I2, so they cannot be
     * grouped by a shared leading letter.
     */
    public static final String FOllowupremind = "K1"; // 复诊提醒

    public static final String FOllowupsure = "I2";// 复诊确认

    /*******
     * 关注亲人
     ********/

    public static final String MSG_FOCUS_RELATIVE = "B";

    /*******
     * 停诊提醒
     ********/

    public static final String STOP_CLINIC = "A1";

}
