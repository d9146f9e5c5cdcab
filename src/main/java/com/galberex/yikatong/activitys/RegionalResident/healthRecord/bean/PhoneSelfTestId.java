/*
 * Serializable composite key of record time, indicator type and phone user id strings. equals and
 * hashCode both use all three fields and treat null as a value, so equal keys always hash alike
 * and the class can key a HashMap or HashSet. The setters make it mutable, so changing a field
 * after insertion leaves the entry stored under its old hash.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean;

import java.io.Serializable;

public class PhoneSelfTestId implements Serializable {

	private String recordTime;

	private String indicatorsType;

	private String phoneUserId;

	public PhoneSelfTestId() {
	}

	public PhoneSelfTestId(String recordTime, String indicatorsType,
			String phoneUserId) {
		this.recordTime = recordTime;
		this.indicatorsType = indicatorsType;
		this.phoneUserId = phoneUserId;
	}

	public String getIndicatorsType() {
		return indicatorsType;
	}

	public String getRecordTime() {
		return this.recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setIndicatorsType(String indicatorsType) {
		this.indicatorsType = indicatorsType;
	}

	
	public String getPhoneUserId() {
		return phoneUserId;
	}

	public void setPhoneUserId(String phoneUserId) {
		this.phoneUserId = phoneUserId;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PhoneSelfTestId))
			return false;
		PhoneSelfTestId castOther = (PhoneSelfTestId) other;

		// Per field: the same reference, which covers both being null, or both non-null and
		// String.equals; one null and one set means unequal.
		return ((this.getRecordTime() == castOther.getRecordTime()) || (this
				.getRecordTime() != null && castOther.getRecordTime() != null && this
				.getRecordTime().equals(castOther.getRecordTime())))
				&& ((this.getIndicatorsType() == castOther.getIndicatorsType()) || (this
						.getIndicatorsType() != null
						&& castOther.getIndicatorsType() != null && this
						.getIndicatorsType().equals(
								castOther.getIndicatorsType())))
	     && ((this.getPhoneUserId() == castOther.getPhoneUserId()) || (this.getPhoneUserId() != null && castOther.getPhoneUserId() != null && this.getPhoneUserId().equals( castOther.getPhoneUserId() ) ) );
	}

	@Override
	public int hashCode() {
		// Null fields add 0, so an all-null key hashes to 17·37·37·37 = 861101.
		int result = 17;
		result = 37 * result
				+ (getRecordTime() == null ? 0 : this.getRecordTime().hashCode());
		result = 37
				* result
				+ (getIndicatorsType() == null ? 0 : this.getIndicatorsType()
						.hashCode());
		result = 37 * result + ( getPhoneUserId() == null ? 0 : this.getPhoneUserId().hashCode() );
		return result;
	}
}
