/*
 * Carries one evaluation record as text fields read through getters. It is Serializable so a whole
 * record can be put into an Intent or Bundle.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.io.Serializable;

/**
 * A resident's evaluation of one service; reviewScore is on the doubled scale (10 = 5 stars).
 */
public class FollowupEvaluateListDataBean implements Serializable {

    private String doctorName;
    private String residentName;
    private String residentPicUrl;
    private String reviewContent;
    private String reviewDate;
    /**
     * Kept as text, so code that draws stars must parse this value and halve it; for example, "7"
     * gives 3.5 stars.
     */
    private String reviewScore;
    private String serviceName;
    private String serviceContent;
    private String serviceDate;

    public String getDoctorName() {
        return doctorName;
    }

    public String getResidentName() {
        return residentName;
    }

    public String getResidentPicUrl() {
        return residentPicUrl;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getServiceDate() {
        return serviceDate;
    }
}
