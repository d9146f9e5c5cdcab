/*
 * Response wrapper whose data is a list of FamilyMemberBean, with sysdate, err and flag as
 * strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class FamilyMemberListResult {

    public String sysdate;
    public String err;
    public String flag;
    public List<FamilyMemberBean> data;

}
