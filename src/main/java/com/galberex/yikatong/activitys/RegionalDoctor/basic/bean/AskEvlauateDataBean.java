/*
 * Plain data holder for one evaluation record; every field is a String, so comprehensiveScore
 * arrives as text and must be parsed before any arithmetic.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class AskEvlauateDataBean {
    /**
     * askId : b36118b0-9460-422b-bd5f-33fced8cd4b9
     * reviewsId : 231522123e074bb4a7a53867868896d6
     * comprehensiveScore : 16
     */

    public String askId;
    public String content;
    public String createTime;
    public String reviewsId;
    public String userId;
    public String userName;
    public String comprehensiveScore;
}
