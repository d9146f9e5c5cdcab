/*
 * Response wrapping one NoticeFirstDataBean: a notice's title, text, three picture slots with
 * tips, audio and read count, all Strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class NoticeFirstBean {

    /**
     * err : 操作成功！
     * data : {"audioUrl":"string","content":"string","createTime":"string","doctorId":"string","notifyId":"string","pic1":"string","pic2":"string","pic3":"string","readCount":"string","tip1":"string","tip2":"string","tip3":"string","title":"string"}
     */

    public String err;
    public String flag;
    public NoticeFirstDataBean data;
}
