/*
 * Parameters filled by DomainParamBuilder; all fields are mutable and nullable, and the three
 * Boolean flags default to false.
 */
package com.soltetec.dynamicdomain.data

data class DomainParamData(
    var isForceUseBackupDomain: Boolean? = false,
    var mathMainDomain: Boolean? = false,
    var backupDomain: String? = null,
    var isDebugEvn: Boolean? = false,
    var appcode: String? = null,
    var mqttMap: Map<String, Int>? = null,
    var onResult: ((Boolean) -> Unit)? = null
) {
}
