/*
 * Calls the cartoon-image action of a cloud API with an HTTP POST, signing each request with the
 * TC3-HMAC-SHA256 scheme. generateAnim builds a JSON body and hashes it into a canonical request.
 * It then derives a signing key through chained HMACs of the date, the service and a fixed
 * terminator, and sends the signature in the Authorization header. The reply text is returned
 * unparsed.
 */
package com.camera.meng.network

import com.google.gson.Gson
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * <Pre>
 * 人像动漫化接口（FaceCartoonPic），按云 API 的 TC3-HMAC-SHA256 签名后请求
 * 地址可用系统属性 meng.cartoon 指向别处
 * </Pre>
 */
object TencentApi {
    private const val SECRET_ID = "YOUR_SECRET_ID"
    private const val SECRET_KEY = "YOUR_SECRET_KEY"
    private const val SERVICE = "ft"
    private const val ACTION = "FaceCartoonPic"
    private const val VERSION = "2020-03-04"
    private const val REGION = "ap-guangzhou"
    private const val CONTENT_TYPE = "application/json; charset=utf-8"

    /**
     * Sends the base64 image and returns the reply's text.
     */
    fun generateAnim(img: String): String {
        val url = URL(System.getProperty("meng.cartoon", "https://ft.tencentcloudapi.com"))
        // The signed host must match the Host header that is sent: a URL on port 5000 signs
        // host:5000, while a URL with no port (port -1) signs the bare host.
        val host = if (url.port == -1) url.host else "${url.host}:${url.port}"
        val payload = Gson().toJson(mapOf("Image" to img))
        val timestamp = System.currentTimeMillis() / 1000
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The scope date is the UTC day of the same timestamp, so it agrees with X-TC-Timestamp
        // whatever the device's time zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = dateFormat.format(Date(timestamp * 1000))
        val scope = "$date/$SERVICE/tc3_request"
        // The header names, their values and the content-type;host list here must match those set
        // on the connection below, or the server computes a different signature.
        val canonicalRequest = "POST\n/\n\ncontent-type:$CONTENT_TYPE\nhost:$host\n\ncontent-type;host\n" + sha256Hex(payload)
        val stringToSign = "TC3-HMAC-SHA256\n$timestamp\n$scope\n" + sha256Hex(canonicalRequest)
        val secretDate = hmac256(("TC3$SECRET_KEY").toByteArray(), date)
        val secretSigning = hmac256(hmac256(secretDate, SERVICE), "tc3_request")
        val signature = hmac256(secretSigning, stringToSign).joinToString("") { "%02x".format(it) }

        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization",
            "TC3-HMAC-SHA256 Credential=$SECRET_ID/$scope, SignedHeaders=content-type;host, Signature=$signature")
        connection.setRequestProperty("Content-Type", CONTENT_TYPE)
        connection.setRequestProperty("X-TC-Action", ACTION)
        connection.setRequestProperty("X-TC-Timestamp", timestamp.toString())
        connection.setRequestProperty("X-TC-Version", VERSION)
        connection.setRequestProperty("X-TC-Region", REGION)
        // payload.toByteArray() is the same UTF-8 encoding that sha256Hex hashed, so the body sent
        // matches the signed hash.
        connection.outputStream.use { it.write(payload.toByteArray()) }
        return dealResponseResult(connection.inputStream)
    }

    /**
     * Reads a whole reply as UTF-8 text.
     */
    fun dealResponseResult(inputStream: InputStream): String =
        inputStream.use { String(it.readBytes(), Charsets.UTF_8) }

    private fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun hmac256(key: ByteArray, msg: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(msg.toByteArray())
    }
}
