/*
 * Serializable response carrying ret, msg and the collected questions that the collection adapter
 * lists.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectCollectionResult implements Serializable {
    public int ret;
    public String msg;
    //知识题收藏集合
    public List<SubjectCollectionBean> collectsList;

}
