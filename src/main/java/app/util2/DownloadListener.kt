/*
 * Callback contract for a download: success with an output path, error, or progress.
 */
package app.util2

import android.content.Context

interface DownloadListener {
    fun onSuccess(context: Context, outPath: String)
    fun onError(type: Int, msg: String)
    fun onProgress(progress: Int, status: String)
}
