/*
 * Builds request signatures: the parameters are joined with &, the SDK secret is appended, and the
 * result is hashed by the license service's digest for crypt type SM or by DigestUtils otherwise,
 * then upper-cased.
 */
package com.syvonix.lib.applet.net

import com.syvonix.finochat.sdkcore.client.FinoChatSDKCoreClient
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.DigestUtils
import java.util.Locale

fun String.signConfig(vararg params: String): String {
    val config = gSon.fromJson(this, FinStoreConfig::class.java)
    return sign(config.sdkSecret, config.cryptType, *params)
}

fun sign(sdkSecret: String, encryptionType: String, vararg params: String): String {
    // The secret is appended only when absent; for example, params a=1 and b=2 with secret S give
    // a=1&b=2&secret=S.
    val query = params.joinToString("&").let { query ->
        if (query.contains("&secret=")) {
            query
        } else {
            "$query&secret=$sdkSecret"
        }
    }

    val digest = when (encryptionType) {
        "SM" -> {
            FinoChatSDKCoreClient.getInstance().finoLicenseService().messageDigest(query)
        }
        else -> DigestUtils.hash(query)
    }

    return digest.toUpperCase(Locale.getDefault())
}
