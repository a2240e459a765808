package app.ui.click

import com.camera.meng.network.bean.BaseResultData
import com.google.gson.reflect.TypeToken

//json结果反序列化时使用
class LoginResultType:TypeToken<BaseResultData>()
