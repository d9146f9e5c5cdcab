/*
 * Calls the app's own networking, account and upload classes directly against the stub server to
 * pin down its rules. A token issued at sign-in loads messages, while a forged one sends the app
 * to login. Saved addresses are listed back only to their user, and a wallet payment needs enough
 * balance. An uploaded file is served back, and unknown doctor photos get a PNG. Callback results
 * are collected into local lists or arrays, which are read after AppHarness.settle or, for the
 * upload, after a latch.
 */
package com.galberex.yikatong.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.HttpUrlUtil;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.MessageActivity;
import com.galberex.yikatong.activitys.Payment.PAAccountService;
import com.galberex.yikatong.activitys.Traffic.Model.AddressModel;
import com.galberex.yikatong.activitys.Traffic.Model.CollectionAddressBean;
import com.galberex.yikatong.application.Constant;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.upyuntools.UpYunResult;
import com.galberex.yikatong.util.upyuntools.UpYunTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The stand-in backend's rules, as the app's own code meets them. */
@RunWith(AppTestRunner.class)
public class StandInRulesTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void issuedTokenLoadsMessagesAndAForgedOneBringsTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        User user = AppHarness.signIn("13980000101", "secret1");
        assertFalse(user.getTOKEN().isEmpty());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppHarness.settle();
        assertTrue(AppHarness.texts(messages.getWindow().getDecorView()).contains("欢迎使用"));
        // Drains the started-activity queue, so the next read sees only what the forged token
        // causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        user.setTOKEN("forged0123456789");
        // Saving the forged token through StoreMember makes the next MessageActivity send it.
        StoreMember.getInstance().saveMember(app, user);
        messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppHarness.settle();
        assertFalse(AppHarness.texts(messages.getWindow().getDecorView()).contains("欢迎使用"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedAddressIsListedBackToItsOwnUserOnly() {
        User home = AppHarness.signIn("13980000102", "secret2");
        save(home, "1", "洛阳市西工区中州中路1号");
        assertEquals("1 洛阳市西工区中州中路1号", addresses(home));
        save(home, "0", "洛阳市老城区启明南路1号");
        save(home, "0", "洛阳市涧西区建设路2号");
        // Two kind-0 saves leave only the later kind-0 address, listed before the kind-1 one.
        // Entries are joined with no separator.
        assertEquals("0 洛阳市涧西区建设路2号1 洛阳市西工区中州中路1号", addresses(home));
        User other = AppHarness.signIn("13980000103", "secret3");
        // Another user's list is empty, so addresses() returns "".
        assertEquals("", addresses(other));
    }

    /** Adds (OperationType 1, as the traffic tab sends while a label is unset) the USER's address of kind CLASSIFY. */
    private static void save(User user, String classify, String name) {
        AddressModel address = new AddressModel();
        // Phone and token come from the signed-in user. The coordinates are fixed and play no part
        // in the listing checks.
        address.setPhoneNumber(user.getCELLPHONENUMBER());
        address.setToken(user.getTOKEN());
        address.setOperationType("1");
        address.setCollectClassify(classify);
        address.setAddressName(name);
        address.setDetailedAddress(name);
        address.setLongitude("112.45");
        address.setLatitude("34.62");
        // The list collects the result from inside the callback. If the callback never ran by the
        // time settle returns, get(0) throws IndexOutOfBoundsException.
        List<Object> saved = new ArrayList<>();
        Retrofit.getApi().AddressCollection(address).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String error) {
                saved.add(success);
            }
        }));
        AppHarness.settle();
        assertEquals(true, saved.get(0));
    }

    private static String addresses(User user) {
        StringBuilder out = new StringBuilder();
        // Success is not checked here. Each entry adds its COLLECTCLASSIFY, a space and its
        // ADDRESSNAME to one string that assertEquals can compare.
        Retrofit.getApi().GetAddressCollectionList(user.getCELLPHONENUMBER(), user.getTOKEN())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<CollectionAddressBean>>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<List<CollectionAddressBean>> entity, String error) {
                        for (CollectionAddressBean a : entity.getData()) {
                            out.append(a.getCOLLECTCLASSIFY()).append(' ').append(a.getADDRESSNAME());
                        }
                    }
                }));
        AppHarness.settle();
        return out.toString();
    }

    @Test
    public void walletStartsEmptyRefusesWhatItCannotCoverAndPaysFromASetBalance() {
        Application app = RuntimeEnvironment.getApplication();
        User payer = AppHarness.signIn("13980000104", "secret4");
        PAAccountService service = new PAAccountService(app);
        List<String> said = new ArrayList<>();
        // Each service call is followed by settle, so the callbacks add their strings to the list
        // in call order. The last callback reports the total balance.
        service.createAccount("王五", "410300199001011234", (ok, msg) -> said.add(ok + " " + msg));
        AppHarness.settle();
        service.getCustomerInfo(payer.getRealNameID(), (ok, u, msg) -> said.add(ok + " " + msg));
        AppHarness.settle();
        service.checkAndSetPAAccount((ok, u, msg) -> said.add(ok + " " + u.getPATotalBalance()));
        AppHarness.settle();
        assertEquals("[true 开立成功, true 有子账户, true 0.00]", said.toString());
        said.clear();
        // The payer is reread from StoreMember after the account calls, so its fields reflect the
        // member as stored then. That includes the account id used below.
        payer = StoreMember.getInstance().getMember(app);
        // The payee needs only an account id and a name for payByMoneyNoPassword.
        User payee = new User();
        payee.setPACustAcctId(StubServer.accountOf("13980000105"));
        payee.setPACustName("商户");
        // The first 1.50 payment meets a 0.00 balance and is refused. After the balance is set to
        // 2.00, the second succeeds, leaving 2.00 − 1.50 = 0.50 for the payer and 1.50 for the
        // payee.
        service.payByMoneyNoPassword(payer, payee, "03", "1.50", (ok, msg) -> said.add(ok + " " + msg));
        AppHarness.settle();
        StubServer.setBalance(payer.getPACustAcctId(), "2.00");
        service.payByMoneyNoPassword(payer, payee, "03", "1.50", (ok, msg) -> said.add(ok + " " + msg));
        AppHarness.settle();
        service.checkAndSetPAAccount((ok, u, msg) -> said.add(ok + " " + u.getPATotalBalance()));
        AppHarness.settle();
        assertEquals("[false 余额不足, true 交易成功, true 0.50]", said.toString());
        assertEquals("1.50", StubServer.getBalance(payee.getPACustAcctId()));
    }

    @Test
    public void uploadIsServedBackWhereTheAppLooksAndUnknownImagesGetAPlaceholder() throws Exception {
        AppHarness.signIn("13980000106", "secret6");
        File sound = File.createTempFile("ask", ".mp3");
        sound.deleteOnExit();
        byte[] bytes = "ID3 a short recording".getBytes("UTF-8");
        Files.write(sound.toPath(), bytes);
        CountDownLatch done = new CountDownLatch(1);
        UpYunResult[] result = new UpYunResult[1];
        // The callback may run on another thread. The result is handed over through a one-element
        // array and the latch, which the test waits on for up to 20 seconds.
        new UpYunTool(RuntimeEnvironment.getApplication(), sound.getPath(), r -> {
            result[0] = r;
            done.countDown();
        }).doUpyunSound();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertTrue(result[0].isTrueUpYun);
        // The returned fileUrl goes through HttpUrlUtil.getHttpUrl, as the app does. The bytes
        // read back must equal the bytes written.
        assertArrayEquals(bytes, read(HttpUrlUtil.getHttpUrl(result[0].fileUrl)));
        byte[] photo = read(Constant.BaseUrl + "IntelligentMedical//GetDoctorPhoto?docId=nobody");
        // Bytes 1 to 3 of a PNG signature read "PNG". ISO-8859-1 maps each byte to one char, so
        // the check is byte-exact.
        assertEquals("PNG", new String(photo, 1, 3, "ISO-8859-1"));
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream. It never returns 0 here because the buffer is not
            // empty, so the loop ends only at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
