/*
 * Response wrapper whose data is a list of GroupAskItem entries, with err, sysdate and flag as
 * strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class DoctorNotifyListResult {
    public String err;
    public String sysdate;
    public String flag;
    public List<GroupAskItem> data;

}
