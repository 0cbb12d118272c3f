/*
 * Carries a live period's status and room fields and works out from them whether the period is
 * live.
 */
package com.sina.ggt.httpprovider.data.headline

data class LiveStatusInfo(
        var periodName: String? = "",
        var periodNo: String? = "",
        var roomName: String? = "",
        var roomNo: String? = "",
        var serverId: String? = "",
        var periodType: Int? = 0,
        var status: Int? = 0,
        var teacherNos: List<String>? = listOf()
) {

    val isLiving: Boolean
        get() {
            // True only for status 1 with periodType 0 or 1; status 1 with type 2, or a null
            // status, gives false.
            if (status == 1) {
                if (periodType == 0) {
                    return true
                } else if (periodType == 1) {
                    return true
                }
            }
            return false
        }
}
