/*
 * Response wrapper: a status code, a message and one test result.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.bean;

/**
 * 评估结果结果
 */
public class SelfTestResultResult {

    public int ret;
    public String msg;
    public SelfTestResultEntity testResult;
}
