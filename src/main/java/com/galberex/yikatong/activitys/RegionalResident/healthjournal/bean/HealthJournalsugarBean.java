/*
 * Holds one blood-sugar reading with its unit and the meal-related time slot it was taken in.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;

public class HealthJournalsugarBean implements Serializable{


    /**
     * bloodSugar : 0.57
     * bloodSugarUnit : mmol/L
     * timeQuantum : 空腹
     * <p>
     * bloodSugar	血糖	Float		是	范围：1.60~44.40，单位：mmol/L
     * bloodSugarUnit	血糖单位	String		是	目前仅有mmol/L，一个单位对应至少一个血糖值
     * timeQuantum	血糖所在的时间段	String		是	空腹，早餐前，早餐后，午餐前，午餐后，晚餐前，晚餐后，睡前
     */
    public String bloodSugar;
    public String bloodSugarUnit;
    /**
     * timeQuantum is free text drawn from a fixed set of labels listed above, such as the fasting
     * slot, so match it by exact string.
     */
    public String timeQuantum;
}
