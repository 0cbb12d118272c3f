/*
 * Singleton that owns the Resources of the active skin. Loading a theme copies its package into
 * private storage when needed, builds a Resources over it on an AsyncTask, persists the theme
 * through SkinUtil and then, on the main thread, publishes the new state and tells attached
 * ISkinUpdate observers. The getters turn an app resource id into its entry name, look that name
 * up in the skin package and fall back to the app's own resource. init must first receive an
 * Application, since most methods use the stored context.
 */
package com.sina.ggt.skin;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sina.ggt.skin.listener.ILoaderListener;
import com.sina.ggt.skin.listener.ISkinLoader;
import com.sina.ggt.skin.listener.ISkinUpdate;
import com.sina.ggt.skin.util.ContextUtil;
import com.sina.ggt.skin.util.LogUtil;
import com.sina.ggt.skin.util.ResourcesUtil;
import com.sina.ggt.skin.util.SharedPreferencesUtil;
import com.sina.ggt.skin.util.SkinUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤管理类
 * 获取，更新，缓存
 */

public final class SkinManager implements ISkinLoader {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        static SkinManager INSTANCE = new SkinManager();
    }

    public static SkinManager getInstance() {
        return SkinManager.Holder.INSTANCE;
    }

    private SkinManager() {
    }

    /**
     * Null until init receives an Application.
     */
    private Context context;
    private boolean isSystemSkin = false; //使用外部皮肤为fasle 否则为true
    private boolean debug = false;
    /**
     * Compared with requested themes to decide whether a load is needed; it starts as the system
     * theme.
     */
    private SkinTheme currentTheme = SkinTheme.buildSystemTheme(); // 当前皮肤
    private String skinPackageName; //外部皮肤包名
    /**
     * Null before the first load and after a failed one. It holds the app resources after
     * restoreSystemTheme and the skin resources after a successful load. The getters fall back to
     * app resources while it is null.
     */
    private Resources mResources;
    /**
     * Created on first attach.
     */
    private List<ISkinUpdate> skinObservers; //观察者列表
    /**
     * Guards the check-and-load in doInBackground so two tasks do not build Resources at the same
     * time.
     */
    private Object lock = new Object();

    /**
     * 获取自定义的皮肤包路径
     *
     * @return
     */
    private static String getCustomSkinPath(Context context) {
        return SharedPreferencesUtil.find(ContextUtil.getPrivateSP(context), "skin_custom_path", "skin_default");
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Any other context is rejected with only a log line, leaving context null, so later calls
        // that use it throw NullPointerException.
        if (!(context instanceof Application)) {
            LogUtil.e("SkinManager init error ,need a application");
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * 是否为调试模式
     *
     * @return
     */
    public boolean isDebug() {
        return this.debug;
    }

    /**
     * 设置是否为调试模式，默认为false
     *
     * @param debug 调试模式下，每次加载皮肤都需要重新复制皮肤包
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
        // Also switches LogUtil output. With debug on, every load copies the package again (see
        // isNeedCopy).
        LogUtil.setDEBUG(debug);
    }


    /**
     * 注册一个皮肤主题。
     */
    public void registerSkinTheme(SkinTheme theme) {
        // isNeedCopy is set from SkinUtil.isNewsTheme, comparing the theme with the one already
        // stored under the same name. The load step re-copies the package when the flag is true.
        SkinTheme old = getTheme(theme.name);
        theme.isNeedCopy = SkinUtil.isNewsTheme(theme, old);
        SkinUtil.saveOrUpdateTheme(context, theme);
    }


    /**
     * 获取已有的皮肤主题
     */
    public SkinTheme getTheme(String name) {
        return SkinUtil.getTheme(context, name);
    }


    /**
     * 设置默认的皮肤主题。
     * 应用会优先加载该皮肤。
     *
     * @param skinName ，自定义皮肤主题之前先{@link #registerSkinTheme(SkinTheme)}
     */
    public void setDefaultSkinTheme(String skinName) {
        SkinUtil.saveDefaultTheme(context, skinName);
    }

    /**
     * 返回当前皮肤
     */
    public SkinTheme getCurrentSkin() {
        return currentTheme;
    }

    /**
     * 还原默认的皮肤。
     * {@link #setDefaultSkinTheme(String)}
     */
    public void restoreDefaultTheme() {
        restoreDefaultTheme(null);
    }

    /**
     * 还原默认的皮肤。
     * {@link #setDefaultSkinTheme(String)}
     *
     * @param skinLoaderListener
     */
    public void restoreDefaultTheme(ILoaderListener skinLoaderListener) {
        // There are three outcomes. An empty default path switches to system resources and reports
        // success at once. A default equal to the current theme reports success without loading.
        // Any other default starts an async load whose listener later gets onSuccess or onFailed.
        SkinTheme defaultTheme = SkinUtil.getDefaultTheme(context);
        if (TextUtils.isEmpty(defaultTheme.path)) {
            restoreSystemTheme();
            if (skinLoaderListener != null) {
                skinLoaderListener.onSuccess();
            }
        } else {
            if (!SkinUtil.isSameTheme(defaultTheme, currentTheme)) {
                load(defaultTheme, skinLoaderListener);
            } else {
                if (skinLoaderListener != null) {
                    skinLoaderListener.onSuccess();
                }
            }
        }
    }

    /**
     * 还原到系统资源
     */
    public void restoreSystemTheme() {
        // Clears the saved current theme, points mResources at the app resources and notifies
        // observers synchronously on the calling thread.
        SkinUtil.saveCurrentTheme(context, null);
        currentTheme = SkinTheme.buildSystemTheme();
        isSystemSkin = true;
        mResources = context.getResources();
        notifySkinUpdate();
    }

    /**
     * 加載當前主題，如果主題地址為空，返回默認的主題。
     */
    public void loadSkin() {
        loadSkin(SkinUtil.getCurrentTheme(context));
    }

    /**
     * 加載指定的主題，如果主題地址為空，返回默认的主题。
     *
     * @param theme
     */
    public void loadSkin(SkinTheme theme) {
        loadSkin(theme, null);
    }

    /**
     * 加載指定的主題，如果主題地址為空，返回默認的主題。
     *
     * @param theme
     * @param skinLoaderListener
     */
    public void loadSkin(SkinTheme theme, ILoaderListener skinLoaderListener) {
        // A null theme becomes the default one. An unchanged theme only reports success, an empty
        // path restores the system theme, and any other theme loads asynchronously.
        if (theme == null) {
            theme = SkinUtil.getDefaultTheme(context);
        }

        //主题是否变化
        if (SkinUtil.isNewsTheme(theme, currentTheme)) {
            if (TextUtils.isEmpty(theme.path)) {
                LogUtil.i("load theme path is null, so use system theme");
                restoreSystemTheme();
                if (skinLoaderListener != null) {
                    skinLoaderListener.onSuccess();
                }
            } else {
                LogUtil.i("load theme path: " + theme.path);
                load(theme, skinLoaderListener);
            }
        } else {
            LogUtil.i("load theme, current theme no changed, path " + theme.path);
            if (skinLoaderListener != null) {
                skinLoaderListener.onSuccess();
            }
        }
    }

    /**
     * 加载当前主题。
     *
     * @param skinLoaderListener
     */
    public void loadSkin(ILoaderListener skinLoaderListener) {
        // Skips the null, change and empty-path checks of loadSkin(theme, listener) and goes
        // straight to load, where doInBackground still compares themes.
        load(SkinUtil.getCurrentTheme(context), skinLoaderListener);
    }

    @SuppressLint("StaticFieldLeak")
    private void load(SkinTheme theme, final ILoaderListener callback) {
        // onPreExecute and onPostExecute run on the main thread and doInBackground runs on a
        // worker. loadedTheme and loadedPackageName are set only when new Resources are built, so
        // only then does onPostExecute replace the current theme.
        new AsyncTask<SkinTheme, Void, Resources>() {
            private String loadedPackageName;
            private SkinTheme loadedTheme;

            /**
             * 主题是否没有变化或者是调试模式下，如果主题有变化，则更新，反之复用已解压的资源文件。
             *
             * @param theme
             * @return
             */
            private boolean isNeedCopy(SkinTheme theme) {
                // A copy is forced either by the theme flag or by debug mode.
                return theme.isNeedCopy || debug;
            }


            /**
             * 资源加载
             * @param theme
             * @return
             */
            private String prepareSkinPackage(SkinTheme theme) {
                if (theme.path.startsWith("file:///android_asset/")) {
                    File file = copyAssetSkinPackage(theme.path, isNeedCopy(theme));
                    return file.getAbsolutePath();
                } else {
                    final String realPath = Uri.parse(theme.path).getPath();
                    final String cachePath = SkinConfig.getSkinCacheDir(context).getAbsolutePath();
                    if (!realPath.startsWith(cachePath)) {
                        File file = copySkinPackage(realPath, isNeedCopy(theme));
                        return file != null ? file.getAbsolutePath() : null;
                    } else {
                        return realPath;
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            protected Resources doInBackground(SkinTheme... params) {
                try {
                    // Any other argument count returns null, which onPostExecute treats as a
                    // failure.
                    if (params.length == 1) {
                        SkinTheme theme = params[0];
                        //判断主题是否有变化
                        if (SkinUtil.isNewsTheme(theme, currentTheme)) {
                            synchronized (lock) {
                                if (SkinUtil.isNewsTheme(theme, currentTheme)) {
                                    // An empty path, a failed copy or a missing file returns null,
                                    // which ends in onFailed and the system theme.
                                    if (TextUtils.isEmpty(theme.path)) {
                                        return null;
                                    }

                                    String skinPkgPath = prepareSkinPackage(theme);
                                    if (TextUtils.isEmpty(skinPkgPath)) {
                                        return null;
                                    }

                                    File file = new File(skinPkgPath);
                                    if (!file.exists()) {
                                        return null;
                                    }
                                    LogUtil.i("load skin package: " + skinPkgPath);

                                    // The archive's package name is kept for the name lookups in
                                    // ResourcesUtil. An unreadable archive gives a null
                                    // PackageInfo, and the resulting exception is caught below as
                                    // a failed load.
                                    PackageInfo mInfo = context.getPackageManager().getPackageArchiveInfo(skinPkgPath, PackageManager.GET_ACTIVITIES);
                                    loadedPackageName = mInfo.packageName;

                                    // addAssetPath is reached by reflection because it is not
                                    // public API. The new Resources reuses the app's display
                                    // metrics and configuration so qualifiers resolve as they do
                                    // for the app.
                                    AssetManager assetManager = AssetManager.class.newInstance();
                                    Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                                    addAssetPath.invoke(assetManager, skinPkgPath);

                                    Resources superRes = context.getResources();
                                    Resources skinResource = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());

                                    // These steps persist on the worker thread, before
                                    // publication. The theme becomes the saved current one and its
                                    // copy flag is cleared, so later loads reuse the copied
                                    // package unless debug is on.
                                    SkinUtil.saveCurrentTheme(context, theme.name);
                                    loadedTheme = theme;
                                    theme.isNeedCopy = false;
                                    SkinUtil.saveOrUpdateTheme(context, theme);
                                    return skinResource;
                                } else {
                                    return mResources;
                                }
                            }
                        } else {
                            return mResources;
                        }
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Resources result) {
                // Identity comparison: a reused mResources leaves update false. Observers are
                // therefore notified only for new Resources, and after the callback's onSuccess.
                boolean update = (mResources != result); // 判断resources变了没有
                mResources = result;
                if (mResources != null) {
                    if (loadedTheme != null) {
                        skinPackageName = loadedPackageName;
                        currentTheme = loadedTheme;
                        isSystemSkin = false;
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (update) {
                        notifySkinUpdate(); // 回调
                    }
                } else {
                    // On failure only the flags are reset. mResources stays null so the getters
                    // use app resources, the saved current theme is kept and observers are not
                    // notified.
                    isSystemSkin = true;
                    currentTheme = SkinTheme.buildSystemTheme();
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        }.execute(theme);
    }

    /**
     * 添加观察者
     *
     * @param observer
     */
    @Override
    public void attach(ISkinUpdate observer) {
        // Null and already attached observers are ignored, so each observer is notified at most
        // once per update.
        if (observer == null)
            return;
        if (skinObservers == null) {
            skinObservers = new ArrayList<>();
        }
        if (!skinObservers.contains(observer)) {
            skinObservers.add(observer);
        }
    }

    /**
     * 移除观察者
     *
     * @param observer
     */
    @Override
    public void detach(ISkinUpdate observer) {
        if (skinObservers == null)
            return;
        if (skinObservers.contains(observer)) {
            skinObservers.remove(observer);
        }
    }

    /**
     * 通知皮肤包有变化
     */
    @Override
    public void notifySkinUpdate() {
        // Iterates the live list, so an observer must not attach or detach inside onThemeUpdate;
        // doing so would throw ConcurrentModificationException.
        if (skinObservers == null) {
            return;
        }
        for (ISkinUpdate observer : skinObservers) {
            observer.onThemeUpdate(currentTheme);
        }
    }

    /**
     * 动态获取外部皮肤包字符串
     *
     * @param resId
     */
    public String getString(int resId, Object... formatArgs) {
        // Looks the id's entry name up in the skin package: an id named "title" is read as "title"
        // from skinPackageName. A null result falls back to the app string.
        if (mResources == null || isSystemSkin) {
            return context.getResources().getString(resId, formatArgs);
        } else {
            String resName = context.getResources().getResourceEntryName(resId);
            String originalStr = ResourcesUtil.getString(mResources, resName, skinPackageName, formatArgs);
            return (originalStr == null ? context.getResources().getString(resId, formatArgs) : originalStr);
        }
    }

    /**
     * 动态获取外部皮肤包颜色
     *
     * @param resId
     * @return
     */
    public int getColor(int resId) {
        if (mResources == null || isSystemSkin) {
            return context.getResources().getColor(resId);
        } else {
            String resName = context.getResources().getResourceEntryName(resId);
            // A skin color of 0, which is fully transparent black, cannot be told apart from a
            // missing one and also falls back to the app color.
            int color = ResourcesUtil.getColor(mResources, resName, skinPackageName);
            return (color == 0 ? context.getResources().getColor(resId) : color);
        }
    }

    /**
     * 动态获取外部皮肤包图标
     *
     * @param resId
     * @return
     */
    public Drawable getMipmap(int resId) {
        return getDrawable(resId, true);
    }

    /**
     * 动态获取外部皮肤包图标
     *
     * @param resId
     * @return
     */
    public Drawable getDrawable(int resId) {
        return getDrawable(resId, false);
    }

    /**
     * 动态获取外部皮肤包图标
     *
     * @param resId
     * @param isMipmap
     * @return
     */
    private Drawable getDrawable(int resId, boolean isMipmap) {
        // isMipmap is passed through to ResourcesUtil; a null drawable falls back to the app one.
        if (mResources == null || isSystemSkin) {
            return context.getResources().getDrawable(resId);
        } else {
            String resName = context.getResources().getResourceEntryName(resId);
            Drawable originDrawable = ResourcesUtil.getDrawable(mResources, resName, skinPackageName, isMipmap);
            return originDrawable == null ? context.getResources().getDrawable(resId) : originDrawable;
        }
    }

    /**
     * 动态获取外部皮肤包颜色
     *
     * @param resId
     * @param isMipmap
     * @return
     */
    public ColorStateList getColorStateList(int resId, boolean isMipmap) {
        if (mResources == null || isSystemSkin) {
            return context.getResources().getColorStateList(resId);
        } else {
            String resName = context.getResources().getResourceEntryName(resId);
            ColorStateList originList = ResourcesUtil.getColorStateList(mResources, resName, skinPackageName, isMipmap);
            return originList == null ? context.getResources().getColorStateList(resId) : originList;
        }
    }

    /**
     * 动态获取外部皮肤包颜色
     *
     * @param resId
     * @return
     */
    public ColorStateList getColorStateList(int resId) {
        return getColorStateList(resId, false);
    }

    /**
     * 是否使用外部皮肤包
     *
     * @return
     */
    public boolean isExternalSkin() {
        // True only while a loaded skin is active; a failed load or restoreSystemTheme makes it
        // false.
        return !isSystemSkin && mResources != null;
    }

    /**
     * 获取外部皮肤包Resources
     *
     * @return
     */
    public Resources getResources() {
        // May be null or the app's own resources; see the mResources field.
        return mResources;
    }

    /**
     * 复制asset路径的皮肤包到私有文件夹
     *
     * @param assetPath
     * @return
     */
    public File copyAssetSkinPackage(String assetPath) {
        // useCache defaults to true here, while prepareSkinPackage passes isNeedCopy in that
        // position.
        return copyAssetSkinPackage(assetPath, true);
    }

    /**
     * 复制asset路径的皮肤包到私有文件夹
     *
     * @param assetPath
     * @param useCache
     * @return
     */
    public File copyAssetSkinPackage(String assetPath, boolean useCache) {
        return SkinUtil.copyAssetSkinPackage(context, assetPath, useCache);
    }

    /**
     * 复制SD卡路径的皮肤包到私有文件夹
     *
     * @param srcPath
     * @return
     */
    public File copySkinPackage(String srcPath) {
        return copySkinPackage(srcPath, true);
    }

    /**
     * 复制SD卡路径的皮肤包到私有文件夹
     *
     * @param srcPath
     * @param useCache
     * @return
     */
    public File copySkinPackage(String srcPath, boolean useCache) {
        return SkinUtil.copySkinPackage(context, srcPath, useCache);
    }

    /**
     * 删除某个目录的皮肤包文件
     *
     * @param skinPkgPath
     */
    public void deleteSkinPackage(String skinPkgPath) {
        // Each package helper delegates to SkinUtil with the stored context, so init must have run
        // first.
        SkinUtil.deleteSkinPackage(context, skinPkgPath);
    }
}
