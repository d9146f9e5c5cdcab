/*
 * Drives the app's screens under Robolectric the way a user would, for the payment and wallet
 * tests. start takes an activity through setup() with a given intent and then calls
 * AppHarness.settle. follow reads the intent the previous screen started and starts that class
 * with that same intent, so a chain of screens is walked one follow at a time. realName chains
 * these helpers through the ID-card and bank-card screens, and orderStatuses reads the stub
 * server's stored orders. getNextStartedActivity removes the intent it returns, so use either
 * follow or next for each started screen, never both.
 */
package com.galberex.yikatong.pay;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.view.TabFragmentHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** What a person does on the pay screens: follow the started screen, tap, type, pick from a list dialog. */
final class Screens {
    private Screens() {
    }

    /**
     * Building with the caller's intent makes its extras visible through getIntent(). setup() runs
     * create, start, resume and visible before the activity is returned, and settle runs before
     * the caller reads any view.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHarness.settle();
        return a;
    }

    /** The app from its launcher, on the Mine tab. */
    static MainActivity mine() {
        MainActivity main = start(MainActivity.class, new Intent());
        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        AppHarness.settle();
        return main;
    }

    /** Starts the screen FROM started last, with the extras it was given. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // The failure message carries the latest toast text. A step that starts nothing then shows
        // what the screen said.
        assertNotNull("no screen started from " + from.getClass().getSimpleName() + ", toast " + toast(), next);
        // asSubclass throws ClassCastException when the started component is not an Activity. The
        // started intent is passed on unchanged, so the new screen gets the same extras.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static String next(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started. The regex strips everything up to the last dot,
        // so ".activitys.Bus.BusOpenActivity" becomes "BusOpenActivity" whether the short name is
        // relative or full.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHarness.settle();
    }

    /**
     * No settle follows typing. The text only takes effect when a later tap makes the screen read
     * it.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks row POS of the list in the dialog shown last, then its confirm button when it has one. */
    static void pick(int listId, int pos, int confirmId) {
        // getLatestDialog is the last dialog shown anywhere, so pick must come right after the tap
        // that opened the list dialog. pos is passed as both position and id. A confirmId of 0
        // means there is no button, since 0 is never a valid resource id.
        Dialog d = ShadowDialog.getLatestDialog();
        ((ListView) d.findViewById(listId)).performItemClick(null, pos, pos);
        if (confirmId != 0) {
            d.findViewById(confirmId).performClick();
        }
        AppHarness.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static List<String> texts(Activity a) {
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    /** Real-name verification as the bus and health entries start it: ID card, then bank card and SMS code. */
    static void realName(String phone, String name) throws Exception {
        realName(start(IdCardActivity.class, new Intent()), phone, name);
    }

    /** The 18-digit resident ID number of these 17 digits, with its check character. */
    static String idNumber(String digits) {
        // These are the fixed weights of the 18-digit resident ID check, one per digit position.
        // The input must be exactly 17 ASCII digits: any other character is weighted by its char
        // offset without error.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (digits.charAt(i) - '0') * weight[i];
        }
        // The remainder indexes the check table. A remainder of 0 gives '1', 2 gives 'X' and 10
        // gives '2'.
        return digits + "10X98765432".charAt(sum % 11);
    }

    static void realName(Activity id, String phone, String name) throws Exception {
        type(id, R.id.et_name, name);
        // A 14-digit fixed prefix plus the last three digits of an 11-digit phone gives the 17
        // digits that idNumber needs. Phones ending in different digits therefore get different ID
        // numbers.
        type(id, R.id.et_id_card, idNumber("41030219900101" + phone.substring(8)));
        tap(id, R.id.bt_commit);
        Activity bank = follow(id);
        // "62220000" plus phone.substring(3) gives 16 digits. For 13930000501 that is
        // 6222000030000501.
        type(bank, R.id.et_banknumber, "62220000" + phone.substring(3));
        type(bank, R.id.et_phone, phone);
        tap(bank, R.id.et_bankname);
        // The bank-name tap opens a list dialog. Row 0 is chosen, and 0 as confirmId means no
        // confirm button is clicked.
        pick(R.id.list_select_lv, 0, 0);
        // The code is requested before the fixed code is typed and the bind is tapped.
        tap(bank, R.id.bt_code);
        type(bank, R.id.et_code, "123456");
        tap(bank, R.id.bt_bind);
    }

    /** The statuses of the orders the server keeps for PHONE, newest first. */
    static List<String> orderStatuses(String phone) {
        List<String> out = new ArrayList<>();
        // getAsJsonArray throws IllegalStateException unless the stored value is a JSON array.
        // Matches are kept in the array's own order, and orders without CellPhoneNumber are
        // skipped.
        for (JsonElement e : new JsonParser().parse(StubServer.stored("orders")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("CellPhoneNumber") && o.get("CellPhoneNumber").getAsString().equals(phone)) {
                // An order that matches but has no OrderStatus fails here with a
                // NullPointerException.
                out.add(o.get("OrderStatus").getAsString());
            }
        }
        return out;
    }

    static String orderStatus(String phone) {
        // Throws IndexOutOfBoundsException when the server holds no order for the phone.
        return orderStatuses(phone).get(0);
    }

    /** Answers the image picker started last from A with a picture file of W x H. */
    static void pickImage(Activity a, int w, int h) throws IOException {
        // The returned record carries the request code. receiveResult matches that intent, so
        // onActivityResult gets the request code the screen used. Nothing started for result means
        // a NullPointerException here.
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A freshly created bitmap has all pixels zero. The file is a blank, transparent w × h
            // PNG.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHarness.settle();
    }
}
