/*
 * Binds morning-report items into cards. Each card shows the organisation name as a tag, with the
 * title and content joined below it. The row's position picks one of three background and tag
 * image pairs, so neighbouring cards cycle through the styles.
 */
package com.soltetec.newstar.module.report.home.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo

class NuggetHomeMorningAdapter :
        BaseQuickAdapter<ResearchReportNuggetInfo, BaseViewHolder>(R.layout.item_research_nugget_home_morning_list) {

    override fun convert(helper: BaseViewHolder, item: ResearchReportNuggetInfo) {
        val context = helper.itemView.context

        val tvContent = helper.getView<TextView>(R.id.tv_content)
        // The title and content are joined with a full-width colon, so "A" and "B" show as "A：B".
        tvContent.text =
                item.title + "：" + item.content

        //修改背景
        val relativeLayout = helper.getView<RelativeLayout>(R.id.rl_background)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.orgName
        // The style repeats every three rows: position 4 gives 4 % 3 = 1, the second pair. The
        // card and tag images always change together. A position of -1 matches no branch, so the
        // images from the row's earlier use stay in place.
        when (helper.adapterPosition % 3) {
            0 -> {
                relativeLayout.setBackgroundResource(R.mipmap.bg_research_home_morning_1)
                tvTitle.setBackgroundResource(R.mipmap.tag_research_home_morning_1)
            }
            1 -> {
                relativeLayout.setBackgroundResource(R.mipmap.bg_research_home_morning_2)
                tvTitle.setBackgroundResource(R.mipmap.tag_research_home_morning_2)
            }
            2 -> {
                relativeLayout.setBackgroundResource(R.mipmap.bg_research_home_morning_3)
                tvTitle.setBackgroundResource(R.mipmap.tag_research_home_morning_3)
            }
        }
    }
}
