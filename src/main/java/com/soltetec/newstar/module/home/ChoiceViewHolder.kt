/*
 * Holds the label, title, content and cover views, looked up once when the holder is built. Each
 * one is null if the view is null or lacks that id.
 */
package com.soltetec.newstar.module.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder

class ChoiceViewHolder(view: View?) : BaseViewHolder(view){

    val labelView: TextView? = view?.findViewById(R.id.tv_label)
    val titleView: TextView? = view?.findViewById(R.id.tv_title)
    val contentView: TextView? = view?.findViewById(R.id.tv_content)
    /**
     * Unlike the other three, this id is taken from the com.soltetec.newstar R class.
     */
    private val coverView: ImageView? = view?.findViewById(com.soltetec.newstar.R.id.iv_bg)
}
