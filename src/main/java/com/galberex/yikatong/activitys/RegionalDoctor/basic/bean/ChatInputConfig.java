/*
 * Integer codes for voice-input states and the drag distance that switches the voice state.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class ChatInputConfig {
    /**
     * 语音
     */
    public static final int VOICE_Start_OK = 0;
    public static final int VOICE_END = 1;
    public static final int VOICE_End_OK = 2;
    public static final int VOICE_End_Cancle = 3;
    /**
     * Not final, unlike the codes above, so this value and the next can be reassigned at runtime.
     */
    public static int VOICE_Running_OK = 4;
    public static int VOICE_Running_Cancle = 5;

    /**
     * 语音触发转换的距离
     */
    public static final int DISTANCE_Y_VOICE_STATUS_CHANGE = 60;

}
