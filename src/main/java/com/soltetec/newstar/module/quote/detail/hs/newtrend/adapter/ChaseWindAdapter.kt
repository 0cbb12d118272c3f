/*
 * Binds one card of a horizontal list that mixes three content kinds. item.type picks the replay,
 * topic or column branch, and each branch reads its matching nested info object to set name, time
 * and title. Each branch also picks a tag icon and a background, which are applied after the when
 * block. The adapter's full data size then drives sizing: a lone item gets the large background, a
 * card as wide as the screen minus 32dp and a 290dp name. Two or more items get the small
 * background, 240dp cards and a 180dp name.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.util.DateFormatter
import util.FundProductPagerAdapter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.detail.hs.newtrend.NewTrendMode
import com.sina.ggt.httpprovider.data.quote.ChaseWindInfo

/**
 * 趋势页面追风列表适配器（回放、专题、专栏）
 */
class ChaseWindAdapter :
    BaseQuickAdapter<ChaseWindInfo, BaseViewHolder>(R.layout.item_chase_wind_layout) {

    /**
     * imageResourse and layoutId start at 0. They keep that value when the type matches no branch
     * or the branch's info object is null, and they are still applied after the when block.
     */
    override fun convert(helper: BaseViewHolder, item: ChaseWindInfo) {
        var layoutId = 0
        var imageResourse = 0
        // Both containers report taps through the adapter's item child click listener, so the host
        // tells them apart by view id.
        helper.addOnClickListener(R.id.ll_main_layout, R.id.ll_layout)
        when (item.type) {
            NewTrendMode.HUIFANG.mode -> {
                item.replayInfo?.apply {
                    helper.setText(
                        R.id.tv_time,
                        DateFormatter.formatRelativeAgo(
                            createTime
                        )
                    )
                    // Shows the first teacher's name, or an empty string when the list is null or
                    // empty.
                    helper.setText(R.id.tv_name,
                        if (teacher?.teacherList?.isNotEmpty() == true) teacher?.teacherList?.get(0)?.teacherName else ""
                    )
                    helper.setText(R.id.tv_title, periodName)
                    // A zero online count hides the view, but its text is still set below.
                    helper.setVisible(R.id.tv_subject_count, onlineUser != 0L)
                    helper.setText(
                        R.id.tv_subject_count,
                        mContext.getString(R.string.video_play_times, FundProductPagerAdapter.getReadNum(onlineUser))
                    )

                    imageResourse = R.mipmap.icon_chase_wind_replay
                    // data.size is the adapter's whole list, so exactly one item selects the big
                    // background and any other count selects the normal one.
                    layoutId =
                        if (data.size == 1) R.mipmap.ic_big_chase_wind_replay else R.mipmap.ic_chase_wind_replay
                }
            }
            NewTrendMode.SPECIAL.mode -> {
                item.topicInfo?.apply {
                    helper.setText(
                        R.id.tv_time,
                        DateFormatter.formatRelativeSpaced(
                            updateTime
                        )
                    )
                    helper.setText(R.id.tv_name, "热门专题")
                    helper.setText(R.id.tv_title, subTitle)

                    imageResourse = R.mipmap.icon_chase_wind_topic
                    layoutId =
                        if (data.size == 1) R.mipmap.ic_big_chase_wind_topic else R.mipmap.ic_chase_wind_topic
                }
            }
            NewTrendMode.COLUMN.mode -> {
                item.columnInfo?.apply {
                    helper.setText(R.id.tv_name,
                        if (columnBeans?.isNotEmpty() == true) columnBeans?.get(0)?.name else ""
                    )
                    helper.setText(
                        R.id.tv_time,
                        DateFormatter.formatRelativeSpaced(
                            showTime
                        )
                    )
                    helper.setText(R.id.tv_title, title)
                    helper.setVisible(R.id.tv_subject_count, hitCount != 0L)
                    helper.setText(
                        R.id.tv_subject_count,
                        mContext.getString(R.string.read_count, FundProductPagerAdapter.getReadNum(hitCount))
                    )

                    imageResourse = R.mipmap.icon_chase_wind_column
                    layoutId =
                        if (data.size == 1) R.mipmap.ic_big_chase_wind_column else R.mipmap.ic_chase_wind_column
                }
            }
        }
        helper.setImageResource(R.id.iv_tag, imageResourse)
        helper.setBackgroundRes(R.id.ll_main_layout, layoutId)
        val mainLayout = helper.getView<View>(R.id.ll_main_layout)
        // The cast holds only while ll_main_layout is the item's root view, whose params come from
        // the RecyclerView; otherwise it throws ClassCastException.
        val layoutParams = mainLayout.layoutParams
        (layoutParams as RecyclerView.LayoutParams).width =
            if (data.size > 1) DensityUtils.dp2px(240) else DensityUtils.getScreenWidth(mContext) -
                    DensityUtils.dp2px(32)
        mainLayout.layoutParams = layoutParams

        val nameView = helper.getView<View>(R.id.tv_name)
        val titleLayoutParam = nameView.layoutParams
        (titleLayoutParam as LinearLayout.LayoutParams).width =
            DensityUtils.dp2px(if (data.size > 1) 180 else 290)
        nameView.layoutParams = titleLayoutParam
    }
}
