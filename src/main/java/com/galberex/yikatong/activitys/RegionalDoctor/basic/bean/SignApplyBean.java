/*
 * Response listing sign-up applications as SignApplyDataBean rows, each with resident id, name,
 * sex name, photo, status, idNo and applyId.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class SignApplyBean {

    /**
     * err : 操作成功!
     * flag : 0
     * data : [{"sexName":"g","name":"g","residentId":"1","photoUrl":"","status":"0","idNo":"g","applyId":"hsp_f829a074a7a5407683ea0f0562acfb6d_2018072819521033546075371"}]
     */

    public String err;
    public String flag;
    public List<SignApplyDataBean> data;
}
