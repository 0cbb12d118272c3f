// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector, not served at a usable
// version): utils.DateUtils, time-stamped file names.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class DateUtils {

    private static final Random RANDOM = new Random();

    private DateUtils() {
    }

    /** prefix + the current time (yyyyMMddHHmmssSSS) + a random number, e.g. "CMP_20240101120000123_4711". */
    public static String getCreateFileName(String prefix) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date());
        return prefix + time + "_" + RANDOM.nextInt(10000);
    }
}
