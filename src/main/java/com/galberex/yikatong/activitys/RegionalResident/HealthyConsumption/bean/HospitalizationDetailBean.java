package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/**
 * 住院详情类
 */

public class HospitalizationDetailBean {
    /**
     * Numbers and money are held as strings; parse them before doing any arithmetic.
     */
    public String itemNo;       //序号
    public String classCode; //药品分类Code
    public String className;  //药品分类名称
    public String itemCode;   //项目编码
    public String itemName; //项目名称
    public String itemSpec;   //规格
    public String money;        //金额
    public String unit;            //单位
    public String num;            //数量
    public String payLevel;    //支付分类
    public String itemPrice;   //单价
}
