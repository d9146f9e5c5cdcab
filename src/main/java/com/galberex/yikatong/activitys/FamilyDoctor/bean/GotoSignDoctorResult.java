/*
 * Response wrapper holding a list of GotoSignDoctorBean entries, with err and flag as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class GotoSignDoctorResult {

    public String err;
    public String flag;
    public List<GotoSignDoctorBean> data;

}
