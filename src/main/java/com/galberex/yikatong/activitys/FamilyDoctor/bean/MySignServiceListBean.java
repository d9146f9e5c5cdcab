/*
 * Holds one signed-service entry in public fields: doctor, category and message text, plus nested
 * record lists, document entries and one SignServerXcBean. The records and
 * commuSignCompleteRecordList lists share one element type.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class MySignServiceListBean {
    public String num;
    public String doctorId;
    public String doctorName;
    public String dalei;
    public String serviceId;
    public String daleiName;
    public boolean flagData;
    public String message;
    public List<SignCompleteRecordListBean> records;//播报内容
    public List<SignCompleteRecordListBean> commuSignCompleteRecordList;//随访详情内容
    public List<SignDocumentEntryListBean> documentEntryList;
    public SignServerXcBean commuSignServerXc;
}
