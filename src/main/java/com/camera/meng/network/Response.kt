/*
 * Gson maps the reply's ResultImage and Error.Message onto these nullable properties; because
 * Response is Serializable, it can be passed as an intent extra.
 */
package com.camera.meng.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * <Pre>
 * 人像动漫化接口的 Response：成功时有 ResultImage（base64 图片），失败时有 Error
 * </Pre>
 */
class Response : Serializable {
    @SerializedName("ResultImage")
    var resultImage: String? = null

    @SerializedName("Error")
    var errorResult: ErrorResult? = null

    class ErrorResult : Serializable {
        @SerializedName("Message")
        var message: String? = null
    }
}
