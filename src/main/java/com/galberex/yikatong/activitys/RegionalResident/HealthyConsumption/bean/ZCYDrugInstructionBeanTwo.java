/*
 * Plain holder of eight public String fields for one entry, read and written directly with no
 * accessors or validation. Each field stays null until assigned.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/**
 * 中药说明书bean数据 2
 */

public class ZCYDrugInstructionBeanTwo {
    public String itemId;			                            //ID
    public String usage;			                           //用法
    public String indications;		                           //功效主治
    public String comments;			                           //千金要方下记载
    public String prescroptionComposition;		               //药物组成
    public String preparation;		                           //制法
    public String effect;
    public String provenance;			                        //出处
}
