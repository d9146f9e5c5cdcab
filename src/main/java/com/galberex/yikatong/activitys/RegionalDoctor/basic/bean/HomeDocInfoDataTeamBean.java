/*
 * Holds one care-team record; every field, status and teamCode included, is a String, so a code
 * such as 00001 keeps its leading zeros.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class HomeDocInfoDataTeamBean {


    /**
     * hspConfigBaseinfoId : 2ab1
     * id : c3c831211e25431cb298cb33e3e5b6df
     * status : 0
     * teamCode : 00001
     * teamLeaderId :
     * tenantId : 2ab1
     */

    public String createDate;
    public String hspConfigBaseinfoId;
    public String id;
    public String status;
    public String teamCode;
    public String teamLeaderId;
    public String teamName;
    public String teamPhone;
    public String teamPrincipal;
    public String tenantId;
}
