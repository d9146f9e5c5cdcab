package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

/**
 * 宜忌
 */
public class YNBean {
}
