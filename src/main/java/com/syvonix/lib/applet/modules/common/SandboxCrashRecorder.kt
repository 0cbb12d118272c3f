// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The SDK's event recorder, for the one
// event the crash handler records: the crash is only logged (no report server here).
@file:JvmName("SandboxCrashRecorderKt")

package com.syvonix.lib.applet.modules.common

import com.syvonix.lib.applet.client.FinAppTrace

class SandboxCrashRecorder {
    fun recordSandboxCrashEvent(
        appId: String, appVersion: String, appSequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, organId: String?, apiUrl: String, desc: String, timestamp: Long
    ) {
        FinAppTrace.e("SandboxCrashRecorder", "sandbox crash in [$appId]: $desc")
    }
}

private val recorder = SandboxCrashRecorder()

fun getEventRecorder(): SandboxCrashRecorder = recorder
