/*
 * Decides whether the server's version should be offered as an update. compareVersions compares
 * dotted version strings numerically, one part at a time. isUpdateNeeded requires the version to
 * be enabled and newer than the built-in 5.19.4. A non-forced update must also be newer than the
 * version the user chose to skip, which is kept in MMKV through saveIgnoredVersion and
 * getIgnoredVersion.
 */
package app.core

import android.text.TextUtils
import app.util.MmkvUtils
import com.sina.ggt.httpprovider.data.AppNewVersion
import kotlin.math.min

class UpdateHelper {

    companion object VersionChecker {

        fun getIgnoredVersion(): String {
            return MmkvUtils.getString3("update_name", "no_update_version")
        }

        @JvmStatic
        fun saveIgnoredVersion(version: String) {
            MmkvUtils.putString2("update_name", "no_update_version", version)
        }


        /**
         * @param newVersion 服务器最新版本
         * @param oldVersion 当前版本
         * @return newVersion>oldVersion:1, newVersion=oldVersion:0, newVersion<oldVersion:-1
         */
        fun compareVersions(newVersion: String, oldVersion: String): Int {
            // An empty string ranks below any non-empty one, and two empty strings are equal.
            val isNewVersionEmpty: Boolean = TextUtils.isEmpty(newVersion)
            val isOldVersionEmpty: Boolean = TextUtils.isEmpty(oldVersion)
            if (isNewVersionEmpty && isOldVersionEmpty) {
                return 0
            } else if (isNewVersionEmpty && !isOldVersionEmpty) {
                return -1
            } else if (!isNewVersionEmpty && isOldVersionEmpty) {
                return 1
            } else {
                val version1Array = newVersion.split(".")
                val version2Array = oldVersion.split(".")
                val minLen = min(version1Array.size, version2Array.size)
                var diff = 0
                var minVersionLength = 0
                for (i in 0 until minLen) {
                    val versionPartClient: String = version1Array[i]
                    val versionPartServer: String = version2Array[i]
                    // Each part is parsed with toInt, so a non-numeric part throws
                    // NumberFormatException.
                    diff = versionPartClient.toInt() - versionPartServer.toInt()
                    if (diff != 0) {
                        break
                    }
                    // Records how many leading parts matched, so the tail loops below begin right
                    // after them.
                    minVersionLength = i + 1
                }
                if (diff == 0) {
                    for (i in minVersionLength until version1Array.size) {
                        if (version1Array[i].toInt() > 0) {
                            return 1
                        }
                    }
                    for (i in minVersionLength until version2Array.size) {
                        if (version2Array[i].toInt() > 0) {
                            return -1
                        }
                    }
                } else {
                    // Example: for "5.20.0" against "5.19.4", index 1 gives 20 - 19 = 1, so the
                    // result is 1.
                    return if (diff > 0) 1 else -1
                }
                return 0
            }
        }

        @JvmStatic
        fun isUpdateNeeded(version: AppNewVersion?): Boolean {
            version ?: return false
            // A null name becomes empty, and compareVersions("", "5.19.4") is -1, so no update is
            // offered.
            val name = version.version ?: ""
            val mayUpdate = version.canEnable() && compareVersions(
                name,
                "5.19.4"
            ) == 1
            // A forced update does not check the version the user skipped.
            return if (version.canForce()) {
                mayUpdate
            } else {
                val ignored = getIgnoredVersion()
                mayUpdate && compareVersions(name, ignored) == 1

            }
        }
    }
}
