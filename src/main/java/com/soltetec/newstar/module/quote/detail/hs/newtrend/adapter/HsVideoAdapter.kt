/*
 * Extends PublisherMomentAdapter with this page's layouts for each item type and overrides two of
 * its bind hooks. bindAuthor loads the author's avatar through a referer-aware Glide URL and sets
 * the name. bindVideo lets the parent bind first, then replaces the date, play count, likes, share
 * visibility and the video area's height.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter
import util.FundProductPagerAdapter
import app.util.ScreenUtil
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.publisher.PublisherMomentAdapter
import com.sina.ggt.httpprovider.data.RecommendInfo

/**
 * 按条目类型注册布局的资讯视频列表适配器
 */
class HsVideoAdapter(activity: Activity): PublisherMomentAdapter(activity) {

    init {
        // Type 0 maps to the same article layout as type 3.
        addItemType(3, R.layout.item_recommend_article)
        addItemType(4, R.layout.item_recommend_video_list)
        addItemType(5, R.layout.item_publisher_audio_list)
        addItemType(99, R.layout.item_recommend_advert)
        addItemType(0, R.layout.item_recommend_article)
    }

    override fun bindAuthor(helper: BaseViewHolder, data: RecommendInfo) {
        // With a null author nothing runs, so the avatar and name views are left as they were.
        data.author?.let { author ->
            GlideRequestManagers.getRequestManager(activity)
                .load(RefererGlideUrlFactory.createRefererUrl(author.logo))
                .placeholder(R.mipmap.ic_login_avatar_default)
                .error(R.mipmap.ic_login_avatar_default)
                .into(helper.getView<ImageView>(R.id.iv_avatar))
            helper.setText(
                R.id.tv_name,
                if (TextUtils.isEmpty(author.name)) "" else author.name
            )
        }
    }

    override fun bindVideo(helper: BaseViewHolder, data: RecommendInfo) {
        // super runs first so that the settings below overwrite whatever the parent applied to the
        // same views.
        super.bindVideo(helper, data)
        helper.addOnClickListener(R.id.cl_bottom_layout)
        helper.setVisible(R.id.tv_date, true)
        helper.setText(
            R.id.tv_date,
            DateFormatter.formatRelativeSpaced(data.showTime)
        )
        helper.setVisible(R.id.iv_share, false)
        helper.setText(
            R.id.tv_times,
            mContext.getString(R.string.video_play_times, FundProductPagerAdapter.getReadNum(data.hitCount))
        )
        // The result is non-empty only when praisesCount is positive, so the check below also
        // hides the like text and divider for zero or negative counts.
        val likeCount = if (data.praisesCount > 0L) {
            FundProductPagerAdapter.getLikeNum(data.praisesCount) + "赞"
        } else {
            ""
        }
        if (!TextUtils.isEmpty(likeCount)) {
            helper.setText(R.id.like, likeCount)
            helper.setVisible(R.id.like, true)
            helper.getView<View>(R.id.video_line).visibility = View.VISIBLE
        } else {
            helper.setVisible(R.id.like, false)
            helper.getView<View>(R.id.video_line).visibility = View.GONE
        }
        val videoContainerLp = helper.getView<View>(R.id.video_container).layoutParams as FrameLayout.LayoutParams
        // Integer math divides before multiplying: a first screen value of 1080 gives 1080/16 =
        // 67, times 9 = 603, not 607.5. The cast above requires video_container's parent to be a
        // FrameLayout.
        videoContainerLp.height = ScreenUtil.getScreenSize(activity)[0] / 16 * 9
        helper.getView<View>(R.id.video_container).layoutParams = videoContainerLp
    }
}
