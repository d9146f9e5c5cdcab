/*
 * Holds one symptom's id, which MySymptomActivity sends to the department query, and its name,
 * which the list shows.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean;

/** 部位下的一个症状 */
public class MySymptomDataBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
