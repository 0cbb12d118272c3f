@file:JvmName("GetGSonKt")

package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson

/** The applet host's shared Gson (the same instance as [gSon]). */
fun getGSon(): Gson = gSon
