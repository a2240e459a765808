/*
 * Holds a code, a message and a UserBean; toString reads data, so it throws until data has been
 * assigned.
 */
package com.camera.meng.network.bean

import com.camera.meng.network.BaseApi

/**
 * <Pre>
 * BaseResultData实体
 * </Pre>
 */
class BaseResultData : BaseApi() {

    var code: Int = 0
    lateinit var data: UserBean
    var msg: String = ""

    override fun toString(): String {
        return "BaseResultData(code=$code, data=$data, msg='$msg')"
    }
}
