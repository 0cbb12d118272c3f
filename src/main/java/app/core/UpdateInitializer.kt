/*
 * Sets up the A/B test manager at startup, with debug off, the remote-config upload flag and an
 * AppInfoProvider that supplies client data.
 */
@file:JvmName("UpdateInitializer")

package app.core

import abtest.AbManager
import app.util2.RemoteConfig
import com.soltetec.newstar.module.NBApplication

fun init() {
    val isEnable: Boolean = RemoteConfig.isUploadInstallPkg(NBApplication.from())
    AbManager.setDebug(false)
    AbManager.init(
        NBApplication.from(),
        isEnable,
        true,
        AppInfoProvider()
    )
}
