/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

public class EpidemicDiseaseBean {

}
