/*
 * Compares PhoneSelf records by treating every pair as equal, returning 0 for any argument.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.comparator;

import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;

public class PhoneSelfComparator implements Comparable<PhoneSelf>{
	
	@Override
	public int compareTo(PhoneSelf obj) {
		return 0;
	}
}
