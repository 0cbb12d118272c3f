/*
 * Manages skin zip packages and theme preferences. Packages are copied into a "skin" directory
 * next to the app's files directory, either from asset URIs under SKIN_ASSET_PATH or from ordinary
 * file paths. getRelativeSkinPath picks the target name, and checkSkinCacheDir creates any
 * subdirectory that name needs. Themes are stored as JSON strings in the SharedPreferences
 * returned by getPrivateSP, keyed by theme name. Two fixed keys hold only the names of the current
 * and default themes, so a theme must be saved with saveOrUpdateTheme(s) before getCurrentTheme or
 * getDefaultTheme can resolve it.
 */
@file:JvmName("SkinUtil")

package com.sina.ggt.skin.util

import android.content.Context
import androidx.core.content.edit
import com.sina.ggt.skin.SkinConfig
import com.sina.ggt.skin.SkinTheme
import java.io.File

const val SKIN_ASSET = "file:///android_asset/"
const val SKIN_ASSET_PATH = "${SKIN_ASSET}skin/"

const val DIR_NAME = "skin"
const val KEY_CURRENT_THEME_NAME = "current_skin_theme_name"//当前主题
const val KEY_DEFAULT_THEME_NAME = "default_skin_theme_name"//默认皮肤

/**
 * 皮肤缓存目录
 */
fun getSkinCacheDir(context: Context): File {
    // filesDir.parent is the app's data directory, so the skin folder sits beside "files", not
    // inside it. The result of mkdirs is ignored.
    val skinPath = context.filesDir.parent + File.separator + DIR_NAME
    val skinFile = File(skinPath)
    if (!skinFile.exists()) {
        skinFile.mkdirs()
    }
    return skinFile
}

/**
 * 从Assets复制zip皮肤包到缓存目录
 * @param uriString file:///android_asset/skin/开头的zip文件路径；
 *                   file:///android_asset/skin/skin-orange.zip
 * @param cover 目标文件已经存在，是否覆盖
 */
fun copyAssetSkinPackage(context: Context, uriString: String, cover: Boolean = false): File? {
    if (!uriString.startsWith(SKIN_ASSET_PATH)) {
        i("error: copyAssetSkinPackage $uriString not asset file")
        return null
    }
    val relativePath = getRelativeSkinPath(uriString)
    val targetFile = File(getSkinCacheDir(context).absolutePath + File.separator + relativePath)
    if (!targetFile.exists() || cover) {
        checkSkinCacheDir(context, relativePath)
        // With cover set, the old copy is deleted before copying, so the copy never writes over an
        // existing file.
        if (targetFile.exists()) {
            targetFile.delete()
        }
        i("copyAssetSkinPackage: sourceFile: ${uriString}, targetFile: ${targetFile.absolutePath}")
        val assetManager = context.assets
        // Stripping SKIN_ASSET leaves the asset-relative path, e.g. "skin/skin-orange.zip".
        assetManager.copyTo(uriString.replace(SKIN_ASSET, ""), targetFile.absolutePath)
    }
    return targetFile
}

/**
 * 复制皮肤包到缓存目录
 * @param cover 目标文件已经存在，是否覆盖
 */
fun copySkinPackage(context: Context, filePath: String, cover: Boolean = false): File? {
    val skinCacheDir = SkinConfig.getSkinCacheDir(context).absolutePath
    // A path already inside the cache directory is returned as is, without copying, or null if it
    // is gone.
    if (filePath.startsWith(skinCacheDir)) return if (File(filePath).exists()) File(filePath) else null
    val relativePath = getRelativeSkinPath(filePath)
    val targetFile = File(skinCacheDir + File.separator + relativePath)

    // If the source has disappeared but an earlier copy is cached, that cached copy is still
    // returned.
    return if (!File(filePath).exists()) {
        val result = if (targetFile.exists()) {
            i("warning: copySkinPackage $filePath not exists, but cache ${targetFile.absolutePath} exists")
            targetFile
        } else {
            i("error: copySkinPackage $filePath not exists")
            null
        }
        result
    } else {
        if (!targetFile.exists() || cover) {
            checkSkinCacheDir(context, relativePath)

            i("copySkinPackage: sourceFile: $filePath, targetFile: ${targetFile.absolutePath}")

            val from = File(filePath)
            // The guard above means overwrite is false only when the target is absent, so copyTo
            // does not hit an existing file.
            from.copyTo(targetFile, cover)
        }
        return targetFile
    }
}

//删除缓存目录中的皮肤包文件
fun deleteSkinPackage(context: Context, skinName: String) {
    val skinCacheDir = SkinConfig.getSkinCacheDir(context).absolutePath + File.separator + skinName
    val skinCacheFile = File(skinCacheDir)
    if (skinCacheFile.exists()) {
        skinCacheFile.delete()
        i("deleteSkinPackage: ${skinCacheFile.absolutePath}")
    } else {
        i("deleteSkinPackage error: ${skinCacheFile.absolutePath} not exists")
    }
}

/**
 * 返回皮肤包在file目录中的相对路径
 * 路径必须为xxx/xxx.zip形式
 * 可能存在于assets目录下的skin目录中
 */
private fun getRelativeSkinPath(path: String): String {
    var relativePath = path
    // Asset paths keep their subfolders, e.g. "skin/a/b.zip" gives "a/b.zip". Other paths keep
    // only the last segment, e.g. "/sdcard/x/b.zip" gives "b.zip".
    relativePath = if (relativePath.startsWith(SKIN_ASSET_PATH)) {
        relativePath.substring(SKIN_ASSET_PATH.length)
    } else if (relativePath.startsWith(SKIN_ASSET)) {
        relativePath.substring(SKIN_ASSET.length)
    } else if (relativePath.indexOf("/") >= 0) {
        relativePath.substring(relativePath.lastIndexOf("/") + 1)
    } else relativePath
    return relativePath
}

//检查皮肤缓存目录
private fun checkSkinCacheDir(context: Context, relativePath: String) {
    // For "a/b.zip" this creates <skin dir>/a. A bare "b.zip" resolves to the skin directory
    // itself.
    val targetFileName = if (relativePath.lastIndexOf("/") != -1) {
        relativePath.substring(0, relativePath.lastIndexOf("/"))
    } else ""

    val targetDirFile = File(getSkinCacheDir(context).absolutePath + File.separator + targetFileName)
    if (!targetDirFile.exists()) {
        targetDirFile.mkdirs()
    }
}

/*** 下面是主题偏好配置相关方法*/

/**
 * 获取当前正在使用的主题
 */
fun getCurrentTheme(context: Context): SkinTheme? {
    val themeName = context.getPrivateSP().getString(KEY_CURRENT_THEME_NAME, "") ?: ""
    return getTheme(context, themeName)
}

/**
 * 持久化当前正在使用的主题名称
 */
fun saveCurrentTheme(context: Context, themeName: String?) {
    if (themeName.isNullOrEmpty()) {
        context.getPrivateSP()
            .edit {
                remove(KEY_CURRENT_THEME_NAME)
            }
    } else {
        context.getPrivateSP()
            .edit {
                putString(KEY_CURRENT_THEME_NAME, themeName)
            }
    }
}

/**
 * 获取默认主题
 */
fun getDefaultTheme(context: Context): SkinTheme {
    val themeName = context.getPrivateSP().getString(KEY_DEFAULT_THEME_NAME, "") ?: ""
    // If no default name is stored, or getTheme returns null for it, the built-in system theme is
    // returned, so the result is never null.
    return (getTheme(context, themeName) ?: SkinTheme.buildSystemTheme())
}

/**
 * 持久化默认主题的名称
 */
fun saveDefaultTheme(context: Context, themeName: String?) {
    if (themeName.isNullOrEmpty()) {
        context.getPrivateSP()
            .edit {
                remove(KEY_DEFAULT_THEME_NAME)
            }
    } else {
        context.getPrivateSP()
            .edit {
                putString(KEY_DEFAULT_THEME_NAME, themeName)
            }
    }
}

/**
 * 持久化主题列表
 * 当主题名称已存在时，进行更新
 */
fun saveOrUpdateThemes(context: Context, themes: List<SkinTheme>?) {
    // A null list is a no-op. All themes go through one editor and are written with a single
    // apply.
    themes?.also {
        val editor = context.getPrivateSP()
            .edit()
        it.forEach { theme ->
            editor.putString(theme.name, theme.toJson())
        }
        editor.apply()
    }
}

/**
 * 持久化主题
 * 当主题名称已存在时，进行更新
 */
fun saveOrUpdateTheme(context: Context, theme: SkinTheme) {
    context.getPrivateSP()
        .edit {
            putString(theme.name, theme.toJson())
        }
}

/**
 * 根据主题名称获取主题
 */
fun getTheme(context: Context, themeName: String): SkinTheme? {
    val themeJson = context.getPrivateSP().getString(themeName, "")
    return SkinTheme.parseJson(themeJson)
}

/**
 * 移除主题
 */
fun removeTheme(context: Context, themeName: String) {
    context.getPrivateSP()
        .edit {
            remove(themeName)
        }
}

/**
 * 判断两个主题是否相同
 */
fun isSameTheme(theme1: SkinTheme, theme2: SkinTheme): Boolean {
    return theme1.name == theme2.name
}

/**
 * @param newsTheme 新主题信息
 * @param theme 本地存储的信息
 */
fun isNewsTheme(newsTheme: SkinTheme, theme: SkinTheme?): Boolean {
    // Returns true when there is no stored theme, the names differ, or either version is higher.
    // Example: stored versionCode 3 and new 4 gives true. Same name with equal or lower codes
    // gives false.
    if (theme == null
        || !isSameTheme(newsTheme, theme)
        || newsTheme.versionCode > theme.versionCode
        || newsTheme.appVersionCode > theme.appVersionCode
    ) return true
    return false
}
