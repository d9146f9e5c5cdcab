/*
 * Plain event holding the ID and name of one resident.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.event;

/**
 * 功能：发起续药申请
 */
public class SendDrugEvent {

	public String residentid;
	public String residentname;
}
