/*
 * Serializable card record of seven String fields, so default serialization writes every field.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class HealthCardBean implements Serializable {

    public String authorityId;
    public String name;
    public String pid;
    public String sex;
    public String birthDay;
    public String hspConfigCode;
    public String hspConfigName;

}
