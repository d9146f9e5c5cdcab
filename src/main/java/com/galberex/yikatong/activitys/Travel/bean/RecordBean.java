/*
 * Plain holder of a pay count, reservation time and phone number.
 */
package com.galberex.yikatong.activitys.Travel.bean;

public class RecordBean {

    public int PAYCOUNT;
    public String RESERVETIME;
    public String CELLPHONENUMBER;



}
