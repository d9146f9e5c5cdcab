package com.galberex.yikatong.activitys.HotCharge;

import com.galberex.yikatong.activitys.Electricity.ElectPayConfimActivity;

/**
 * 热力费账单确认：与电费账单确认相同，显示查询到的账单，生成缴费流水后进入支付确认
 */
public class HotPayConfimActivity extends ElectPayConfimActivity {
}
