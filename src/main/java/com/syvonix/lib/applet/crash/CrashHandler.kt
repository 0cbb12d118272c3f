/*
 * Installs itself as the default uncaught exception handler on first access, reports crashes whose
 * stack trace touches this library as sandbox crash events, then passes each throwable to the
 * handler installed before it. setActivity supplies the applet metadata for reports; without it
 * the event is recorded locally with empty fields.
 */
package com.syvonix.lib.applet.crash

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppBaseActivity
import com.syvonix.lib.applet.modules.common.getEventRecorder
import java.io.PrintWriter
import java.io.StringWriter

object CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * Initialised before the init block runs, so it captures the previous handler rather than this
     * object.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private var activity: FinAppBaseActivity? = null

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
        FinAppTrace.d("ExceptionHandler", "init")
    }

    fun release() {
        // Accessing this object runs its init block, which installs the handler
    }

    fun setActivity(activity: FinAppBaseActivity) {
        this.activity = activity
    }

    /**
     * Reports first, then delegates; with no previous handler the trace is only logged.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        handleException(e)
        defaultHandler?.uncaughtException(t, e)
            ?: FinAppTrace.e("ExceptionHandler", e.stringify())
    }

    private fun handleException(e: Throwable) {
        FinAppTrace.d("ExceptionHandler", "handleException")
        val stackTraceElements = e.stackTrace
        if (stackTraceElements.isEmpty()) {
            FinAppTrace.d("ExceptionHandler", "handleException stackTraceElements is empty")
            return
        }

        var firstAppletElement: StackTraceElement? = null
        for (stackTraceElement in stackTraceElements) {
            // Only frames whose class starts with the library package count; a crash raised wholly
            // in android.* frames is not reported.
            if (stackTraceElement?.className?.startsWith("com.syvonix.lib.applet") == true) {
                firstAppletElement = stackTraceElement
                break
            }
        }
        if (firstAppletElement == null) {
            FinAppTrace.d("ExceptionHandler", "handleException firstAppletElement is null")
            return
        }

        val message = e.stringify()
        FinAppTrace.d("ExceptionHandler", "handleException $message")

        if (activity == null) {
            // No activity yet: recorded locally with empty ids, sequence 0 and not gray.
            getEventRecorder().recordSandboxCrashEvent("", "", 0, false, "", "", "", message, System.currentTimeMillis())
            return
        }

        // Missing app info or config falls back to empty strings, 0 or false; groupId stays
        // nullable.
        AppletContainer.runTask {
            val finAppInfo = activity?.mFinAppInfo
            val appletId = finAppInfo?.appId ?: ""
            val appletVersion = finAppInfo?.appVersion ?: ""
            val appletSequence = finAppInfo?.sequence.orZero()
            val isGrayVersion = finAppInfo?.isGrayVersion ?: false
            val frameworkVersion = finAppInfo?.frameworkVersion ?: ""
            val groupId = finAppInfo?.groupId
            val apiUrl = activity?.getFinStoreConfig()?.apiServer ?: ""
            // The timestamp is taken when this lambda runs, not when the crash was caught.
            activity?.invokeAidlServerApi("recordSandboxCrashEvent") {
                it.recordSandboxCrashEvent(
                    appletId,
                    appletVersion,
                    appletSequence,
                    isGrayVersion,
                    frameworkVersion,
                    groupId,
                    apiUrl,
                    message,
                    System.currentTimeMillis()
                )
            }
        }
    }

    private fun Throwable.stringify(): String {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        this.printStackTrace(printWriter)
        // Closing flushes the writer so the returned text holds the whole trace.
        printWriter.close()
        return stringWriter.toString()
    }
}
