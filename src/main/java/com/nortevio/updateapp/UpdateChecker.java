/*
 * Singleton that asks a server whether a newer app version exists, decides whether to open the
 * update screen, and starts the APK download. A check flows from requestUpdateInfo, which builds
 * the query URL from checkUrl, through the guards in startCheckTask. CheckUpdateTask then fetches
 * the body off the main thread, and handleResult parses it on the main thread and may call
 * startUpdateActivity. The checking flag blocks overlapping checks, and showToast separates
 * user-started checks from automatic ones. Shared preferences hold the ignored version code and
 * per-version prompt counts. context and checkUrl must be assigned before any check.
 */
package com.nortevio.updateapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

import org.json.JSONObject;

import com.nortevio.silver.R;

@NBSInstrumented
public class UpdateChecker {
    /**
     * Created lazily by getInstance using double-checked locking.
     */
    public static UpdateChecker instance;
    public int marketId;
    public long versionCode;
    public String checkUrl;
    public Context context;
    public CheckUpdateTask checkTask;
    public DownloadTask downloader = new DownloadTask();
    /**
     * Rewritten by every request. True means a user-started check that reports by toast and skips
     * the ignore and limit rules.
     */
    public boolean showToast = false;
    public File apkFile;
    public String versionId;
    /**
     * Set when a check starts and cleared in handleResult, so a second check is refused while one
     * is in flight.
     */
    public boolean checking = false;
    public DownloadNotifier notifier;
    public Toast toast;

    // Maximum number of automatic prompts per version; null means no limit
    public Integer maxCheckCount;

    public class CheckUpdateTask extends AsyncTask<String, Object, String> {

        @Override
        public String doInBackground(String... params) {
            // Logs the full request URL under the tag "tag".
            android.util.Log.i("tag", params[0]);
            // Returns null on any error or non-200 status, which handleResult reports as a
            // connection error.
            return fetchContent(params[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread, so handleResult can show toasts and start activities.
            handleResult(result);
        }
    }

    public static UpdateChecker getInstance(){
        if(instance == null){
            synchronized (UpdateChecker.class){
                if(instance == null){
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Repeats an automatic check using the values currently held in the marketId, versionCode and
     * versionId fields.
     */
    public void checkAgain(){
        checkUpdate(marketId, versionCode, versionId);
    }

    /**
     * Automatic check: no toasts, and the ignore and prompt-limit rules in handleResult apply.
     */
    public void checkUpdate(int marketId, long versionCode, String versionId){
        requestUpdateInfo(false, marketId, versionCode, versionId);
    }

    /**
     * An active download is checked before an active check. Either one makes the call return
     * without starting a task, with a tip toast only in manual mode.
     */
    public final void startCheckTask(String url){
        if(downloader.isDownloading()){
            if(showToast){
                showToast(context.getString(R.string.downloading));
            }
            return;
        }
        if(checking){
            if(showToast){
                showToast(context.getString(R.string.checking_up_tip));
            }
            return;
        }
        if(showToast){
            showToast(context.getString(R.string.check_up_tip));
        }
        // The flag is set before execute, so a call arriving before the result is rejected.
        checking = true;
        checkTask = new CheckUpdateTask();
        checkTask.execute(url);
    }

    public void requestUpdateInfo(boolean showToast, int marketId, long versionCode, String versionId){
        this.showToast = showToast;
        // An empty or null checkUrl does nothing: no toast, and checking stays unchanged.
        if(!TextUtils.isEmpty(checkUrl)){
            Uri uri = Uri.parse(checkUrl);
            // For example, marketId 3 and versionCode 42 append marketId=3, versionCode=42, appId
            // set to the package name, versionId, and marketType=3. The same id is sent under two
            // names, and appendQueryParameter encodes each value.
            String url = uri.buildUpon()
                    .appendQueryParameter("marketId", String.valueOf(marketId))
                    .appendQueryParameter("versionCode", String.valueOf(versionCode))
                    .appendQueryParameter("appId", context.getPackageName())
                    .appendQueryParameter("versionId", versionId)
                    .appendQueryParameter("marketType", String.valueOf(marketId))
                    .build()
                    .toString();
            startCheckTask(url);
        }
    }

    /**
     * Stored in preferences named after the package. The default of -1 means no version has been
     * ignored.
     */
    public final long getIgnoreVersion(Context context){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getLong("ignoreUpdate", -1l);
    }

    public File getApkFile() {
        return apkFile;
    }

    /**
     * Counts live in the "cached_data" preferences file and default to 0 for an unseen key.
     */
    public final long getCachedCount(String key){
        SharedPreferences preferences = context.getSharedPreferences("cached_data", Context.MODE_PRIVATE);
        return preferences.getLong(key, 0);
    }

    /**
     * Every JSON key is optional, and a missing key leaves that field of UpdateAppResult at its
     * default. A null response means fetchContent failed.
     */
    public final void handleResult(String response){
        UpdateAppResult result = new UpdateAppResult();
        if(response == null){
            if(showToast){
                showToast(context.getString(R.string.connect_error));
            }
            checking = false;
            return;
        }
        else {
            try {
                JSONObject json = new JSONObject(response);
                if(json.has("appId")){
                    json.getString("appId");
                }
                if(json.has("versionName")){
                    result.versionName = json.getString("versionName");
                }
                if(json.has("versionId")){
                    result.versionName = json.getString("versionId");
                }
                if(json.has("description")){
                    result.title = json.getString("description");
                }
                if(json.has("versionCode")){
                    result.versionCode = json.getLong("versionCode");
                }
                if(json.has("forceUpdate")){
                    result.forceUpdate = json.getBoolean("forceUpdate");
                }
                // "url" sets the download link. "appUrl" replaces it only when canUpdate is true,
                // so canUpdate false still keeps "url".
                if(json.has("url")){
                    result.downloadUrl = json.getString("url");
                }
                if(json.has("canUpdate")){
                    boolean canUpdate = json.getBoolean("canUpdate");
                    if(canUpdate && json.has("appUrl")){
                        result.downloadUrl = json.getString("appUrl");
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
                // In manual mode a parse error ends the check with a toast. In automatic mode it
                // falls through with whatever fields were parsed before the exception.
                if(showToast){
                    showToast(context.getString(R.string.connect_error));
                    checking = false;
                    return;
                }
            }
        }
        // Manual mode opens the update screen whenever a download link exists, ignoring the
        // ignored version and the prompt limit.
        if(showToast){
            if(result.hasDownloadUrl()){
                startUpdateActivity(result);
            }
            else {
                showToast(context.getString(R.string.no_need_update));
            }
        }
        else if((result.forceUpdate  || getIgnoreVersion(context) != result.versionCode)
                &&
                result.hasDownloadUrl() && (isUnderLimit(result.versionName) || result.forceUpdate)){
            // Automatic mode gets here only when a download link exists and either forceUpdate is
            // set or the offered code differs from the ignored one and the prompt count is under
            // the limit. For example, maxCheckCount 3 with a stored count of 3 for "2.1" blocks a
            // non-forced prompt.
            startUpdateActivity(result);
            // Counted per versionName, after the screen has been launched.
            recordCount(result.versionName);
        }
        // Reached on every path that does not return early, so the next check can start.
        checking = false;
    }

    /**
     * apkFile is set only when external storage is mounted. Otherwise it keeps its previous value.
     * For example, versionName "2.1" gives "<random uuid>_2.1.apk" under Download, and the UUID
     * keeps each name unique.
     */
    public final void prepareApkFile(UpdateAppResult result){
        String sdcardState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            File parent = new File(Environment.getExternalStorageDirectory(), "/Download/");
            String fileName = UUID.randomUUID().toString() + (TextUtils.isEmpty(result.versionName) ? "" : ("_" + result.versionName)) + ".apk";
            apkFile = new File(parent.getPath(), fileName);
        }
    }

    /**
     * Nothing is counted when no limit is configured.
     */
    public final void recordCount(String version){
        if(maxCheckCount == null){
            return;
        }
        long currentCount = getCachedCount(version);
        currentCount += 1;
        saveCachedCount(version, currentCount);
    }

    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    public void setIgnoreVersion(Context context, long versionCode){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("ignoreUpdate", versionCode);
        editor.commit();
    }

    /**
     * Runs on the AsyncTask background thread. Lines are joined without their terminators, which
     * is harmless for JSON. A non-200 status returns null without reading the body, and the reader
     * is closed in finally.
     */
    public final String fetchContent(String urlStr) {
        checking = true;
        String content = null;
        try {
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();
            // The connection passes through the instrumentation wrapper before it is cast to
            // HttpURLConnection. A failed cast lands in the catch and yields null.
            HttpURLConnection httpConn = (HttpURLConnection) NBSInstrumentation.openConnection(conn);
            int responseCode = httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                try {
                    StringBuffer sb = new StringBuffer();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    content = sb.toString();
                } finally {
                    reader.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * apply writes asynchronously, unlike the commit in setIgnoreVersion.
     */
    public final void saveCachedCount(String key, long count){
        SharedPreferences sp = context.getSharedPreferences("cached_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, count);
        editor.apply();
    }

    /**
     * Uses a strict less-than, so maxCheckCount 2 allows prompts only at stored counts 0 and 1.
     */
    public final boolean isUnderLimit(String version){
        if(maxCheckCount == null){
            return true;
        }
        long currentCount = getCachedCount(version);
        return currentCount < maxCheckCount;
    }

    /**
     * A single Toast is reused, so rapid messages replace the text instead of queueing several
     * toasts.
     */
    public void showToast(String toast){
        if(this.toast == null){
            this.toast = Toast.makeText(context, toast, Toast.LENGTH_SHORT);
        }
        else {
            this.toast.setText(toast);
        }
        this.toast.show();
    }

    /**
     * A new notifier is created for each download. prepareApkFile must run first because setFile
     * reads apkFile.
     */
    public void startDownload(UpdateAppResult result){
        if(downloader != null){
            prepareApkFile(result);
            notifier = new DownloadNotifier(context);
            downloader.setListener(notifier);
            downloader.setUrl(result.getDownloadUrl());
            downloader.setFile(apkFile);
            downloader.start();
        }
    }

    /**
     * Same as startDownload, but the caller's listener replaces the notifier, so no notification
     * or automatic install happens.
     */
    public void startDownloadWithListener(UpdateAppResult result, DownloadTask.DownloadListener listener){
        if(downloader != null){
            prepareApkFile(result);
            downloader.setUrl(result.getDownloadUrl());
            downloader.setFile(apkFile);
            downloader.setListener(listener);
            downloader.start();
        }
    }

    /**
     * NEW_TASK lets a non-Activity context start the screen. The result travels as the extra
     * "update_result".
     */
    public final void startUpdateActivity(UpdateAppResult result) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("update_result", result);
        context.startActivity(intent);
    }
}
