/*
 * Response wrapping one NoticeSendDataBean; its codes (status, seeStatus, playStatus, userType)
 * and audioTime are Strings, so compare them as text.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class NoticeSendBean {

    /**
     * err : 操作成功！
     * data : {"playStatus":"1","createTime":"string","pic3":"string","receiverId":"string","id":"string","userId":"string","tip1":"string","audioTime":"string","audioUrl":"string","tip3":"string","content":"string","seeStatus":"1","tip2":"string","status":"1","pic2":"string","pic1":"string","userType":"string","notifyId":"string"}
     */

    public String err;
    public String flag;
    public NoticeSendDataBean data;
}
