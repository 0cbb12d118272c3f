package com.soltetec.dynamicdomain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * When the network comes back, asks for the domain configuration again (if it was asked for
 * before).
 */
class NetworkBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (isNetworkAvailable(context)) {
            DomainManager.getInstance().refreshIfStarted()
        }
    }

    companion object Connectivity {

        @JvmStatic
        fun isConnected(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return manager?.activeNetworkInfo?.isConnected == true
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)
    }
}
