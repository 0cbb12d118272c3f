@file:JvmName("GSonKt")

package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The Gson the applet host uses for every JSON conversion (nulls are left out). */
val gSon: Gson = GsonBuilder().disableHtmlEscaping().create()
