/* Stand-in for the WeChat pay SDK's response type (a billing service, not rebuilt): errCode 0 paid, -1 failed, -2 cancelled. */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
