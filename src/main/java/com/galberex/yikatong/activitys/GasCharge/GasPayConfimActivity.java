package com.galberex.yikatong.activitys.GasCharge;

import com.galberex.yikatong.activitys.Electricity.ElectPayConfimActivity;

/**
 * 燃气费账单确认：与电费账单确认相同，显示查询到的账单，生成缴费流水后进入支付确认
 */
public class GasPayConfimActivity extends ElectPayConfimActivity {
}
