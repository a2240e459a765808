package com.camera.meng.network

import com.camera.meng.network.bean.UserBean

/**
 * <Pre>
 * BaseResult实体
 * </Pre>
 */
class BaseResult : BaseApi() {

    private var code: Int = 0
    /**
     * Reading data, including through toString, throws until it has been assigned.
     */
    private lateinit var data: UserBean
    private var msg: String = ""

    override fun toString(): String {
        return "BaseResult(code=$code, data=$data, msg='$msg')"
    }
}
