/*
 * Holds one update version record whose integer enable and force flags are read through helpers.
 */
package com.nortevio.downloadapk.data

data class UpdateVersionBean(
    var id: Int = 0,
    var channel: String? = "",
    var version: String? = "",
    var force: Int = 0,
    var enable: Int = 0,
    var osName: String? = "",
    var downloadUrl: String? = "",
    var description: String? = "",
    var createUser: String? = "",
    var updateUser: String? = "",
    var createTime: String? = "",
    var updateTime: String? = ""
) {
    fun canEnable() = enable == 1
    /**
     * Only exactly 1 counts; default 0 or any other value is false.
     */
    fun canForce() = force == 1
}
