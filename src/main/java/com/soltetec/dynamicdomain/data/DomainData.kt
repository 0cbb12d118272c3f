/*
 * Mutable holder of domain selection state: key and first valid domain, server path, cancel type,
 * backup port and two flags.
 */
package com.soltetec.dynamicdomain.data

data class DomainData(

    var keyDomain: String? = null,
    var serverPath: String? = null,
    var isForceBackup: Boolean? = false,
    var isKeyDomainValid: Boolean? = true,
    var firstValidDomain: String? = null,
    var cancelType: Int? = null,
    var backupPort: Int? = null

) {}
