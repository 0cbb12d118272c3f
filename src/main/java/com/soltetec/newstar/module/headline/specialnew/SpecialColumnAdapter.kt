/*
 * Binds the rows of a special-column news list from RecommendMultiItem entries and picks each
 * row's layout by its type number. convert sends header rows (110) and article rows (111) to their
 * binders. Each binder reads the item's columnItem, fills in text and padding, and loads cover
 * images through Glide. Type 20 only registers an empty placeholder layout and gets no binding.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.ext.setPaddingLeft
import app.ext.setPaddingRight
import app.ext.setPaddingTop
import app.headline.list.bindNewsImages
import app.referer.RefererGlideUrlFactory
import app.util.DisplayFormatter
import app.util2.AppUtils2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.adapter.quickadapter.BaseMultiItemQuickAdapterExt
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.home.RecommendMultiItem
import org.jetbrains.anko.topPadding

class SpecialColumnAdapter : BaseMultiItemQuickAdapterExt<RecommendMultiItem, BaseViewHolder>(){

    init {
        addItemType(110, R.layout.item_main_news_top)
        addItemType(111, R.layout.item_news_article)
        addItemType(20, R.layout.layout_empty_holder)
    }

    /**
     * Any type other than 110 or 111, including 20, falls through and leaves the inflated layout
     * untouched.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendMultiItem) {
        when (item.type) {
            111 -> bindArticle(helper, item)
            110 -> bindHeader(helper, item)
        }
    }

    private fun bindArticle(helper: BaseViewHolder, item: RecommendMultiItem) {
        // Article rows must carry a columnItem; a null one throws here.
        val recommendInfo = item.columnItem!!
        val container = helper.getView<ConstraintLayout>(R.id.news_article)
        val titleTv = helper.getView<TextView>(R.id.title)
        titleTv.text = recommendInfo.title ?: ""

        container.topPadding = DensityUtils.articleTopPadding()
        // The row whose adapter position equals footerLayoutCount gets no top padding, so with no
        // footer that is the first row.
        if (helper.adapterPosition == footerLayoutCount) {
            container.topPadding = 0
        }

        // Typed nullable because only some layouts contain a duration view. When it is absent, the
        // duration and video cover steps are skipped.
        val durationTV = helper.getView<TextView?>(R.id.tv_duration)
        if (durationTV != null) {
            // Cleared first so a recycled view does not keep the previous row's duration when
            // attribute is null.
            durationTV.text = ""
            recommendInfo.attribute?.let {
                // A null or empty duration string becomes 0. Otherwise it is parsed as a float, so
                // "12.5" gives 12.5f, and a non-numeric value throws NumberFormatException.
                val duration: Float = if (TextUtils.isEmpty(it.videoDuration)) {
                    0.0f
                } else it.videoDuration.toFloat()

                durationTV.text = AppUtils2.formatDuration(duration)
            }
            GlideRequestManagers.getRequestManager(mContext)
                .load(recommendInfo.cusImageUrl)
                .placeholder(R.drawable.glide_gray_bg_corner_four)
                .error(R.drawable.ic_video_default_bg)
                .into(helper.getView<ImageView>(R.id.iv_video_bg))
        }
        // Passes a list of zero or one URL; a null or empty cover URL yields an empty list.
        bindNewsImages(
            mContext,
            helper,
            listOf(recommendInfo.cusImageUrl ?: "").filter { !it.isNullOrEmpty() }
        )
        titleTv.maxLines = 2
        // Titles keep two lines beside an image and may shrink to one line when there is none.
        titleTv.minLines = if (recommendInfo.cusImageUrl.isNullOrEmpty()) 1 else 2

        // setGone shows the view when the flag is true. So the source appears only when non-empty,
        // the time always shows and the label is hidden.
        helper.setGone(R.id.tv_source, !recommendInfo.source.isNullOrEmpty())
        helper.setGone(R.id.tv_time, true)
        helper.setGone(R.id.tv_label, false)
        helper.setText(R.id.tv_source, recommendInfo.source ?: "")
        helper.setText(
            R.id.tv_time,
            String.format("%s", DisplayFormatter.formatTime(recommendInfo.showTime, true, false))
        )
    }

    private fun bindHeader(helper: BaseViewHolder, item: RecommendMultiItem) {
        val recommendInfo = item.columnItem

        val layoutHead = helper.getView<RelativeLayout>(R.id.layout_head)
        layoutHead.setPaddingLeft(DensityUtils.headerPadding())
        layoutHead.setPaddingRight(DensityUtils.headerPadding())

        val tvNewsTitle = helper.getView<TextView>(R.id.tv_news_title)
        tvNewsTitle.maxLines = 1
        // columnItem is dereferenced here with !!, so a header item without one throws.
        helper.setText(R.id.tv_news_title, recommendInfo!!.title)
        helper.setText(R.id.tv_time, DisplayFormatter.formatTime(recommendInfo.showTime, true, false))

        // The cover URL is wrapped by RefererGlideUrlFactory before loading, while article rows
        // load the raw string.
        GlideRequestManagers.getRequestManager(mContext).load(
            RefererGlideUrlFactory.createRefererUrl(recommendInfo.cusImageUrl)
        ).error(R.drawable.ic_video_default_bg)
            .placeholder(R.drawable.ic_default_image)
            .into(helper.getView<ImageView>(R.id.iv_image))

        helper.setVisible(R.id.line, true)

        // This is the same view as layoutHead. Together with the earlier calls it sets left, right
        // and top padding to headerPadding and leaves the bottom padding unchanged.
        val layoutHeadView = helper.getView<View>(R.id.layout_head)
        layoutHeadView.setPaddingTop(DensityUtils.headerPadding())
    }

}
