/*
 * Wraps a single long time value, the start of a department's effective period, so it can travel
 * as Serializable.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

import java.io.Serializable;

/** 科室生效起始时间，服务端以时间对象下发 */
public class EffectiveTimeBeginBean implements Serializable {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
