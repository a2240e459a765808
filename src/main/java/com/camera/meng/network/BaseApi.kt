package com.camera.meng.network

/**
 * <Pre>
 * BaseApi实体，网络连接规范实体
 * 有Api开发需求的请把需要的接口添加进去
 * </Pre>
 */
open class BaseApi {
}
