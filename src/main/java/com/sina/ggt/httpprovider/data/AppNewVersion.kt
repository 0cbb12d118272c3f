/*
 * Describes one app release record whose flags are stored as integers, and the two helpers turn
 * them into booleans.
 */
package com.sina.ggt.httpprovider.data

data class AppNewVersion(
    /**
     * id
     */
    var id: Int = 0,
    /**
     * 渠道
     */
    var channel: String? = "",
    /**
     * 版本号
     */
    var version: String? = "",
    /**
     * 是否强制更新 0:否，1:是
     */
    var force: Int = 0,
    /**
     * 是否可用 0:否，1:是
     */
    var enable: Int = 0,
    /**
     * 操作系统
     */
    var osName: String? = "",
    /**
     * 下载地址
     */
    var downloadUrl: String? = "",
    /**
     * 更新描述
     */
    var description: String? = "",
    /**
     * 创建人
     */
    var createUser: String? = "",
    /**
     * 更新人
     */
    var updateUser: String? = "",
    /**
     * 创建时间
     */
    var createTime: String? = "",
    /**
     * 更新时间
     */
    var updateTime: String? = ""
) {
    /**
     * Only exactly 1 counts as enabled, so the default 0 or any other value, such as 2, gives
     * false.
     */
    fun canEnable(): Boolean = enable == 1
    /**
     * Forced updates follow the same rule: 1 gives true and anything else gives false.
     */
    fun canForce(): Boolean = force == 1
}
