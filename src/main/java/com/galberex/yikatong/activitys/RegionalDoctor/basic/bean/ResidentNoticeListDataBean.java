/*
 * Serializable detail of one notice: its title and text, first picture with tip, audio and read
 * count, the doctor avatar, and the entries in doctorNotifyReceiveList.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.io.Serializable;
import java.util.List;

public class ResidentNoticeListDataBean implements Serializable{
    /**
     * createTime : 1522978400000
     * doctorNotifyReceiveList : [{"createTime":"1522723200000","picUrl1":"","audioUrl":"","receiveId":"0b288ff19dd34466b215a541e07d2d27","audioTime":"0","userType":"0","content":"3297203035","playStatus":"1"}]
     * doctorId : 801a5411a77d4da2b16b05a47e9bf6f4
     * readCount : 0
     * pic1 :
     * notifyId : 96fa5f7cfefb4002b8059c819da5dae9
     * name : ddd12
     * title : 8888
     * content : 8888
     * tip1 :
     * audioTime : 0
     */

    public String createTime;
    public String doctorId;
    public String readCount;
    public String pic1;
    public String notifyId;
    public String name;
    public String title;
    public String content;
    public String docHeadUrl;
    public String tip1;
    public String audioTime;
    public String audioUrl;
    /**
     * Java serialization writes this list and its items as well; ResidentNoticeListDataReceiveBean
     * implements Serializable, and the List implementation stored here must be serializable too,
     * or writing fails.
     */
    public List<ResidentNoticeListDataReceiveBean> doctorNotifyReceiveList;
}
