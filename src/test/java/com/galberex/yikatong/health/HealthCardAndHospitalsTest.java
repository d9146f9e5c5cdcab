package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.SubmitInformationActivity;
import com.galberex.yikatong.view.TabFragmentHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J17: the home tab's "刷码就诊" without a card yet; J18: the health tab's hospital directory. */
@RunWith(AppTestRunner.class)
public class HealthCardAndHospitalsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void scanToVisitWithoutACardAsksForTheApplication() {
        HealthSteps.certify("13940000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        main.getSupportFragmentManager().findFragmentById(R.id.content)
                .onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("city", "洛阳市"));
        AppHarness.settle();
        Intent next = HealthSteps.click(main, R.id.fl_medical_qr);
        assertEquals(SubmitInformationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(HealthSteps.shown(HealthSteps.open(next)).contains("13940000061"));
    }

    @Test
    public void healthTabListsHospitalsNotYetBookable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppHarness.settle();
        assertTrue(HealthSteps.shown(main).contains("洛阳市中心医院"));
        ListView list = main.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("此服务即将上线，敬请期待!", ShadowToast.getTextOfLatestToast());
    }
}
