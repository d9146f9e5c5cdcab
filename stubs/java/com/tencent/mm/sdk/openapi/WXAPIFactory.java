// Stand-in for the old WeChat SDK WXAPIFactory: no WeChat client or pay service here, so every request answers false (unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /**
     * Ignores context and appId, to which the SDK binds the API.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("WXAPI", "WeChat pay is not available; request not sent");
                return false;
            }
        };
    }
}
