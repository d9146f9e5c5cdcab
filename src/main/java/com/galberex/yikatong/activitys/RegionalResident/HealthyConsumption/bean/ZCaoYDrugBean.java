/*
 * Plain holder of one herbal entry's public String fields. ZCaoYDrugInstructionActivity fills it
 * from the response's data object and displays ten of them, hiding any that are null or empty.
 * itemId, inputCode, parentItemId and levelId are not shown there.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/**
 * 中草药说明书bean
 */

public class ZCaoYDrugBean {
    public String itemId;                      //ID
    public String itemName;                  //名称
    public String inputCode;              //助记符
    public String parentItemId;           //功效分类Id
    public String levelId;  //级别
    public String aliases;                          //别名
    public String genus;                         //属
    public String provenance;              //产地
    public String effect;                         //功效
    public String taste;                          //味
    public String indications;           //主治
    public String identification;                           //鉴别
    public String famousDemonstration;         //古籍中记载的名方例证
    public String resources;                    //资源
}
