/* Stand-in for the WeChat pay SDK's request type (a billing service, not rebuilt): no members are called. */
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
}
