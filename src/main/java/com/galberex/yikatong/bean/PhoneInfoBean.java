package com.galberex.yikatong.bean;

/**
 * 描述：	      手机号归属信息
 */
public class PhoneInfoBean {
}
