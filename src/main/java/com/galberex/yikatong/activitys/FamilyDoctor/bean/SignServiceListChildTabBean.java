/*
 * One child entry under a tab: id, neirong, item code, dalei and item name.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class SignServiceListChildTabBean {

    public String id;
    public String neirong;
    public String itemcode;
    public String dalei;
    public String itemName;
}
