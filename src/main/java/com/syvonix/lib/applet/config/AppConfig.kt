// Written from its callers (the applet's audio and file system APIs in pending/): where the open applet's files are. Its
// source is where the package was unzipped; "finfile://usr/..." paths are the applet's user data,
// "finfile://store/..." its saved files and other "finfile://..." paths its temporary files, each in the
// applet's own folder.
package com.syvonix.lib.applet.config

import android.content.Context
import com.syvonix.lib.applet.utils.StorageUtils
import java.io.File

class AppConfig(private val storeName: String?, private val frameworkVersion: String?, private val appId: String?) {

    /** The unzipped source folder, with a trailing slash. */
    fun getMiniAppSourcePath(context: Context): String =
        StorageUtils.getMiniAppSourceDir(context, storeName, frameworkVersion, appId).absolutePath + "/"

    /** The file a "finfile://usr/..." path names. */
    fun getUserDataFileAbsolutePath(context: Context, path: String): String =
        within(dataDir(context, "usr"), path.removePrefix(USR))

    /** The file a "finfile://..." path names: user data, saved files or (any other) temporary files. */
    fun getFinFileAbsolutePath(context: Context, path: String): String = when {
        path.startsWith(USR) -> getUserDataFileAbsolutePath(context, path)
        path.startsWith(STORE) -> within(dataDir(context, "store"), path.removePrefix(STORE))
        else -> within(dataDir(context, "temp"), path.removePrefix(TEMP).removePrefix(FIN_FILE))
    }

    /** The file a path names: a "finfile://..." path as above, any other path in the applet's source. */
    fun getLocalFileAbsolutePath(context: Context, path: String): String =
        if (path.startsWith(FIN_FILE)) getFinFileAbsolutePath(context, path)
        else within(getMiniAppSourcePath(context), path.removePrefix("/"))

    /** The applet's temporary files folder (made when missing), with a trailing slash. */
    fun getMiniAppTempPath(context: Context): String = dataDir(context, "temp").also { File(it).mkdirs() }

    /** Joins [rel] to the folder [base]; a result outside that folder gives "", which callers refuse. */
    private fun within(base: String, rel: String): String {
        val root = File(base).normalize()
        return if (File(root, rel).normalize().startsWith(root)) base + rel else ""
    }

    private fun dataDir(context: Context, kind: String): String =
        File(context.filesDir, "appletdata/${storeName.orEmpty()}/${appId.orEmpty()}/$kind").absolutePath + "/"

    private companion object {
        const val FIN_FILE = "finfile://"
        const val USR = "finfile://usr/"
        const val STORE = "finfile://store/"
        const val TEMP = "finfile://temp/"
    }
}
