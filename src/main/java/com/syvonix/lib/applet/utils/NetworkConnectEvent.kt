// Written from its caller (the applet's download API, pending/api/request/DownloadManager): told how much of a
// response body has been read.
package com.syvonix.lib.applet.utils

interface NetworkConnectEvent {

    /** totalBytesSent of totalBytesExpectedToSend bytes have come in; done once the whole body has. */
    fun onProgress(totalBytesSent: Long, totalBytesExpectedToSend: Long, done: Boolean)
}
