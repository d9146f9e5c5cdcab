/*
 * Carries a question's ID, its list status and its blocked state.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.event;

public class AskItemStatusChangeEvent {

    // 问题ID
    public String askId;

    // 问题列表状态
    public int status;

    // 屏蔽状态
    public int shutSign;
}
