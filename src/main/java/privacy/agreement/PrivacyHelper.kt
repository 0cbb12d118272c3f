/*
 * Decides whether the privacy agreement dialog must be shown. fetchPrivacyInfo loads the current
 * agreement on the main dispatcher and compares its version with the one stored locally under the
 * app's package name. It then either calls onAgreed or opens PrivacyDialogActivity through
 * showDialog, marked as an update when an older version was stored. The running coroutine is kept
 * so that cancelJob can stop it.
 */
package privacy.agreement

import android.app.Activity
import android.text.TextUtils
import app.core.UpdateHelper
import app.miniprogram.PrivacyRepository
import app.util.MmkvUtils
import com.soltetec.newstar.module.main.PrivacyDialogActivity
import com.sina.ggt.httpprovider.data.privacy.PrivacyVersionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 协议相关操作管理类
 */
class PrivacyHelper(val activity: Activity, val onAgreed: (() -> Unit)?) {

    /**
     * Only the latest job is kept; a second fetch overwrites this reference, and cancelJob stops
     * only that newer job.
     */
    private var privacyJob: Job? = null

    private val repository by lazy {
        PrivacyRepository()
    }

    fun fetchPrivacyInfo(isFromTouristLogin: Boolean, isOpenFromMiniProgram: Boolean) {
        // The scope is created fresh and is not bound to the activity's lifecycle, so cancelJob is
        // the only way to stop this work.
        privacyJob = CoroutineScope(Dispatchers.Main).launch {
            val result = repository.fetchPrivacyInfo()
            // Only the first entry is used; an empty or null list gives null.
            val privacyInfo = result.data?.firstOrNull()
            //判断上次展示的是否是本协议
            val localAgreeVersion = MmkvUtils.getStringOrDefault(activity.packageName, "key_privacy_version", "")
            val currentVersion = privacyInfo?.protocolVersion ?: ""
            if (null != privacyInfo) {
                if (TextUtils.isEmpty(localAgreeVersion)) {
                    showDialog(false, privacyInfo, isFromTouristLogin)
                } else {
                    // Example: with local "1.0.0" and current "1.0.0", the versions are equal and
                    // onAgreed runs. The dialog appears only when the versions differ and
                    // compareVersions(current, local) returns exactly 1.
                    if (localAgreeVersion == currentVersion || UpdateHelper.compareVersions(currentVersion, localAgreeVersion) != 1) {
                        onAgreed?.invoke()
                    } else {
                        showDialog(true, privacyInfo, isFromTouristLogin)
                    }
                }
            } else {
                // With no agreement from the server, a user with nothing stored still gets the
                // prompt built from default values, while any stored version counts as agreed.
                if (TextUtils.isEmpty(localAgreeVersion)) {
                    showDialog(false, privacyInfo, isFromTouristLogin)
                } else {
                    onAgreed?.invoke()
                }
            }
        }
    }

    fun cancelJob() {
        privacyJob?.cancel()
    }

    private fun showDialog(isUpdate: Boolean, privacyInfo: PrivacyVersionInfo?, isFromTouristLogin: Boolean) {
        var type = "prompt"
        if (isUpdate) {
            type = "update"
        }
        // "1.0.0" is kept only when privacyInfo is null; a non-null info with a null
        // protocolVersion passes an empty string instead.
        var version = "1.0.0"
        var title = ""
        if (null != privacyInfo) {
            version = privacyInfo.protocolVersion ?: ""
            title = privacyInfo.protocolName ?: ""
        }
        PrivacyDialogActivity.start(activity, type, version, title, isFromTouristLogin)
    }
}
