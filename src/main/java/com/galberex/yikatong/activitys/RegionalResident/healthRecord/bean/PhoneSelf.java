/*
 * Pairs a date string with two PhoneSelfTest readings, which the list adapters show as height then
 * weight.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean;

public class PhoneSelf implements Comparable<PhoneSelf>{

	private String date;

	private PhoneSelfTest phoneSelfTest1;
	
	private PhoneSelfTest phoneSelfTest2;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public PhoneSelfTest getPhoneSelfTest1() {
		return phoneSelfTest1;
	}

	public void setPhoneSelfTest1(PhoneSelfTest phoneSelfTest1) {
		this.phoneSelfTest1 = phoneSelfTest1;
	}

	public PhoneSelfTest getPhoneSelfTest2() {
		return phoneSelfTest2;
	}

	public void setPhoneSelfTest2(PhoneSelfTest phoneSelfTest2) {
		this.phoneSelfTest2 = phoneSelfTest2;
	}

	/**
	 * Sorts by plain String order of date, which matches time order only for equal-width
	 * zero-padded formats; a null date throws NullPointerException.
	 */
	@Override
	public int compareTo(PhoneSelf another) {
		return this.date.compareTo(another.date);
	}
	
	
}
