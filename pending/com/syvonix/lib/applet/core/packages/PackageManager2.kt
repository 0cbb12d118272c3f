/*
 * Works out which applet package holds a requested page and makes sure that package is unpacked
 * under the applet's source directory before pages load. A dependent subpackage also needs the
 * main app package. The package list is set from outside through setPackages. initPackages chooses
 * a start path and runs getPackages in the background, then signals the package load handler on
 * the UI thread. preparePackage has three routes: copy the archive from assets, reuse a downloaded
 * archive whose MD5 matches, or ask the host process over AIDL to download it; any archive not yet
 * extracted is then unzipped. A separate set records the script URLs reported as loaded, which
 * isPageLoaded checks.
 */
package com.syvonix.lib.applet.core.packages

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.core.extensions.doAsync
import com.syvonix.lib.applet.core.extensions.getPageName
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.IpcCallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.DigestUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipListener
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.io.InputStream

/**
 * Config and app info are read from the activity on each access, so they always reflect the
 * activity's current fields.
 */
class PackageManager2(private val activity: FinAppHomeActivity) {

    /**
     * Null until setPackages is called. While it is null or empty, getPackages skips package
     * preparation and only checks for a plain page file under appDir.
     */
    private var packages: List<Package>? = null

    private val appConfig: AppConfig
        get() = activity.mAppConfig
    private val finAppInfo: FinAppInfo
        get() = activity.mFinAppInfo

    /**
     * Recomputed on each access from the store name, framework version and app id. Every package
     * is extracted into this same directory.
     */
    val appDir: File
        get() = StorageUtil.getMiniAppSourceDir(
            activity, finAppInfo.finStoreConfig.storeName, finAppInfo.frameworkVersion, finAppInfo.appId
        )

    /**
     * Only grows. URLs are added by onPackageLoad and onPackagesLoad and are never removed within
     * this class, so isPageLoaded stays true once a URL is reported.
     */
    private val loadedPackageJss: HashSet<String> by lazy { HashSet<String>() }

    /**
     * The first entry named __APP__. It is null when packages are unset or no entry has that name.
     */
    val appPackage: Package? get() = packages?.firstOrNull { it != null && isAppPackage(it) }

    fun initPackages() {
        // Priority order: a non-blank pageURL from the start params replaces rootPath. Only if the
        // result is blank after the leading slash is stripped does the app package's first page
        // fill in. For example, pageURL "/pages/index" becomes "pages/index".
        var path: String = appConfig.rootPath
        val startParams = AppletContainer.getStartParams()
        FinAppTrace.d("PackageManager", "initPackages startParams : $startParams")
        if (startParams != null) {
            val pageURL = startParams.pageURL
            if (!pageURL.isNullOrBlank()) {
                path = pageURL
            }
        }
        path = path.removePrefix("/")
        if (path.isBlank()) {
            val pages = appPackage?.pages
            if (!pages.isNullOrEmpty()) {
                path = pages[0] ?: ""
            }
        }
        FinAppTrace.d("PackageManager", "initPackages path : $path")
        // pack serves only as a gate: if neither the page's package nor the app package exists,
        // nothing is loaded. getPackages resolves the package again itself.
        var pack = appPackage
        if (path.isNotBlank()) {
            val pagePackage = findPackageByPage(path)
            if (pagePackage != null) {
                pack = pagePackage
            }
        }
        FinAppTrace.d("PackageManager", "initPackages pack : $pack")
        if (pack == null) return
        // getPackages is synchronized and may touch disk, so it runs through doAsync. Only success
        // is forwarded to the load handler, posted to the UI thread; errors are just logged.
        doAsync {
            getPackages(path, object : FinCallback<List<Package>> {
                override fun onSuccess(result: List<Package>) {
                    FinAppTrace.d("PackageManager", "initPackages getPackages onSuccess")

                    activity.runOnUiThread {
                        AppletContainer.getPackageLoadHandler().onPackagesReady()
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    FinAppTrace.e("PackageManager", "initPackages getPackages onError $errCode, $errMsg")
                }

                override fun onProgress(progress: Int, msg: String?) {
                }
            })
        }
    }

    fun hasPackages(): Boolean {
        // False both when the list is null and when it is empty.
        return packages?.isEmpty() == false
    }

    fun setPackages(packages: List<Package>?) {
        this.packages = packages
    }

    /**
     * Null or blank URLs are ignored.
     */
    fun onPackageLoad(url: String?) {
        url ?: return
        if (url.isBlank()) return
        loadedPackageJss.add(url)
        FinAppTrace.d("PackageManager", "onPackageLoad $loadedPackageJss")
    }

    fun isAppPackage(pack: Package): Boolean {
        // Identification is by name alone; filename and pages are not consulted.
        return pack.name == "__APP__"
    }

    /**
     * Returns the first non-null package with any page path that, after replacePluginUrl and
     * removal of a trailing ".html", equals the argument's page name. A stored "pages/a.html"
     * therefore matches the page name "pages/a".
     */
    fun findPackageByPage(page: String?): Package? {
        val pageName = page.getPageName()
        if (pageName.isBlank()) return null
        val packages = this.packages ?: return null
        return packages.firstOrNull {
            it?.pages?.firstOrNull { pagePath ->
                activity.mAppConfig.replacePluginUrl(pagePath)
                    .removeSuffix(".html") == pageName
            } != null
        }
    }

    /**
     * Falls back to "<name>.zip" in the archive directory when filename is null or blank.
     */
    private fun getPackageFile(pack: Package): File {
        val dir = StorageUtil.getPackageArchiveDir(activity, finAppInfo)
        val filename = pack.filename
        val fileName = if (filename.isNullOrBlank()) "${pack.name}.zip" else filename

        return File(dir, fileName)
    }

    fun isPackageExtracted(packName: String): Boolean {
        return StorageUtil.isPackageUnzipped(activity, finAppInfo, packName)
    }

    @Synchronized
    fun getPackages(path: String?, callback: FinCallback<List<Package>>) {
        FinAppTrace.d("PackageManager", "getPackages path : $path")
        if (path == null || path.isBlank()) {
            callback.onError(-1, activity.getString(R.string.fin_applet_page_not_found))
            return
        }

        val appDir = appDir

        if (hasPackages()) {
            val pack = findPackageByPage(path)
            if (pack == null) {
                callback.onError(-2, activity.getString(R.string.fin_applet_package_not_found))
                return
            }
            FinAppTrace.d("PackageManager", "getPackages pack : $pack")

            // 当前包是 APP 包或独立包
            val isAppPackage = isAppPackage(pack) || pack.independent == true
            if (isAppPackage) {
                preparePackage(pack, object : FinCallback<Package> {
                    override fun onSuccess(result: Package?) {
                        val list = arrayListOf<Package>()
                        list.add(pack)

                        callback.onSuccess(list)
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        callback.onError(-3, errMsg)
                    }

                    override fun onProgress(progress: Int, msg: String?) {
                        callback.onProgress(progress, msg)
                    }
                })
            } else {
                // 先准备 APP 包
                val appPackage = appPackage
                if (appPackage == null) {
                    callback.onError(-4, "App package dose not exist")
                    return
                }
                // The subpackage is prepared only inside the app package's success callback. The
                // result list puts the subpackage first and the app package second.
                preparePackage(appPackage, object : FinCallback<Package> {
                    override fun onSuccess(result: Package?) {
                        // APP 包准备完后，再准备当前子包
                        preparePackage(pack, object : FinCallback<Package> {
                            override fun onSuccess(result: Package?) {
                                val list = arrayListOf<Package>()
                                list.add(pack)
                                list.add(appPackage)

                                callback.onSuccess(list)
                            }

                            override fun onError(errCode: Int, errMsg: String?) {
                                callback.onError(-6, errMsg)
                            }

                            override fun onProgress(progress: Int, msg: String?) {
                                callback.onProgress(progress, msg)
                            }
                        })
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        callback.onError(-5, errMsg)
                    }

                    override fun onProgress(progress: Int, msg: String?) {
                        callback.onProgress(progress, msg)
                    }
                })
            }
        } else {
            // Without a package list the applet is treated as plain files under appDir, and
            // success carries an empty list.
            val pageFile = File(appDir, path)
            if (pageFile.exists()) {
                callback.onSuccess(emptyList())
            } else {
                callback.onError(-7, "Page file dose not exist")
            }
        }
    }

    /**
     * Exact string match against the URLs recorded so far.
     */
    fun isPageLoaded(url: String?): Boolean {
        url ?: return false
        if (url.isBlank()) return false
        return loadedPackageJss.contains(url)
    }

    /**
     * Counts completions across all packages and calls onResult(true) once the count reaches the
     * list size. Errors advance the counter too, so onResult is only ever called with true.
     */
    fun loadAssetPackages(packages: List<Package>, onResult: (success: Boolean) -> Unit) {
        val size = packages.size
        var index = 0
        val onSuccess = {
            index++
            if (index == size) {
                onResult(true)
            }
        }

        packages.forEach {
            loadFromAssets(it, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    FinAppTrace.d("PackageManager", "getLocalAssetsPackage onSuccess $result")
                    onSuccess()
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    FinAppTrace.d("PackageManager", "getLocalAssetsPackage onError $errCode, $errMsg")

                    // TODO 这里的加载失败要不要影响最后结果
                    onSuccess()
                }

                override fun onProgress(progress: Int, msg: String?) {
                }
            })
        }
    }

    private fun loadFromAssets(
        pack: Package, callback: FinCallback<Package>
    ) {
        // An already extracted package finishes at once. Otherwise the archive is copied from
        // assets only if it is not already in the archive directory, then unzipped. The asset is
        // looked up as name plus ".zip" whatever pack.filename says, while the copy target follows
        // getPackageFile.
        val isExtracted = isPackageExtracted(pack.name ?: "")
        if (isExtracted) {
            callback.onSuccess(pack)
        } else {
            val file = getPackageFile(pack)
            if (!file.exists()) {
                try {
                    val fileName = "${pack.name}.zip"
                    val input: InputStream = activity.assets.open(fileName)
                    FileUtils.copyStreamToFile(
                        input,
                        file.absolutePath
                    )
                } catch (e: Exception) {
                    // A failed copy reports -1 and returns before any unzip is tried.
                    e.printStackTrace()
                    callback.onError(-1, e.localizedMessage)
                    return
                }
            }
            unzipPackage(pack, file, callback)
        }
    }

    private fun unzipPackage(pack: Package, file: File, callback: FinCallback<Package>) {
        // All packages share appDir. The map passed along pairs the archive entry
        // __subPackageConfig.json with a per-package name, for example
        // "sub1_subPackageConfig.json" for package sub1.
        callback.onProgress(1, "unzipPackageArchiveFile start")
        unzipFile(
            file,
            appDir,
            mapOf("__subPackageConfig.json" to pack.getSubPackageConfigJsonFileName()),
            object : FinCallback<Any> {
                override fun onSuccess(result: Any?) {
                    callback.onSuccess(pack)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    callback.onError(errCode, errMsg)
                }

                // Unzip progress is not forwarded; only the start marker above reaches the caller.
                override fun onProgress(progress: Int, msg: String?) {
                }
            })
    }

    private fun unzipFile(
        file: File, destDir: File, config: Map<String, String>, callback: FinCallback<Any>
    ) {
        val name = file.name
        // The third argument is a digest of a fixed prefix joined to the app id, so it differs per
        // applet. Any unzip failure reaches the caller as code -1 with the listener's message.
        ZipUtils.unzipFile(
            file.absolutePath,
            destDir.absolutePath,
            DigestUtils.digest("miniprogram" + finAppInfo.appId),
            config,
            object : ZipListener {
                override fun onSuccess() {
                    FinAppTrace.d("PackageManager", "unzipFile onSuccess $name")
                    callback.onSuccess(null)
                }

                override fun onStarted() {
                    FinAppTrace.d("PackageManager", "unzipFile onStarted $name")
                }

                override fun onFailure(message: String?) {
                    FinAppTrace.d("PackageManager", "unzipFile onFailure $name : $message")
                    callback.onError(-1, message)
                }
            })
    }


    /**
     * Bulk form of onPackageLoad; a null or empty list is ignored.
     */
    fun onPackagesLoad(packages: List<String>?) {
        packages ?: return
        if (packages.isEmpty()) return
        loadedPackageJss.addAll(packages)
        FinAppTrace.d("PackageManager", "onPackageLoad $loadedPackageJss")
    }

    private fun preparePackage(
        pack: Package, callback: FinCallback<Package>
    ) {
        // Applets marked as local assets never download and skip the MD5 check entirely.
        if (AppletContainer.isLocalAssetsApplet()) {
            // 本地包加载
            loadFromAssets(pack, callback)
            return
        }

        // The file counts as downloaded only when it exists, its MD5 is non-blank and that MD5
        // equals pack.fileMd5. A null expected MD5 therefore always leads to a download.
        val fileMd5 = pack.fileMd5
        val file = getPackageFile(pack)
        val localMd5 = FileUtils.getFileMd5(file)

        // 比较文件的 md5 与下载的 md5
        // 比较文件下载完成并且比较 md5 相等
        val fileDownloaded = file.exists() && !localMd5.isNullOrBlank() && fileMd5 == localMd5
        if (!fileDownloaded) {
            // 下载文件
            callback.onProgress(0, "downloadSubpackage start")
            // The download runs in the host process over AIDL, receiving app info and package as
            // JSON. On success the archive is looked up again at getPackageFile rather than at the
            // returned filePath. The lambda returns null.
            activity.invokeAidlServerApi("downloadSubpackage") {
                try {
                    it.downloadSubpackage(
                        gSon.toJson(finAppInfo),
                        gSon.toJson(pack),
                        object : IpcCallback.Stub() {
                            override fun onFailure(resultCode: Int, errMsg: String?) {
                                callback.onError(-2, "Download subpackage failed")
                            }

                            override fun onSuccess(filePath: String?) {
                                val packageFile = getPackageFile(pack)
                                if (packageFile.exists()) {
                                    unzipPackage(pack, packageFile, callback)
                                } else {
                                    callback.onError(-1, "Download subpackage file dose not exist")
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onError(-3, e.localizedMessage)
                }
                null
            }

        } else {
            // 已下载的情况，直接解压
            val isExtracted = isPackageExtracted(pack.name ?: "")
            if (isExtracted) {
                callback.onSuccess(pack)
            } else {
                unzipPackage(pack, file, callback)
            }
        }
    }

    companion object {
        /**
         * Builds the per-package config file name used by unzipPackage. A null name yields
         * "null_subPackageConfig.json".
         */
        fun Package.getSubPackageConfigJsonFileName(): String {
            return name + "_subPackageConfig.json"
        }
    }
}
