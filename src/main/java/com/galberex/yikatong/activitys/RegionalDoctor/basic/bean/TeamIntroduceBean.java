/*
 * Wraps the team reply: flag and err give the outcome, and data holds a single team object rather
 * than a list.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * Reply of the team member query.
 */
public class TeamIntroduceBean {

    private String flag;
    private String err;
    private TeamIntroduceDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public TeamIntroduceDataBean getData() {
        return data;
    }
}
