/*
 * Refers to one daily journal picture by its picture id only; no image data is held here.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;

public class HealthJournaldailyPicBean implements Serializable{


    /**
     * pictureId : 8247755c-1b3b-4991-90f4-b4373f07321b
     * <p>
     * pictureId	图片Id	String		是
     */

    public String pictureId;


}
