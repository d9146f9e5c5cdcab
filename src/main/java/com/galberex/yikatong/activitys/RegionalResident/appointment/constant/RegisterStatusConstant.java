package com.galberex.yikatong.activitys.RegionalResident.appointment.constant;

/**
 *
 * 说明:预约挂号的一些常量
 *
 */
public class RegisterStatusConstant {
    /** 预约成功 */
    public static final String APPOINT_SUCCESS = "0";
    /** 待缴费 */
    public static final String WAIT_BY_PAY = "5";
    /** 缴费成功 */
    public static final String PAY_SUCCESS = "6";
    /** 退款 */
    public static final String REFUND = "7";
    /** 过号 */
    public static final String OVERTIME = "8";
    /** 处理中  */
    public static final String PROCESSING = "9";
    /** 门诊完成(已就诊) */
    public static final String CLINIC_COMPLETE = "1";
    /** 预约撤销 */
    public static final String APPOINT_CANCEL = "2";
}
