package net

import android.content.Context
import network.NetworkUtils

/** Whether a network connection is available now. */
val Context.isNetworkAvailable: Boolean
    get() = NetworkUtils.isNetworkAvailable(this)
