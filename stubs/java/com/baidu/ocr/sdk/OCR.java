// Stand-in for Baidu OCR: the recognition service can't be reached here, so the token call answers with an error and an ID-card
// recognition reads what a run set with readNext for that side, else answers with an error; answers come on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;

    private static String nextSide;
    private static IDCardResult next;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, "OCR service not available: no access token");
    }

    /** Sets what the next recognition of an ID card's SIDE (IDCardParams.ID_CARD_SIDE_FRONT or _BACK) reads; it is read once. */
    public static synchronized void readNext(String side, IDCardResult result) {
        nextSide = side;
        next = result;
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final IDCardResult result;
        synchronized (OCR.class) {
            // Only the side in params is read, and the image file is ignored, whereas Baidu OCR
            // uploads the image to be recognised.
            result = next != null && nextSide.equals(params.getIdCardSide()) ? next : null;
            next = result != null ? null : next;
        }
        if (result == null) {
            fail(listener, "OCR service not available: ID card not recognised");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private void fail(final OnResultListener<?> listener, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(OCRError.SERVICE_UNAVAILABLE, message));
            }
        });
    }
}
