/*
 * Groups one health-journal entry: a journal text record, one blood-pressure, blood-sugar and
 * height/weight reading each, plus two picture lists. Each reading part may be read on its own.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 健康日志页查询
 */
public class HealthJournalBean implements Serializable {


    /**
     * journal : {"id":"","type":"","content":"","createTime":""}
     * dailyPic/medicalPic : {"pictureId":""}
     */


    public HealthJournaljournalBean journal;
    public HealthJournalbloodBean blood;
    public HealthJournalsugarBean sugar;
    public HealthJournalweiHeiBean weiHei;
    /**
     * Daily and medical pictures are kept in separate lists, and each element carries only a
     * picture id.
     */
    public List<HealthJournaldailyPicBean> dailyPic;
    public List<HealthJournalmedicalPicBean> medicalPic;


}
