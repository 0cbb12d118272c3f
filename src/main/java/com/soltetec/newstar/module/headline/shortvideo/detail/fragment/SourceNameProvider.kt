/*
 * Returns the fixed source name string on every call.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

/**
 * 来源名称提供者
 */
internal object SourceNameProvider : () -> String {
    override fun invoke() = "short_video_app"
}
