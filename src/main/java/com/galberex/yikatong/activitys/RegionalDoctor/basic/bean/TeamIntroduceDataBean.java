/*
 * Holds the team's area, introduction text and phone, plus the member list, all read-only through
 * getters.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

/**
 * The doctor's sign team: area, introduction, phone and members.
 */
public class TeamIntroduceDataBean {

    private String areaName;
    private String teamComments;
    private String teamPhone;
    /**
     * Members in reply order. Each element is what TeamIntroduceAdapter binds to one row, and the
     * field stays null if the reply leaves it out.
     */
    private List<TeamIntroducelistBean> commuSignTeamMenberFormList;

    public String getAreaName() {
        return areaName;
    }

    public String getTeamComments() {
        return teamComments;
    }

    public String getTeamPhone() {
        return teamPhone;
    }

    public List<TeamIntroducelistBean> getCommuSignTeamMenberFormList() {
        return commuSignTeamMenberFormList;
    }
}
