/*
 * Top-level reply; Gson fills response from the JSON Response field, and otherwise it stays empty.
 */
package com.camera.meng.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * <Pre>
 * 人像动漫化接口的返回结果，内容都在 Response 里
 * </Pre>
 */
class TencentBaseResult : Serializable {
    @SerializedName("Response")
    var response: Response = Response()
}
