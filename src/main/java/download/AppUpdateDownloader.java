package download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.nortevio.downloadapk.DownloadIntentService;

import java.io.File;

/**
 * Starts the download of a new app version in DownloadIntentService, which shows the progress
 * notification and opens the installer when the file is complete.
 */
public final class AppUpdateDownloader {

    private AppUpdateDownloader() {
    }

    public static void download(Context context, String url, int icon) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, DownloadIntentService.class);
        intent.putExtra("download_url", url);
        intent.putExtra("download_file_name", fileNameOf(app, url));
        intent.putExtra("download_storage_path", storagePath(app));
        intent.putExtra("download_package_name", app.getPackageName());
        intent.putExtra("download_icon", icon);
        app.startService(intent);
    }

    /**
     * The last path segment of the URL when it names an apk, else "<package>.apk".
     */
    static String fileNameOf(Context context, String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment != null && segment.endsWith(".apk")) {
            return segment;
        }
        return context.getPackageName() + ".apk";
    }

    /**
     * The app's own download folder, ending with a separator (the service appends the file name).
     */
    static String storagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
