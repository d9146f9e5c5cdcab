/*
 * Wraps a health-journal query reply as a numeric ret code, where 200 means success per the field
 * note, plus the list of HealthJournalBean entries.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;
import java.util.List;

public class HealthJournalResult implements Serializable{


    /**
     * ret : 200
     * data : [{}]
     */

    public int ret;//0医生不存在或未绑定社区或科室 200 执行成功;2 无当前用户信息 3 无此签约信息
    public List<HealthJournalBean> data;

}
