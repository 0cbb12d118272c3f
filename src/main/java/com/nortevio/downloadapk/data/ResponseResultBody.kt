/*
 * Wraps a response's status code, message and version payload; success means code equals 1.
 */
package com.nortevio.downloadapk.data

data class ResponseResultBody(
    /**
     * 接口请求成功状态码
     */
    var code: Int = 0,
    /**
     * 提示信息
     */
    var message: String? = null,
    var data: UpdateVersionBean
) {
    fun isNewSuccess() = code == 1
}
