/*
 * A no-argument action that does nothing, for places that require a callback.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

/**
 * 无操作提供者
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
