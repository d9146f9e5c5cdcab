/*
 * Each check measures the absolute gap between now and a caller-supplied timestamp, so a timestamp
 * in the future counts the same as one in the past. For example, 200 ms since the last press
 * forces close, while 400 ms satisfies neither test.
 */
package com.galberex.yikatong.util;

public class KeyBackUtil {


    //判断是否真正的退出Fragment
    public static boolean isTrueBackFragment(long lastTime) {
        long currentTime = System.currentTimeMillis();
        long diff = Math.abs(currentTime - lastTime);
        // A gap of exactly 500 ms already counts as a real back action.
        if (diff >= 500) {
            return true;
        }
        return false;
    }

    //判断是否真正的退出按键
    public static boolean isTrueKeyBack(long lastTime) {

        long currentTime = System.currentTimeMillis();
        long diff = Math.abs(currentTime - lastTime);
        if (diff >= 500) {
            return true;
        }
        return false;

    }

    //判断是否强制关闭当前UI
    public static boolean isForceCloseUI(long lastTime) {

        long currentTime = System.currentTimeMillis();
        long diff = Math.abs(currentTime - lastTime);
        // Gaps of 300 to 499 ms make this false and the two back checks also false.
        if (diff < 300) {
            return true;
        }

        return false;

    }

}
