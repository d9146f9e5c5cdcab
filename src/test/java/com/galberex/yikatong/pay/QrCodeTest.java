/*
 * Starts TicketCardQrActivity with a TicketCardNoBean holding an order number and two coupons. It
 * takes the bitmap shown in iv_qr_code and decodes it with ZXing. The test then checks the exact
 * JSON the code carries, key order included. The class runs in native graphics mode, where the
 * shown bitmap's pixels are read back.
 */
package com.galberex.yikatong.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.TicketCardQrActivity;
import com.galberex.yikatong.activitys.YearTicket.bean.TicketCardNoBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** QR display: the code a ticket check shows carries the order and the coupons picked for it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    @Test
    public void ticketCheckCodeDecodesToTheOrderAndItsCoupons() throws Exception {
        TicketCardNoBean bean = new TicketCardNoBean();
        bean.setCouponsArr(Arrays.asList("C1", "C2"));
        bean.setOrderNo("T20240501");
        TicketCardQrActivity qr = Screens.start(TicketCardQrActivity.class, new Intent().putExtra("ticketCardNoBean", bean));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // One ARGB int per pixel, row after row with a stride of the width, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // decode throws NotFoundException when no code is found, which fails the test.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("{\"OrderNo\":\"T20240501\",\"CouponsArr\":[\"C1\",\"C2\"]}", text);
    }
}
