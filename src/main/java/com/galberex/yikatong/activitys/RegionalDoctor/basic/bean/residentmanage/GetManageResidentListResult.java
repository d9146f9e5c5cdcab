/*
 * Wraps flag, err and the resident row list. Serializing it also requires the list instance held
 * in data to be serializable itself.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：管理的居民列表结果
 */
public class GetManageResidentListResult implements Serializable {
    public String flag;
    public String err;
    public List<GetManageResidentListResultDataBean> data;
}
