/*
 * Holds one reminder as read from the server, with all values kept as strings. Each reminder
 * carries its own list of take times.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

/**
 * A medication reminder: drug, dose, cycle, route and its take times; isFlagRemind "1" means the
 * reminder is off.
 */
public class MedicationRemindListBean {

    private String id;
    private String itemname;
    private String dosage;
    private String dosageUnits;
    private String cycle;
    private String administrationDict;
    /**
     * Compare this as a string. Per the class comment "1" means off, and any other value, null
     * included, is not that case.
     */
    private String isFlagRemind;
    /**
     * The take times of this reminder, one child bean each. The list may be null when the data
     * carried none.
     */
    private List<MedicationRemindListchildBean> message;

    public String getId() {
        return id;
    }

    public String getItemname() {
        return itemname;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDosageUnits() {
        return dosageUnits;
    }

    public String getCycle() {
        return cycle;
    }

    public String getAdministrationDict() {
        return administrationDict;
    }

    public String getIsFlagRemind() {
        return isFlagRemind;
    }

    public List<MedicationRemindListchildBean> getMessage() {
        return message;
    }
}
