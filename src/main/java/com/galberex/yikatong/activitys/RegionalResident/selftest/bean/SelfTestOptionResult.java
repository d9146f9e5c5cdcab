/*
 * Response wrapper: a status code, a message and the question list.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.bean;

import java.util.List;

public class SelfTestOptionResult {

    public int ret;
    public String msg;
    public List<SelfTestOptionBean> questionList;

}
