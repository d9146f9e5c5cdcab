/*
 * Two string values for the rejson flag: success and failure.
 */
package com.galberex.yikatong.application;

/**
 * 描述：	      接口返回数据json中rejson标识
 */
public class ReJsonFlagConstant {

    public static final String SUCCESS = "0";

    public static final String FAIL = "1";
}
