/*
 * Wraps runtime permission requests for camera and storage around PermissionHelper's reactive
 * grant results. Granted requests run the caller's callback, and denied ones show a dialog through
 * PermissionRequester. Storage requests are staged: requestStorageOrShowDialog runs the callback
 * at once when already granted, otherwise it shows an explanation dialog whose action starts the
 * real request. The has* methods only query the current grant state and never prompt.
 */
package app.util2

import android.Manifest
import android.app.Activity
import android.content.Context
import permission.PermissionHelper
import app.permission.dialog.StoragePermissionDialog
import com.soltetec.newstar.provider.permission.PermissionRequester
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object PermissionChecker {
    /**
     * Handed to PermissionRequester when the storage-denied dialog is built.
     */
    private val storagePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * 申请相机权限，授予后回调 listener，未授予则给予提示
     */
    fun requestCamera(activity: Activity?, listener: () -> Unit) {
        // With a null or finishing activity nothing is requested and the listener never runs.
        if (activity == null || activity.isFinishing) return
        PermissionHelper.getInstance(activity).request(Manifest.permission.CAMERA).subscribe { granted: Boolean ->
            if (granted) {
                listener.invoke()
            } else {
                // On denial the listener is never called; the denied dialog is the only outcome.
                val requester = PermissionRequester(activity)
                requester.setPermissions(cameraPermissions, false, true)
                requester.showCameraDeniedDialog(false)
            }
        }
    }

    fun hasCameraPermission(context: Context?): Boolean {
        return PermissionHelper.getInstance(context).isGranted(Manifest.permission.CAMERA)
    }

    fun hasPhonePermission(context: Context?): Boolean {
        return PermissionHelper.getInstance(context).isGranted(Manifest.permission.READ_PHONE_STATE)
    }

    fun hasStoragePermission(context: Context?): Boolean {
        return PermissionHelper.getInstance(context).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun requestStorage(activity: Activity?, listener: () -> Unit) {
        if (activity == null || activity.isFinishing) return
        PermissionHelper.getInstance(activity).requestStorage().subscribe { granted: Boolean ->
            if (granted) {
                // The granted callback is delayed by 500 ms and delivered on the main thread, and
                // timer errors are ignored.
                rx.Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : rx.Observer<Long?> {
                            override fun onCompleted() {}
                            override fun onError(e: Throwable?) {}
                            override fun onNext(l: Long?) {
                                listener.invoke()
                            }
                        })
            } else {
                val requester = PermissionRequester(activity)
                requester.setPermissions(storagePermissions, false, true)
                requester.showStorageDeniedDialog(false)
            }
        }
    }

    /**
     * 申请存储权限，未授予则给予提示
     */
    fun requestStorageOrExit(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        // Only a denial acts here; on grant nothing further runs.
        PermissionHelper.getInstance(activity).requestStorage().subscribe { granted: Boolean ->
            if (!granted) {
                val requester = PermissionRequester(activity)
                requester.setPermissions(storagePermissions, false, true)
                requester.showStorageDeniedDialog(false)
            }
        }
    }

    /**
     * 申请存储相关权限，不申请则给予提示
     */
    fun requestStorageOrShowDialog(activity: Activity?, listener: () -> Unit) {
        if (activity == null || activity.isFinishing) return

        if (hasStoragePermission(activity)) {
            listener.invoke()
        } else {
            // The system prompt appears only after the user acts on this dialog, whose callback
            // calls requestStorage.
            StoragePermissionDialog(activity, { requestStorage(activity, listener) }).show()
        }
    }
}
