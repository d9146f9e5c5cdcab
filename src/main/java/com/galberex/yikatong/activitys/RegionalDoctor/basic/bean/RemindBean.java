package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * A reminder entry of the doctor's message screen.
 */
public class RemindBean {
}
