package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/**
 * 药品说明书属性
 */

public class DrugInstructionBean {
    /**
     * All fields are public and unchecked, so each may be null.
     */
    public String itemId;                  //项目id  PK
    public String itemName;              //名称
    public String inputCode;             //助记符
    public String parentItemId;        //父分类
    public String commonName;           //通用名 (就诊时用)
    public String tradeName;              //商品名
    public String englishTradeName;   //英文商品名
    public String englishCommonName; //英文名
    public String indications;             //适应症
    public String contraindication;       //禁忌
    public String mainIngredients;        //主要成分
    public String sideEffects;                //不良反应
    public String dosage;                     //服用方法
    public String otc;                             //是否otc
    public String insuranceType;         //医保品种
    public String levelId;                       //级别id  (就诊时用)
    public String manufacturerName; //生产厂商
}
