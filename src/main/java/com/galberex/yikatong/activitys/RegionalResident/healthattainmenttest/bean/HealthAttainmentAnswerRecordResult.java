/*
 * Response holding ret, msg, a share URL and a list of AnswerRecordResultListBean, one for each
 * test type with its answer records.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.util.List;

public class HealthAttainmentAnswerRecordResult {
    public int ret;
    public String msg;
    //    分享
    public String shareUrl;
    //答题结果集合
    public List<AnswerRecordResultListBean> resultList;
}
