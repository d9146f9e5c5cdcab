/*
 * Wraps a test result response: ret and msg plus one AttainmentResultanswerBean.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

/**
 * 健康素养测试结果
 */
public class AttainmentResultResult {
    public int ret;
    public String msg;
    public AttainmentResultanswerBean answer;
}
