/*
 * Holds a code value and name, a show flag, and a file list that starts empty rather than null.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.util.ArrayList;
import java.util.List;

//       { "codeValue": "1", "codeName": "出院小结", file:[{"url":'',date:'','codeName':''}]},
public class HealthRecordBigBean {
    public String codeValue;
    public String codeName;
    public List<HealthRecordChildBean> file = new ArrayList<>();
    public boolean  isshow;
}
