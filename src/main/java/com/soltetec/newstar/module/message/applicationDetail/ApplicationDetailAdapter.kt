/*
 * Binds a list of ApplicationDetailItem rows into one of four layouts, chosen by item type.
 * convert first fills the header that every layout shares: avatar, name and date. It then
 * dispatches on itemType to a bind method that fills that layout's title, text and cover image.
 * Each bind method registers one child click target on the holder, so clicks are reported through
 * the adapter's child-click listener by view id. All cover images go through loadCover, with a
 * placeholder chosen per type. Items whose applicationDetailInfo is null are skipped entirely.
 */
package com.soltetec.newstar.module.message.applicationDetail

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.ApplicationAndConcernInfo
import application.entity.ApplicationDetailItem
import org.joda.time.DateTime
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter

/**
 * 服务领域详情页面的Adapter
 */
class ApplicationDetailAdapter : BaseMultiItemQuickAdapter<ApplicationDetailItem, BaseViewHolder>(listOf()) {

    /**
     * Each type registered here maps to its own layout. The when in convert checks the same four
     * types, and any other type falls through to bindArticle.
     */
    init {
        addItemType(ApplicationDetailItem.getTypeThree(), R.layout.item_application_detail_article_list)
        addItemType(ApplicationDetailItem.getTypeSix(), R.layout.item_application_detail_live_list)
        addItemType(ApplicationDetailItem.getTypeFive(), R.layout.item_application_detail_audio_list)
        addItemType(ApplicationDetailItem.getTypeFour(), R.layout.item_application_detail_video_list)
    }

    override fun convert(helper: BaseViewHolder, item: ApplicationDetailItem) {
        // Nothing is reset when info is null, so a recycled row keeps whatever the previous item
        // bound into it.
        val info = item.applicationDetailInfo ?: return

        // The row's own context is reused for every image load made during this bind.
        val context = helper.itemView.context

        //车头部分数据绑定
        GlideRequestManagers.getRequestManager(context).load(RefererGlideUrlFactory.createRefererUrl(info.image))
            .placeholder(R.mipmap.ic_login_avatar_default)//头像默认
            .error(R.mipmap.ic_login_avatar_default)//头像加载失败
            .into(helper.getView(R.id.iv_avatar) as ImageView)

        helper.setText(R.id.tv_name, info.colName)
        // Avatar clicks are reported separately from whole-row clicks, through the child-click
        // listener with id iv_avatar.
        helper.addOnClickListener(R.id.iv_avatar)
        val dateTextView = helper.getView(R.id.tv_date) as TextView
        //如果时间为0，隐藏视图，否则显示视图并格式化日期
        if (info.showTime == 0L) {
            // GONE rather than INVISIBLE, so the date takes no space in the header.
            dateTextView.visibility = View.GONE
        } else {
            // VISIBLE must be set again here, because a recycled row may have been hidden by an
            // earlier item whose showTime was 0.
            dateTextView.visibility = View.VISIBLE
            // showTime is read by Joda DateTime as milliseconds since the epoch, then formatted by
            // DateFormatter.formatSmartDateTime.
            helper.setText(R.id.tv_date, DateFormatter.formatSmartDateTime(DateTime(info.showTime)))
        }

        //根据不同的类型加载不同的类型数据
        when (item.itemType) {
            ApplicationDetailItem.getTypeThree() -> {
                //文章
                bindArticle(context, helper, info)
            }
            ApplicationDetailItem.getTypeSix() -> {
                //直播信息
                bindLive(context, helper, info)
            }
            ApplicationDetailItem.getTypeFive() -> {
                //音频信息
                bindAudio(context, helper, info)
            }
            ApplicationDetailItem.getTypeFour() -> {
                //视频信息
                bindVideo(context, helper, info)
            }
            else -> {
                // Unknown types still get the article fields, so these rows show at least a title
                // and a cover.
                bindArticle(context, helper, info)
            }
        }
    }

    /**
     * Fills the article layout and makes ll_article_layout the click target.
     */
    fun bindArticle(context: Context, holder: BaseViewHolder, info: ApplicationAndConcernInfo) {
        holder.addOnClickListener(R.id.ll_article_layout)
        holder.setText(R.id.tv_article_title, info.title)
        // TextUtils.isEmpty is true for both null and "". For example, introduction "" with title
        // "Rates" shows "Rates" on both the title and content lines, so the content line is blank
        // only when the title is too.
        if (!TextUtils.isEmpty(info.introduction)) {
            holder.setText(R.id.tv_article_content, info.introduction)
        } else {
            holder.setText(R.id.tv_article_content, info.title)
        }

        val backImg = info.backImage
        loadCover(
            context ,
            backImg,
            R.mipmap.icon_application_detail_default,
            R.mipmap.icon_application_detail_default,
            holder.getView(R.id.iv_article_cover) as ImageView
        )
    }

    /**
     * The audio layout has no content line; only the title and the iv_cover image are bound, and
     * rl_audio_area is the click target.
     */
    fun bindAudio(context: Context, holder: BaseViewHolder, info: ApplicationAndConcernInfo) {
        holder.addOnClickListener(R.id.rl_audio_area)
        holder.setText(R.id.tv_audio_title, info.title)

        val coverUrl = info.backImage
        loadCover(
            context ,
            coverUrl,
            R.mipmap.icon_application_detail_default,
            R.mipmap.icon_application_detail_default,
            holder.getView(R.id.iv_cover) as ImageView
        )
    }

    /**
     * Uses the same introduction-or-title fallback as bindArticle, with ll_live_layout as the
     * click target.
     */
    fun bindLive(context: Context, holder: BaseViewHolder, info: ApplicationAndConcernInfo) {
        holder.addOnClickListener(R.id.ll_live_layout)
        holder.setText(R.id.tv_live_title, info.title)
        if (!TextUtils.isEmpty(info.introduction)) {
            holder.setText(R.id.tv_live_content, info.introduction)
        } else {
            holder.setText(R.id.tv_live_content, info.title)
        }
        val livePic = info.backImage
        loadCover(
            context ,
            livePic,
            R.mipmap.icon_application_detail_default,
            R.mipmap.icon_application_detail_default,
            holder.getView(R.id.iv_live_cover) as ImageView
        )
    }

    /**
     * Only the title and cover are bound. The video layout uses placeholder_video_cover for both
     * loading and failure, unlike the other three types.
     */
    fun bindVideo(context: Context, holder: BaseViewHolder, info: ApplicationAndConcernInfo) {
        holder.addOnClickListener(R.id.ll_video_layout)
        holder.setText(R.id.tv_video_title, info.title)

        val backImg = info.backImage
        loadCover(
            context ,
            backImg,
            R.mipmap.placeholder_video_cover,
            R.mipmap.placeholder_video_cover,
            holder.getView(R.id.iv_video_image) as ImageView
        )
    }

    /**
     * 封装加载图片
     * @param imageUrl 图片url
     * @param errorImageResId 错误时候的视图
     * @param imageView 加载图片的视图容器
     */
    fun loadCover(
        context: Context,
        imageUrl: String,
        placeholderImageResId: Int,
        errorImageResId: Int,
        imageView : ImageView
    ) {
        // The URL is wrapped by RefererGlideUrlFactory before loading. centerCrop scales the image
        // to fill the view and crops the overflow. The placeholder shows while loading, and the
        // error resource replaces it if the load fails.
        GlideRequestManagers.getRequestManager(context)
            .load(RefererGlideUrlFactory.createRefererUrl(imageUrl))
            .placeholder(placeholderImageResId)//占位图
            .centerCrop()
            .error(errorImageResId)//错误图
            .into(imageView)
    }
}
