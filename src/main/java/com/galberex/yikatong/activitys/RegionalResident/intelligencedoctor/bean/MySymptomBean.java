/*
 * Wraps a two-level list of MySymptomDataBean rows, stored and returned as the same reference;
 * null until set.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean;

import java.util.List;

public class MySymptomBean {

    private List<List<MySymptomDataBean>> data;

    public List<List<MySymptomDataBean>> getData() {
        return data;
    }

    public void setData(List<List<MySymptomDataBean>> data) {
        this.data = data;
    }
}
