/*
 * Builds one SpannableStringBuilder from a list of index labels, colouring each label's text with
 * that label's own colour and following every label with three spaces. A null or empty list leaves
 * the builder empty.
 */
package com.soltetec.vitrualanchor.logic.component

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.nortevio.stock.chart.model.IndexLabel
import label.IndexLabelCallback

object IndexLabelFormatter : IndexLabelCallback {

    override fun formatLabels(labels: List<IndexLabel>?) {
        val ssb = SpannableStringBuilder()
        if (labels != null && labels.isNotEmpty()) {
            val count = labels.size
            for (i in 0 until count) {
                val ss = SpannableString(labels[i].text)
                // The span covers the whole label text, so each label is coloured independently of
                // its neighbours.
                ss.setSpan(
                    ForegroundColorSpan(labels[i].color),
                    0,
                    labels[i].text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append(ss)
                ssb.append("   ")

            }
        }
    }
}
