// Written from its caller (the applet's upload API, pending/api/request/UploadFileHandler): told how far a request
// body has been written.
package com.syvonix.lib.applet.utils

interface ProgressListener {

    /** bytesWritten of contentLength bytes are out; done once the whole body is. */
    fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
