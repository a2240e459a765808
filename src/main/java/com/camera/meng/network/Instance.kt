package com.camera.meng.network

/**
 * <Pre>
 * Instance
 * 拥有一些常用的字符串，以及网络访问的地址
 * </Pre>
 */
class Instance {
    companion object {
        /*SharedPreferences 中用户登录名字的键*/
        const val SP_LOGIN_NAME_KEY = "SP_LOGIN_KEY"

        /*SharedPreferences 中用户登录密码的键*/
        const val SP_LOGIN_PSW_KEY = "SP_LOGIN_PSW_KEY"

        /*SharedPreferences 中用户是否是第一次进入 APP 的键*/
        const val SP_FIRST_INTO_KEY = "SP_FIRST_INTO"

        /*服务器地址，系统属性 meng.server 可以指向别处*/
        val server: String get() = System.getProperty("meng.server", "https://api.backend.example")

        /* regist 注册*/
        val register get() = "$server/v1/user/register"

        /*login 登录*/
        val login get() = "$server/v1/user/login"
    }
}
