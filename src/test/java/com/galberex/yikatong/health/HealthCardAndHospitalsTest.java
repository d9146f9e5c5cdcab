/*
 * Covers two flows from the home screens. The first goes from the medical QR tile to the card
 * application form and fills it with faked results: a gallery picture for the head photo, and
 * camera results for both ID card sides with the recognition set beforehand by OCR.readNext. It
 * then submits, and checks that the same tile now leads to binding. The second switches the tab
 * host to tab 2 and checks that a hospital row answers only with a toast.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.BindResidentHealthCardActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.SubmitInformationActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.SubmitSuccessActivity;
import com.galberex.yikatong.util.FileUtil;
import com.galberex.yikatong.view.TabFragmentHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab's "刷码就诊" without a card yet asks for the application, which then stands; the health tab's hospital directory. */
@RunWith(AppTestRunner.class)
public class HealthCardAndHospitalsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void scanToVisitWithoutACardAsksForTheApplication() throws IOException {
        HealthSteps.certify("13940000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        main.getSupportFragmentManager().findFragmentById(R.id.content)
                .onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("city", "洛阳市"));
        AppHarness.settle();
        // The city result above must come before this click.
        Intent next = HealthSteps.click(main, R.id.fl_medical_qr);
        assertEquals(SubmitInformationActivity.class.getName(), next.getComponent().getClassName());
        SubmitInformationActivity form = (SubmitInformationActivity) HealthSteps.open(next);
        // The form is prefilled with the certified phone number.
        assertTrue(HealthSteps.shown(form).contains("13940000061"));

        // Drains every for-result request the form made while starting, so the next
        // getNextStartedActivityForResult below returns the one the head image click makes.
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            continue;
        }
        form.findViewById(R.id.iv_head).performClick();
        // Picks the tv_pic option of the dialog the head image opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic).performClick();
        // Answers that request with a file URI to a freshly written PNG, as a gallery would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(File.createTempFile("head", ".png")))));
        AppHarness.settle();
        // The front is read twice, first with an empty third field and then with it filled; the ID
        // number is checked only after both.
        OCR.readNext(IDCardParams.ID_CARD_SIDE_FRONT, new IDCardResult("张三", "男", "", "汉", "410302199001011235", null, null));
        photograph(form, R.id.iv_card_font, "IDCardFront");
        OCR.readNext(IDCardParams.ID_CARD_SIDE_FRONT, new IDCardResult("张三", "男", "19900101", "汉", "410302199001011235", null, null));
        photograph(form, R.id.iv_card_font, "IDCardFront");
        // The back side reading carries only the last two fields; the person fields are null.
        OCR.readNext(IDCardParams.ID_CARD_SIDE_BACK, new IDCardResult(null, null, null, null, null, "20150102", "20350102"));
        photograph(form, R.id.iv_card_back, "IDCardBack");
        assertTrue(HealthSteps.shown(form).contains("410302199001011235"));
        form.findViewById(R.id.btn_commit).performClick();
        AppHarness.settle();
        // A successful submit starts the success screen, checked by class name only.
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Clicking the same tile on the same main activity now starts the binding screen, so the
        // application stands.
        next = HealthSteps.click(main, R.id.fl_medical_qr);
        assertEquals(BindResidentHealthCardActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Writes a 320x200 ARGB PNG at full quality, closing the stream through try-with-resources,
     * and returns the same file so calls can nest.
     */
    private static File picture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Takes the ID card photo of this side with the app's camera screen, which the recognition then reads. */
    private static void photograph(SubmitInformationActivity form, int side, String contentType) throws IOException {
        form.findViewById(side).performClick();
        // The camera request is kept so the result can be delivered against it.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        // The camera result carries no data, only the contentType extra, so the picture is written
        // where FileUtil.getSaveFile points.
        picture(FileUtil.getSaveFile(form));
        // contentType names the side, matching the string the caller passes for it.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("contentType", contentType));
        AppHarness.settle();
    }

    @Test
    public void healthTabListsHospitalsNotYetBookable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppHarness.settle();
        assertTrue(HealthSteps.shown(main).contains("洛阳市中心医院"));
        ListView list = main.findViewById(R.id.list_view);
        // Clicks the laid-out child at position 1, the second row.
        list.performItemClick(list.getChildAt(1), 1, 0);
        // No screen starts; the toast is the only response.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("此服务即将上线，敬请期待!", ShadowToast.getTextOfLatestToast());
    }
}
