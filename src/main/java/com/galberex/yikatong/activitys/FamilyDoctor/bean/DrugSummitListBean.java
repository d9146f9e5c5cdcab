/*
 * One submission record holding ids, doctor, status and its drugSendDetail lines.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class DrugSummitListBean {

    public String securityUserbaseinfoId;
    public String id;
    /**
     * Spelled docotrId; code setting or reading it must use this exact name.
     */
    public String docotrId;
    public String createDate;
    public String doctorName;
    public String status;
    public List<DrugSendDetailBean> drugSendDetail;

}
