/*
 * Shows a crash trace, taken from the launching intent, as text with some lines in bold italic
 * accent colour. Each line that contains "exception" in any case, or that starts with the package
 * name cut before its last dot, gets both spans over its text.
 */
package com.soltetec.newstar.support.crashs

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nortevio.silver.R
import com.soltetec.newstar.R.id
import debuginfo.DeviceInfoCollector

/**
 * @description 用于展示异常信息
 */
class CrashActivity: AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        val msg = DeviceInfoCollector.getCrashTrace(intent)
        val deviceInfo = DeviceInfoCollector.deviceInfo
        val showText = SpannableString(msg)

        val split = msg.split("\n")
        // Start begins past end when deviceInfo is longer than one character, so no span is set
        // before the first matching line.
        var startIndex = deviceInfo.length - 1
        var endIndex = 0
        // For example, a package a.b.c gives the prefix a.b.
        val mPackageName = packageName.substring(0, packageName.lastIndexOf("."))
        for (item in split) {
            if (item.contains("exception", true)){
                // An exception line's span starts at the line's position and covers its length.
                startIndex = msg.indexOf(item)
                endIndex = startIndex + item.length
            }
            if (item.startsWith(mPackageName)){
                // indexOf finds the first occurrence, so a repeated line is marked at its first
                // position.
                startIndex = msg.indexOf(item)
                endIndex = startIndex + item.length
            }
            // Once a line has matched, later non-matching lines re-apply the spans to that same
            // range.
            if (endIndex >= startIndex) {
                showText.setSpan(StyleSpan(Typeface.BOLD_ITALIC), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                showText.setSpan(ForegroundColorSpan(resources.getColor(R.color.boxing_colorAccent)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        findViewById<TextView>(id.crash_log_tv).text = showText

    }
}
