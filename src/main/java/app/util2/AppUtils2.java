/*
 * Groups unrelated static helpers: percent change between two values, lookup of a quotation or
 * stock in a list by market code, the device's IPv4 address, a market status label, screen size in
 * pixels, a persistent device identifier, and a check of a string against a fixed digit pattern.
 * The class keeps no state of its own. getDeviceUuid persists its value through MmkvUtils, and
 * getMarketStatusText combines per-quote data with the marketStatus held on the shared application
 * instance.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.nortevio.logutil.Logger;
import com.nortevio.ngt.quotation.data.MarketStatus;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.NBApplication;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import app.util.MmkvUtils;
import chart.util.DecimalMath;

public class AppUtils2 {

    /**
     * 计算变动的百分比
     */
    public static float calcChangeRate(float oldValue, float newValue) {
        //保留两位小数，百分比的两位小数相当于4位小数
        if (oldValue == 0 || newValue == 0) {
            // A zero oldValue would be a divisor of 0, so it returns 0. A zero newValue also
            // returns 0 here instead of -100.
            return 0f;
        } else {
            // Change is relative to oldValue: old 200 and new 250 give (250 - 200) / 200 * 100 =
            // 25.0.
            return (float) DecimalMath.round((newValue - oldValue) / oldValue * 100, 2);
        }
    }

    /**
     * Matches by market code rather than object identity and returns the first match. A null or
     * empty list or a null item gives -1.
     */
    public static int indexOfQuotation(List<Quotation> list, Quotation item) {
        if (list != null && !list.isEmpty() && item != null) {
            for (int i = 0; i < list.size(); ++i) {
                Quotation flagItem = list.get(i);
                if (flagItem.getMarketCode().equals(item.getMarketCode())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Same lookup as indexOfQuotation, applied to Stock lists.
     */
    public static int indexOfStock(List<Stock> list, Stock item) {
        if (list != null && !list.isEmpty() && item != null) {
            for (int i = 0; i < list.size(); ++i) {
                Stock flagItem = list.get(i);
                if (flagItem.getMarketCode().equals(item.getMarketCode())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public static String formatDuration(float duration) {
        int seconds = (int) duration;
        String time = "00:00";
        // Fractions of a second are dropped by the int cast above, and zero or negative durations
        // return the fixed default without formatting.
        if (duration <= 0) {
            return time;
        } else if (duration < 60) {
            return String.format(Locale.getDefault(), "", seconds % 60);
        } else if (duration < 3600) {
            return String.format(Locale.getDefault(), "", seconds / 60, seconds % 60);
        } else {
            return String.format(Locale.getDefault(), "", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
    }

    public static String getIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // With Wi-Fi off, the method returns the first non-loopback IPv4 address found on any
            // network interface. With Wi-Fi on, it uses only the Wi-Fi connection's address.
            if (!wifiManager.isWifiEnabled()) {
                //当前使用2G/3G/4G网络
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddr = enumIpAddr.nextElement();
                        // IPv6 and loopback addresses are skipped, so a device that has only those
                        // falls through to the final return.
                        if (!inetAddr.isLoopbackAddress() && inetAddr instanceof Inet4Address) {
                            return inetAddr.getHostAddress();
                        }
                    }
                }

            } else {
                //当前使用无线网络
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String ipAddress = intToIp(wifiInfo.getIpAddress());//得到IPV4地址
                    return ipAddress;
                }
            }
        } catch (SocketException e) {
            // Here only the interface enumeration throws SocketException. The exception is logged
            // and the method falls through to the final return.
            Logger.errorWithThrowable("getIP", e);
        }
        return "";
    }

    /**
     * The int holds the IPv4 address with its lowest byte first, so bytes are printed from low to
     * high: 0x0100A8C0 gives 192.168.0.1. Masking each shifted value with 0xFF also strips the
     * sign bits that the arithmetic shift carries into the top byte.
     */
    public static String intToIp(int address) {
        return (address & 0xFF) + "." +
                ((address >> 8) & 0xFF) + "." +
                ((address >> 16) & 0xFF) + "." +
                (address >> 24 & 0xFF);
    }

    /**
     * 获取当前市场状态
     */
    public static String getMarketStatusText(Quotation quotation, QuotationInfo info) {
        String marketStatusText = "";
        // The first match wins: a QuotationInfo status of 2 or 3, then an app-wide CLOSE_MARKET
        // status, then the quotation's own state, and last the app-wide status alone.
        if (info != null) {
            if (info.status == 2) {
                return marketStatusText = "";
            }
            if (info.status == 3) {
                return marketStatusText = "";
            }
        }
        MarketStatus status = NBApplication.getInstance().marketStatus;
        //先按老的判断，判断为收盘就显示当前的状态
        if (status != null && status == MarketStatus.CLOSE_MARKET) {
            marketStatusText = status.getDesc();
            return marketStatusText;
        }
        // The earlier returns are passed by this point, and quotation is dereferenced here, so it
        // must be non-null.
        Quotation.STATE state = quotation.state;
        if (state != null) {
            switch (state) {
                // NORMAL and NO_DATA defer to the app-wide status description. When that status is
                // null, they keep the initial value.
                case NORMAL:
                case NO_DATA:
                    if(status != null) {
                        marketStatusText = status.getDesc();
                    }
                    return marketStatusText;

                case NO_IN_MARKET:
                    marketStatusText = "";
                    return marketStatusText;
                case EXIT_MARKET:
                    marketStatusText = "";
                    return marketStatusText;

                // Any other state returns the initial value unchanged.
                default:
                    return marketStatusText;
            }
        }
        //没有个股状态就用当前的市场状态
        if(status != null) {
            marketStatusText = status.getDesc();
        }
        return marketStatusText;
    }

    /************************************************屏幕尺寸操作相关 Start ***************************************************/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Pair<Integer, Integer> getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the whole display, including the areas taken by system bars,
        // which the resource metrics used below as a fallback leave out. It needs API 17, which
        // getScreenSize checks before calling it.
        display.getRealMetrics(displayMetrics);
        return new Pair<>(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static Pair<Integer, Integer> getRawScreenSize(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Display's getRawWidth and getRawHeight are looked up by reflection. Any failure,
            // whether a missing method, a failed invoke or a failed cast, lands in the catch,
            // which returns the application resources' display metrics instead.
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            Integer realWidth = (Integer) mGetRawW.invoke(display);
            Integer realHeight = (Integer) mGetRawH.invoke(display);
            return new Pair<>(realWidth, realHeight);
        } catch (Exception e) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return new Pair<>(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        // API 17 and later take the real-metrics path, and older releases take the reflective
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getRealScreenSize(context);
        } else {
            return getRawScreenSize(context);
        }
    }
    /************************************************屏幕尺寸操作相关 End ***************************************************/

    public static String getDeviceUuid(Context context) {
        // The identifier is created once and stored, so later calls return the same value until
        // the stored entry is cleared.
        String uuid = MmkvUtils.getString3("com.nortevio.silve", "UUID");

        if (TextUtils.isEmpty(uuid)) {
            // A random UUID with its dashes removed gives 32 hex characters, and the nanoTime
            // digits are appended after them.
            uuid = UUID.randomUUID().toString().replace("-", "") + System.nanoTime();
            MmkvUtils.putString2("com.nortevio.silve", "UUID", uuid);
        }
        return uuid;
    }


    public static boolean matchesPattern(String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            return false;
        } else {
            // matches() requires the whole text to fit, so the text must be exactly 11 digits
            // starting with 1. "12345678901" passes, but a 12-digit string or one with spaces
            // fails. The pattern is compiled again on every call.
            String regex = "1\\d{10}";
            return Pattern.compile(regex).matcher(text).matches();
        }
    }
}
