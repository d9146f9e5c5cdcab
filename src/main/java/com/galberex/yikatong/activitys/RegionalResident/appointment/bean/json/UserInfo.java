package com.galberex.yikatong.activitys.RegionalResident.appointment.bean.json;

import com.galberex.yikatong.bean.User;

/**
 * 本地保存的用户资料，字段与登录用户 User 相同
 */
public class UserInfo extends User {
}
