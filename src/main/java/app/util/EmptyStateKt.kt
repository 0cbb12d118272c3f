/*
 * Sets a ProgressContent's empty-state image and text in a single call.
 */
@file:JvmName("EmptyStateKt")

package app.util

import com.soltetec.newstar.base.support.widget.ProgressContent

fun ProgressContent.setEmptyState(emptyImgRes: Int, emptyText: String) {
    this.emptyText = emptyText
    this.emptyImgRes = emptyImgRes
}
