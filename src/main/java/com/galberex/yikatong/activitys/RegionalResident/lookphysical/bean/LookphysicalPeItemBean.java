/*
 * Carries one exam item as strings for LookPhysicalPeItemAdapter, which shows dept and assem as
 * text and shows unit, person and discount as ￥-prefixed prices.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean;

public class LookphysicalPeItemBean
{
    /**
     * An explicit no-argument constructor, so an instance can be created empty and then filled
     * through the setters.
     */
    public LookphysicalPeItemBean(){} 

    // 套餐项目的科室
    private String dept;

    // 单位
    private String unit;

    // 费用
    private String person;

    // 项目名称
    private String assem;

    ///折扣价
    private String discount;
    
    /**
     * throng is stored and exposed here but not read by the item adapter's rows.
     */
    private String throng;

    
    
    public String getThrong() {
		return throng;
	}

	public void setThrong(String throng) {
		this.throng = throng;
	}

	public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getAssem() {
        return assem;
    }

    public void setAssem(String assem) {
        this.assem = assem;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

}
