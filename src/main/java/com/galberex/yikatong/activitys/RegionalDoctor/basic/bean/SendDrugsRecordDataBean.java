/*
 * Holds one delivery in public fields that are read and written directly, with its drug lines as a
 * nested list.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

/**
 * A drug delivery the doctor sent: resident, date, status ("0" waiting, "1" confirmed by the
 * resident) and its drug lines.
 */
public class SendDrugsRecordDataBean {

    public String id;
    public String securityUserBaseinfoId;
    public String residentName;
    public String createDate;
    public String status;
    /**
     * Stays null unless it is set.
     */
    public List<SendDrugsRecordDruglistBean> drugList;
}
