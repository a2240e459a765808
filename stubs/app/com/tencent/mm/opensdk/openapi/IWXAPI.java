/* Stand-in for the WeChat pay SDK's API interface (a billing service, not rebuilt). */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
