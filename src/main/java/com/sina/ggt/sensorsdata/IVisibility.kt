package com.sina.ggt.sensorsdata

/**
 * 界面可见性的接口,可用于多个View同时监听
 */
interface IVisibility {
    ///用户可见事件
    fun onUserVisible()

    ///用户不可见事件
    fun onUserInvisible()
}
