/*
 * Response wrapping one SignDetailDataBean with a resident's profile, tag names, sign way, status
 * and appointment fields, all Strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class SignDetailBean {
    /**
     * err : 操作成功！
     * data : {"residentId":"string","name":"string","sexCode":"string","sexName":"string","birthDate":"string","address":"string","photoUrl":"string","age":"string","phone":"string","idNo":"string","authorityId":"string","tagNames":"string","signWay":"string","status":"string"}
     */

    public String err;
    public String flag;
    public SignDetailDataBean data;
}
