/*
 * Keeps the splash banner as a JSON string under the advertise_file scene in MmkvUtils. saveSplash
 * writes it and getSplash reads and parses it. resetSplashOnce wipes it the first time it runs and
 * records a flag so later runs leave it alone.
 */
package app.util2;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.sina.ggt.httpprovider.RetrofitFactory;
import com.sina.ggt.httpprovider.data.BannerData;

import app.util.MmkvUtils;

public class SplashAdCache {
    public static void resetSplashOnce() {
        final String scene = "advertise_file";
        if (!MmkvUtils.getBoolean2(scene, "ad_news_deliver_clear")) {
            MmkvUtils.putBoolean2(scene, "ad_news_deliver_clear", true);
            MmkvUtils.putString2(scene, "splash", "");
        }
    }

    public static BannerData getSplash() {
        final String scene = "advertise_file";
        String result = MmkvUtils.getStringOrDefault(scene, "splash", "");
        if (Strings.isNullOrEmpty(result)) {
            return null;
        }

        try {
            return RetrofitFactory.getGson().fromJson(result, BannerData.class);
        } catch (Exception ignore) {
            MmkvUtils.putString2(scene, "splash", "");
        }

        return null;
    }

    public static void saveSplash(BannerData data) {
        final String scene = "advertise_file";
        // Saving null clears the entry, and getSplash then reads that as no banner.
        if (data == null) {
            MmkvUtils.putString2(scene, "splash", "");
            return;
        }
        MmkvUtils.putString2(scene, "splash", new Gson().toJson(data));
    }
}
