/*
 * Describes a bus stop by ID and name, plus a flag marking it as the current stop. The flag stays
 * false until it is set.
 */
package com.galberex.yikatong.bean;

/**
 * 描述：	      公交站点（是否当前站）
 */
public class BusStationBean {
    private String ID;
    private String Name;
    private boolean currentStation;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isCurrentStation() {
        return currentStation;
    }

    public void setCurrentStation(boolean currentStation) {
        this.currentStation = currentStation;
    }
}
