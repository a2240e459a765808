/*
 * Stand-in for the WeChat pay SDK's factory (a billing service, not rebuilt). The API it makes
 * answers every intent as unpaid (errCode -2, cancelled); only a test's own call to
 * answerNextWith sets another code, for the next answer alone.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXAPIFactory {
    private static final int UNPAID = -2;
    private static int nextErrCode = UNPAID;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return WXAPIFactory::answer;
    }

    public static void answerNextWith(int errCode) {
        nextErrCode = errCode;
    }

    /**
     * Answers any non-null intent; the SDK first checks its extras.
     */
    private static boolean answer(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = nextErrCode;
        nextErrCode = UNPAID;
        handler.onResp(resp);
        return true;
    }
}
