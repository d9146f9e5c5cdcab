/*
 * Adds public Freecode and CityCode strings to LehelperBean, with no accessors.
 */
package com.galberex.yikatong.bean;

public class FreeCodeAbleBean extends LehelperBean{
	public String Freecode;
	public String CityCode;
}
