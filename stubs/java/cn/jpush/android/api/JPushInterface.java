// Stand-in for the JPush client SDK: no push service can be reached here, so init only notes that push is off.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static void init(Context context) {
        // Only logs, unlike JPush, whose init starts its push service.
        Log.i("JPushInterface", "push service not available; no messages will arrive");
    }
}
