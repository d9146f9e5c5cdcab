/*
 * Plain data holder for a type name, a show flag and a list of HealthRecordFileBean entries, with
 * getters and setters and no checks; the list starts null.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean;

import java.util.List;

public class HealthRecordBean {
  private String typeName;
  private boolean isShow;
  private List<HealthRecordFileBean> filse;
public String getTypeName() {
	return typeName;
}
public boolean isShow() {
	return isShow;
}
public void setShow(boolean isShow) {
	this.isShow = isShow;
}
public void setTypeName(String typeName) {
	this.typeName = typeName;
}
public List<HealthRecordFileBean> getFilse() {
	return filse;
}
public void setFilse(List<HealthRecordFileBean> filse) {
	this.filse = filse;
}
  
}
