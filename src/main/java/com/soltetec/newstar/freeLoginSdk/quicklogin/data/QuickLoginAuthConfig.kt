/*
 * Plain data holder grouping the app ID, app key and channel strings that configure quick-login
 * authentication.
 */
package com.soltetec.newstar.freeLoginSdk.quicklogin.data

data class QuickLoginAuthConfig(
    val appId: String,
    val appKey: String,
    val channel: String,
)
