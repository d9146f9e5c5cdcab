/*
 * One drug line with name, unit and amount; amount is text and needs parsing before arithmetic.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class DrugSendDetailBean {
    public String id;
    public String drugName;
    public String unit;
    public String amount;
    public String drugSendMasterId;


}
