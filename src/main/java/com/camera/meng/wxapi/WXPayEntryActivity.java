/*
 * Receives WeChat Open SDK payment callbacks and records the outcome in preferences. onCreate
 * builds an IWXAPI and passes the launch intent to handleIntent, which calls onReq or onResp on
 * this activity, and onNewIntent does the same for later intents. onResp stores a pay flag under
 * SP_PAY_STATUS, shows a toast on failure or cancel, then finishes.
 */
package com.camera.meng.wxapi;

import support.util.PreferenceHelper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.tools.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public String logTag = "WXPayEntryActivity";
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(logTag, "errorCode" + baseResp.errCode);
        // In the SDK, 0 is success, -1 a general error and -2 a user cancel; any other code writes
        // no flag and leaves the activity open.
        switch (baseResp.errCode) {
            case 0:
                PreferenceHelper.put(
                        this,
                        "SP_PAY_STATUS",
                        Boolean.TRUE);

                finish();
                break;
            case -1:
                ToastUtils.s(this, "支付失败");
                PreferenceHelper.put(
                        this,
                        "SP_PAY_STATUS",
                        Boolean.FALSE);
                finish();
                break;
            case -2:
                ToastUtils.s(this, "您已取消支付");
                PreferenceHelper.put(
                        this,
                        "SP_PAY_STATUS",
                        Boolean.FALSE);
                finish();
                break;
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
