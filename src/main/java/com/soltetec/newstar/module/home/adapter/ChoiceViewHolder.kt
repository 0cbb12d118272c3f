/*
 * Holds the views of a choice list item, looked up once when the holder is built so that binding
 * code can reuse them.
 */
package com.soltetec.newstar.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R as ImR

class ChoiceViewHolder(view: View?) : BaseViewHolder(view) {
    /**
     * Each field is nullable and stays null when the view passed in is null or lacks that id.
     */
    val labelView: TextView? = view?.findViewById(R.id.tv_label)
    val titleView: TextView? = view?.findViewById(R.id.tv_title)
    val contentView: TextView? = view?.findViewById(ImR.id.tv_content)

    init {
        // The background view is looked up but not kept
        view?.findViewById<ImageView>(R.id.iv_bg)
    }

    val itemContainer: RelativeLayout? = view?.findViewById(R.id.rl_item_container)
}
