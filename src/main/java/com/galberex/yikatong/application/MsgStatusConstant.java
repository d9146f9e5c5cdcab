package com.galberex.yikatong.application;

/**
 * 描述：	      常量信息
 */
public class MsgStatusConstant {

    /*******
     * 已读
     ********/

    public static final String MSG_READED = "1";

    /*******
     * 未读
     ********/

    public static final String MSG_UNREAD = "2";
}
