package util

import android.content.Context
import network.NetworkUtils
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's first non-loopback IPv4 address, or "" when it has none. */
val Context.ipAddress: String
    get() = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
            ?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }

/** The connection type as NetworkUtils names it (e.g. "WIFI", "4G"). */
val Context.networkType: String
    get() = NetworkUtils.getNetworkType(this) ?: ""

/** Width of the screen in pixels. */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/** Height of the screen in pixels. */
val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels
