/*
 * Public-field group record: code value, code name, show flag and child entries, which start as an
 * empty list rather than null.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordBigBean {
  public String codeValue;
  public String codeName;
  public boolean isshow;
  public List<HealthRecordChildBean> file=new ArrayList<HealthRecordChildBean>();
}
