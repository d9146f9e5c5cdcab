/*
 * Immutable holder for one update string, set at construction and read through getUpdate.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

public class Event {
    private String update;
    public Event(String update) {
        this.update = update;
    }
    public String getUpdate() {
        return update;
    }
}
