/*
 * Groups a category name with its exam item beans; LookPhysicalPePackageAdapter picks an icon from
 * the name and binds pePackages into a nested list.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean;

import java.util.List;

public class LookphysicalPePackageBean {
	public LookphysicalPePackageBean() {
	}

	// 检验套餐
	private List<LookphysicalPeItemBean> pePackages;
	////套餐分类  如普通，检验
	private String classifyname;
	
	
	public String getClassifyname() {
		return classifyname;
	}

	public void setClassifyname(String classifyname) {
		this.classifyname = classifyname;
	}
	public List<LookphysicalPeItemBean> getPePackages() {
		return pePackages;
	}

	public void setPePackages(List<LookphysicalPeItemBean> pePackages) {
		this.pePackages = pePackages;
	}
}
