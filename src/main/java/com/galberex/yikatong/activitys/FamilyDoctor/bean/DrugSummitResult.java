/*
 * Response wrapper holding a list of DrugSummitListBean records, with flag and err as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class DrugSummitResult {

    public String flag;
    public String err;
    public List<DrugSummitListBean> data;

}
