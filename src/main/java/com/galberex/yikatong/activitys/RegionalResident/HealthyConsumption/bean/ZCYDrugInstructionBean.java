package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/**
 * 中药说明书bean数据
 */

public class ZCYDrugInstructionBean {
    public String itemId;			//ID
    public String parentItemId;	//上级功效分类ID
    public String itemName;		//名称
    public String inputCode;			//助记符
    /**
     * The level tells whether an entry is a main category or a subcategory under parentItemId.
     */
    public String levelId;			//级别 1:大类，2：子类
    public String comments;			//备注说明
}
