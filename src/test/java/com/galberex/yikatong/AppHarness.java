/*
 * Test helpers that drive the app inside Robolectric: starting StubServer, waiting on the main
 * looper until network work is done, logging in through the real login screen, and reading back
 * visible texts or a PNG of a window. settle is the piece the others lean on. signIn calls it
 * after the login click, and tests call it after any action that starts requests.
 */
package com.galberex.yikatong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** What the host does around the app: the stand-in backend, the main looper, the screen's texts and pixels. */
public final class AppHarness {
    private AppHarness() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /** Runs the main looper until the app's requests have been answered and handled. */
    public static void settle() {
        Dispatcher dispatcher = dispatcher();
        // Gives up after 15 s even if the app never goes quiet.
        long deadline = System.currentTimeMillis() + 15000;
        int quietRounds = 0;
        while (quietRounds < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
            boolean calls = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
            // A round counts as quiet only if OkHttp has nothing running or queued, StubServer
            // reports quiet(150) and the looper is idle. Any busy round resets the count, so five
            // quiet rounds in a row, at least about 200 ms, are needed.
            quietRounds = !calls && StubServer.quiet(150) && shadowOf(Looper.getMainLooper()).isIdle() ? quietRounds + 1 : 0;
        }
        // One last idle runs anything posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dispatcher of the app's own HTTP client, which counts the calls still on their way. */
    private static Dispatcher dispatcher() {
        // Retrofit.getApi() returns a dynamic proxy; its handler keeps the Retrofit it came from,
        // found here by field type rather than by field name.
        Object handler = Proxy.getInvocationHandler(Retrofit.getApi());
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == retrofit2.Retrofit.class) {
                try {
                    field.setAccessible(true);
                    // callFactory is cast to OkHttpClient, so this works only while the app builds
                    // Retrofit on an OkHttp client.
                    return ((OkHttpClient) ((retrofit2.Retrofit) field.get(handler)).callFactory()).dispatcher();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no Retrofit behind the app's API");
    }

    /** Signs in through the app's login screen, as a person would, and answers the stored user. */
    public static User signIn(String phone, String password) {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // clickable.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        settle();
        // Returns whatever StoreMember holds once the login has settled.
        return StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication());
    }

    /** The texts of the shown TextViews (buttons and edit fields included), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view skips its whole subtree, so texts inside it are never collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are left out and the rest are trimmed.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
