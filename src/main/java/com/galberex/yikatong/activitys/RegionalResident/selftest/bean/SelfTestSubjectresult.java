/*
 * Response wrapper: a status code, a message and the list of test topics.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.bean;

import java.util.List;

public class SelfTestSubjectresult {

    public int ret;
    public String msg;
    public List<SelfTestSubjectBean> pTestQuestionTypeList;
}
