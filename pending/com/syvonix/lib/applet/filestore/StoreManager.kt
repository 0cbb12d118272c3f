/*
 * Hands out the process-wide file stores: the applet and used-applet stores are built on first
 * access, and the certificate and report-event stores are kept one per key.
 */
package com.syvonix.lib.applet.filestore

import com.syvonix.lib.applet.client.FinAppClient

object StoreManager {

    private val appletStoreLazy = lazy { AppletStore(FinAppClient.application!!) }
    val appletStore: AppletStore get() = appletStoreLazy.value

    private val usedAppletStoreLazy = lazy { UsedAppletStore(FinAppClient.application!!) }
    val usedAppletStore: UsedAppletStore get() = usedAppletStoreLazy.value

    private val domainCrtStores = mutableMapOf<String, DomainCrtStore>()
    fun domainCrtStore(organId: String) = domainCrtStores.getOrPut(organId) {
        DomainCrtStore(FinAppClient.application!!, organId);
    }

    private val reportEventStores = mutableMapOf<String, ReportEventStore>()

    fun reportEventStore(apiUrl: String): ReportEventStore {
        // Stripping the scheme lets both the https and http forms of host/v1 share one store,
        // whose directory becomes /reportevent/host/v1.
        val key = apiUrl.removePrefix("https://").removePrefix("http://")
        return reportEventStores.getOrPut(key) {
            ReportEventStore(FinAppClient.application!!, key);
        }
    }
}
