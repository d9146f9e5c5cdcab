/*
 * Receives JPush broadcasts and branches on the intent action. Registration and custom-message
 * broadcasts are only logged, a received notification has its title, alert and extra text logged,
 * and an opened notification is turned into screen navigation. For an opened notification, the
 * extra JSON supplies a URL. If the app process is running, the receiver stacks MainActivity and
 * NoticeWebActivity; otherwise it starts the app's launch activity with the URL nested in a
 * Bundle.
 */
package com.galberex.yikatong.Receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.NoticeWebActivity;
import com.galberex.yikatong.util.AppUtils;

import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJPushReceiver";
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Extras are read once before the branch, and only the two notification branches use them.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //用户注册成功
            Logger.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //接受到推送下来的自定义消息
            Logger.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            //接受到推送下来的通知
            Logger.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //用户点击打开了通知
            Logger.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String noticeUrl = "";
        try {
            // optString below yields an empty string when "extras_url" is absent, so a JSON
            // payload without it still navigates, just with an empty URL; if parsing throws,
            // nothing is opened.
            JSONObject extrasJson = new JSONObject(extras);
            noticeUrl = extrasJson.optString("extras_url");
        } catch (Exception e) {
            Logger.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
        String packageName = context.getPackageName();
        if (AppUtils.isAppRunning(context, packageName)) {
            //app存活中
            Intent launchIntent = new Intent(context, MainActivity.class);
            // The receiver's Context is not an Activity, so the first intent of the stack needs
            // FLAG_ACTIVITY_NEW_TASK; startActivities puts NoticeWebActivity on top, so pressing
            // back from it lands on MainActivity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent noticeWebIntent = new Intent(context, NoticeWebActivity.class);
            noticeWebIntent.putExtra("notice_url", noticeUrl);
            context.startActivities(new Intent[]{launchIntent, noticeWebIntent});
        } else {
            //app已死亡
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle extrasBundle = new Bundle();
            extrasBundle.putString("notice_url", noticeUrl);
            // The URL travels inside a nested Bundle under the key "lehelper", so the launch
            // activity has to read that Bundle and then "notice_url" from it, unlike the
            // running-app path, which puts "notice_url" directly on NoticeWebActivity's intent.
            launchIntent.putExtra("lehelper", extrasBundle);
            context.startActivity(launchIntent);
        }
    }
}
