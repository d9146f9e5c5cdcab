/*
 * Defines the message code that makes the trend fragment's Handler run its query again.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.constant;

/**
 * 加载健康档案图表常量
 */
public class LoadHealthRecordChartConstant {
	public static final int LOAD_DATA = Integer.MAX_VALUE;
}
