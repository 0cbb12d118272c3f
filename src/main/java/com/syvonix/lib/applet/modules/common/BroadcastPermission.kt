// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The permission that guards the applet's
// broadcasts, and the recorder of sandbox crash events.
@file:JvmName("BroadcastPermissionKt")

package com.syvonix.lib.applet.modules.common

import android.content.Context

fun broadcastPermission(context: Context): String = context.packageName + ".permission.APPLET_BROADCAST"
