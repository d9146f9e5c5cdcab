/*
 * Groups a document type code and name with the list of documents under it.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.util.List;

public class GetPicBean {
    public String   doctypeCode;

    public String dodoctypeName;

    public List<SelfMedicalDocumentVo> list;

}
