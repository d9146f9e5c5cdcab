package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

/**
 * 从预约详情补充主诉，与预约成功后填写主诉是同一页面
 */
public class AppointImagezhusuAddActivity extends AppointImageAddActivity {
}
