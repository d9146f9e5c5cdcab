/*
 * Full resident profile assembled from one resident record, a list of family members, grouped
 * service records and plain tag strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class SignResidentDetailDataBean {

    /**
     * family : [{"residentId":"string","hspId":"string","name":"string","pid":"string","authorityId":"string","photoUrl":"string","hspName":"string"}]
     * phsRecords : [{"serviceRecords":[{"serverContent":"string","securityUserBaseinfoId":"string","pdfUrl":"string","submitStatus":"string","pdfType":"string","serverDate":"string"}],"serverType":"string"}]
     * residentTags : ["gg"]
     * resident : {"residentId":"string","name":"string","sexCode":"string","sexName":"string","dateOfBirth":"string","photoPath":"string","mobileTel":"string","idNo":"string","pid":"string","authorityId":"string","maternal":"string","areaName":"string","areaId":"string","hspName":"string","hspId":"string"}
     */

    public SignResidentDetailDataResidentBean resident;
    public List<SignResidentDetailDataFamilyBean> family;
    /**
     * Each phsRecords entry groups its serviceRecords under one serverType, so reaching a record
     * takes two nested loops.
     */
    public List<SignResidentDetailDataphsrecordsBean> phsRecords;
    /**
     * Tags are bare strings here, unlike the id-and-name tag beans used elsewhere.
     */
    public List<String> residentTags;
}
