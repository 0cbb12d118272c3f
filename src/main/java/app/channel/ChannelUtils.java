/*
 * Works out the app's distribution channel id and caches it in private SharedPreferences.
 * getChannelId returns the cached id, or else has resolveApkChannel scan the installed APK for a
 * META-INF marker entry, derive the id from the entry's name or from HumeSDK, and store it with
 * the entry's first line. A separately saved default id is the fallback throughout. detectAbiBits
 * reads the same APK to find the bitness of its native libraries.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.bytedance.hume.readapk.HumeSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

  /**
   * Takes the last dash-separated piece when there are at least three pieces, else the default;
   * e.g. "META-INF/fc-multi-channel-abc" splits into four pieces and gives "abc".
   */
  public static String parseChannelFromName(String filename, String defaultChannel) {
    String[] splits = filename.split("-");
    if (splits == null || splits.length < 3) {
      return defaultChannel;
    }
    return splits[splits.length - 1];
  }

  public static String getChannelId(Context context) {
    // The APK is only rescanned while no id is cached, which means every call if the APK has no
    // marker entry, since nothing is stored then.
    if (getChannelPrefs(context).getString("ytx_app_channel_id", null) != null) {
      return getChannelPrefs(context).getString("ytx_app_channel_id", getDefaultChannelId(context));
    }
    return resolveApkChannel(context, getDefaultChannelId(context));
  }

  public static String getDefaultChannelId(Context context) {
    return getChannelPrefs(context).getString("ytx_app_default_channel_id", "0");
  }

  public static SharedPreferences getChannelPrefs(Context context) {
    return context.getSharedPreferences("ytx_channel_file", Context.MODE_PRIVATE);
  }

  /**
   * The default is committed before the thread starts, so it is visible at once; the background
   * scan then caches the APK channel, with channelId as its fallback.
   */
  public static void saveDefaultChannelAsync(Context context, String channelId) {
    saveDefaultChannel(context, channelId);
    new Thread(() -> refreshChannel(context, channelId)).start();
  }

  public static boolean isChannel211Or214(Context context){
    String channelId = getChannelId(context);
    return "211".equals(channelId)||"214".equals(channelId);
  }

  public static boolean isToutiaoChannel(String channelName){
    return channelName.contains("toutiao");
  }

  public static boolean isChannel235Or275(Context context){
    String channelId = getChannelId(context);
    return "235".equals(channelId)||"275".equals(channelId);
  }

  public static void refreshChannel(Context context, String channelId) {
    resolveApkChannel(context, channelId);
  }

  public static void saveDefaultChannel(Context context, String channelId) {
    SharedPreferences.Editor editor = getChannelPrefs(context).edit();
    editor.putString("ytx_app_default_channel_id", channelId);
    editor.commit();
  }

  /**
   * Synchronized so the background scan and a foreground call do not both read the APK and write
   * the cache at once. With no marker entry or an unreadable APK it returns the default and writes
   * nothing.
   */
  public synchronized static String resolveApkChannel(Context context, String defaultChannelId) {
    String channel = "";
    String channelInfo = "";
    String sourceDir = context.getApplicationInfo().sourceDir;
    ZipFile zipFile = null;
    BufferedReader br = null;
    try {
      zipFile = new ZipFile(sourceDir);
      Enumeration<?> enumeration = zipFile.entries();
      while (enumeration.hasMoreElements()) {
        ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
        String entryName = zipEntry.getName();
        // Only the first matching entry in zip order is used.
        if (entryName.startsWith("META-INF/fc-multi-channel-")) {
          channel = entryName;
          try {
            br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipEntry)));
            channelInfo = br.readLine();
          } catch (IOException e) {
            e.printStackTrace();
          } finally {
            try {
              if (br != null) {
                br.close();
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          break;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (zipFile != null) {
          zipFile.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    if (TextUtils.isEmpty(channel)) {
      return defaultChannelId;
    }

    String channelId;
    // Names containing "toutiao" prefer the HumeSDK id and parse the entry name only when that id
    // is empty.
    if (isToutiaoChannel(channel)){
      channelId = HumeSDK.getChannel(context);
      if (TextUtils.isEmpty(channelId)){
        channelId = parseChannelFromName(channel, defaultChannelId);
      }
    }else {
      channelId = parseChannelFromName(channel, defaultChannelId);
    }

    // commit writes synchronously, so the new id can be read as soon as this returns.
    SharedPreferences.Editor editor = getChannelPrefs(context).edit();
    editor.putString("ytx_app_channel_id", channelId);
    editor.putString("ytx_app_channel_ext_info", channelInfo);
    editor.commit();

    return channelId;
  }

  /**
   * Gives 64 or 32 from the ABI folder of the first entry whose name starts with "lib", and 0
   * otherwise, including when the APK cannot be read.
   */
  public static int  detectAbiBits(Context context){
    int abiBits = 0;
    ZipFile zipFile = null;
    String sourceDir = context.getApplicationInfo().sourceDir;
    try {
      zipFile = new ZipFile(sourceDir);
      Enumeration<?> enumeration = zipFile.entries();
      while (enumeration.hasMoreElements()) {
        ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
        String entryName = zipEntry.getName();
        if (entryName.startsWith("lib")){
          if (entryName.startsWith("lib/arm64-v8a")){
            abiBits = 64;
          }else if (entryName.startsWith("lib/armeabi-v7a")){
            abiBits = 32;
          }
          Logger.debugWithTag("----abi", "abi====>"+abiBits);
          // The scan stops at the first lib entry even if neither ABI matched, so entry order
          // decides the result.
          break;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (zipFile != null) {
          zipFile.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return abiBits;
  }

}
