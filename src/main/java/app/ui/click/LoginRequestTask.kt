/*
 * Sends the login body as an HTTP POST to Instance.login and reports the outcome on the login
 * screen. The response text from TencentApi.dealResponseResult is parsed by Gson into
 * BaseResultData through LoginResultType. On success, a LoginResultRunnable is posted to the
 * activity's UI thread; if parsing fails, a failure toast is posted instead. run() blocks on
 * network I/O, so it should be started off the main thread.
 */
package app.ui.click

import com.camera.meng.network.Instance
import com.camera.meng.network.TencentApi
import com.camera.meng.network.bean.BaseResultData
import com.camera.meng.ui.activity.LoginActivity
import com.google.gson.GsonBuilder
import com.luck.picture.lib.tools.ToastUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

//登录时的异步请求网络
class LoginRequestTask(private val activity:LoginActivity,
                       private val requestBody:String,
                       private val headers:Map<String,String>) : Runnable{
    override fun run() {
        val result=try{
            val httpURLConnection:HttpURLConnection= URL(Instance.login).openConnection() as HttpURLConnection
            httpURLConnection.connectTimeout=3000
            httpURLConnection.doInput=true
            httpURLConnection.doOutput=true
            httpURLConnection.requestMethod="POST"
            httpURLConnection.useCaches=false
            // Caller headers replace the default rather than adding to it: with a non-empty map,
            // no Content-Type is sent unless the map contains one.
            if(headers.isEmpty()){
                httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }else{
                for(header in headers){
                    httpURLConnection.setRequestProperty(header.key,header.value)
                }
            }
            // The length counts UTF-8 bytes, not characters: "abcd" plus one three-byte character
            // is 5 characters but gives 7.
            httpURLConnection.setRequestProperty("Content-Length", requestBody.toByteArray().size.toString())
            val outputStream=httpURLConnection.outputStream
            outputStream.write(requestBody.toByteArray())
            outputStream.flush()
            outputStream.close()
            // Any status other than 200 yields "-1"; an IOException yields "err: " plus its
            // message; Gson can't read either, so the failure toast shows.
            if(httpURLConnection.responseCode== 200){
                val inputStream=httpURLConnection.inputStream
                TencentApi.dealResponseResult(inputStream)
            }else{
                "-1"
            }
        }catch (ex:IOException){
            "err: ${ex.message}"
        }
        // Only one message is ever posted, either the result runnable or the toast. Any parse
        // error lands in the catch, including a null result assigned to the non-null
        // BaseResultData.
        try {
            //上面得到服务器返回的json数据结果，并用gson反序列化
            val baseResultData:BaseResultData=GsonBuilder().create().fromJson(result,LoginResultType().type)
            activity.runOnUiThread(LoginResultRunnable(baseResultData,activity))
        }catch (ex:Exception){
            activity.runOnUiThread { ToastUtils.s(activity,"登录失败") }
        }
    }
}
