// Written from its callers (the storage and file system APIs in pending/): what the host tells its API groups about the
// open applet.
package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig

interface ApiListener {

    /** The open applet's info. */
    fun getAppInfo(): FinAppInfo

    /** Where the open applet's files are. */
    fun getAppConfig(): AppConfig
}
