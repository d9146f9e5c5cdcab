package com.galberex.yikatong.bean;

/**
 * 描述：	      用户信息（即登录用户User）
 */
public class UserInfo extends User {
}
