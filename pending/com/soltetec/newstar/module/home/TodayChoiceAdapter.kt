/*
 * Binds recommendation entries into a list with two view types. The init block maps type 0 to a
 * header layout and type 1 to a content layout. convert fills each row's title, introduction and
 * label from the entry's data, showing placeholder text for any empty field.
 */
package com.soltetec.newstar.module.home

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soltetec.newstar.R
import com.soltetec.newstar.module.home.model.RecommendItem

class TodayChoiceAdapter(private val context: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, ChoiceViewHolder>(null) {

    companion object {

        val headerType: Int
            get() = TYPE_HEADER

        val contentType: Int
            get() = TYPE_CONTENT

        private val TYPE_HEADER = 0
        private val TYPE_CONTENT = 1
    }

    init {
        addItemType(TodayChoiceAdapter.Companion.TYPE_HEADER, R.layout.item_home_today_choice_header)
        addItemType(TodayChoiceAdapter.Companion.TYPE_CONTENT, R.layout.item_home_today_choice)
    }

    protected override fun convert(holder: ChoiceViewHolder, item: MultiItemEntity) {
        // Every item, header rows included, is cast to RecommendItem, so an item of another class
        // throws ClassCastException here.
        val info = (item as RecommendItem).data
        val title = info.title
        val introduction = info.introduction

        holder.titleView?.setText(if (TextUtils.isEmpty(title)) "--" else title)
        holder.contentView?.setText(if (TextUtils.isEmpty(introduction)) "--" else introduction)

        val labels = info.labels
        // The first label's name is used if there is one; a null or empty list, or an empty first
        // name, keeps this default text.
        var label = "热议"
        if (labels != null && !labels.isEmpty()) {
            label = labels[0].name
        }
        holder.labelView?.setText(if (TextUtils.isEmpty(label)) "热议" else label)

        holder.addOnClickListener(R.id.rl_item_container)
    }
}
