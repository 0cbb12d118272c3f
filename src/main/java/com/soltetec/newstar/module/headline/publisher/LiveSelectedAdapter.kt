/*
 * Binds each NewLiveComment of a live broadcast feed into one row layout that holds a focus
 * prompt, a plain comment area, a video card and an image-text card. convert first picks the
 * visible container from visibleType, the adapter-wide visibleState and, for link_news items, the
 * parsed news dataType, then fills the content according to messageType. The view fields are
 * reassigned to the row being bound on every convert call, and the show and bind helpers read
 * them, so those helpers only work inside that call. Image URLs met while binding are collected in
 * imageUrls, and tapping a comment image opens a gallery over the whole collected list.
 */
package com.soltetec.newstar.module.headline.publisher

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.google.gson.Gson
import com.soltetec.newstar.base.round.RoundedImageView
import com.soltetec.newstar.support.widget.PatternTextView
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.newlive.support.MultiPictureDialog
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.data.LinkNewsModel
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.TextImageJson
import app.ext.ColorUtils
import app.util.DensityUtils
import ext.gone
import ext.invisible
import app.ext.setDebouncedClick
import ext.visible
import app.util.DateFormatter
import app.referer.RefererGlideUrlFactory.createRefererUrl
import java.util.Locale
import news.LinkNewsParser
import screen.ScreenUtils
import app.text.StringUtils
import app.user.UserHelper
import app.webview.WebViewActivityUtil

class LiveSelectedAdapter :
    BaseQuickAdapter<NewLiveComment, BaseViewHolder>(R.layout.item_new_live_seleted) {
    /**
     * One Gson instance is reused for every text_json item instead of creating one per bind.
     */
    private val gson = Gson()
    /**
     * These lateinit view fields point at the views of whichever row convert is binding at the
     * moment, and they are overwritten on the next bind.
     */
    private lateinit var liveTitle: PatternTextView
    private lateinit var liveSubTitle: PatternTextView
    private lateinit var commentImage: RoundedImageView
    private lateinit var comment: PatternTextView
    private lateinit var parentComment: PatternTextView
    private lateinit var commentDivider: View
    private lateinit var timeView: TextView
    private lateinit var focusView: TextView
    private lateinit var titleView: TextView
    /**
     * This list grows across all bound rows and never shrinks here. The gallery opens on this
     * whole list, so a tap can page through images from other rows too.
     */
    val imageUrls: ArrayList<String> = ArrayList()
    /**
     * A value of 0 makes rows with a non-empty visibleType show only the focus prompt. Any other
     * value, null included, shows their real content. Assigning it rebinds every row.
     */
    var visibleState: Int? = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Container visibility is decided first, and the content is filled afterwards by messageType.
     * Content is bound even when its container is hidden behind the focus prompt, so the row is
     * ready when visibleState changes.
     */
    override fun convert(helper: BaseViewHolder, item: NewLiveComment) {
        val focusContainer = helper.getView<RelativeLayout>(R.id.rl_focus_container)
        val commentContainer = helper.getView<RelativeLayout>(R.id.rl_comment_container)
        val videoContainer = helper.getView<ConstraintLayout>(R.id.cl_news_video_container)
        val imageTextContainer = helper.getView<ConstraintLayout>(R.id.cl_image_text_container)

        // The shared fields must be assigned before the show and bind helpers below run, because
        // those helpers read the fields rather than the holder.
        timeView = helper.getView(R.id.tv_time)
        commentImage = helper.getView(R.id.iv_comment)
        comment = helper.getView(R.id.tv_comment)
        focusView = helper.getView(R.id.tv_live_focus)
        liveTitle = helper.getView(R.id.tv_live_title)
        liveSubTitle = helper.getView(R.id.tv_sub_live_title)
        parentComment = helper.getView(R.id.tv_parent_comment)
        commentDivider = helper.getView(R.id.v_comment_divider)
        titleView = helper.getView(R.id.tv_title)

        // This routes taps on the focus prompt to the adapter's child-click listener, so the
        // screen that owns the adapter handles them.
        helper.addOnClickListener(R.id.tv_live_focus)

        timeView.text = DateFormatter.formatSmartMonthDay(item.time)

        // Items without a visibleType are never gated. Gated items show the focus prompt only
        // while visibleState is 0.
        if (StringUtils.isEmpty(item.visibleType)) {
            focusContainer.gone()
            bindContentLayout(item, commentContainer, videoContainer, imageTextContainer)
        } else {
            if (visibleState == 0) {
                focusContainer.visible()
                commentContainer.gone()
                videoContainer.gone()
                imageTextContainer.gone()
            } else {
                focusContainer.gone()
                bindContentLayout(item, commentContainer, videoContainer, imageTextContainer)
            }
        }
        when (item.messageType) {
            "img" -> showImageComment(item)
            "text_json" -> showTextImageComment(item)
            "link_news" -> bindLinkNews(helper, item)
            else -> showTextComment(item)
        }
        // Each of the four pattern text views sends the tapped stock text to openStockQuote. The
        // comment view is passed along, and its context is used to start the quote screen.
        comment.setStockClickListener {
            openStockQuote(comment, it)
        }
        parentComment.setStockClickListener {
            openStockQuote(comment, it)
        }
        liveSubTitle.setStockClickListener {
            openStockQuote(comment, it)
        }
        liveTitle.setStockClickListener {
            openStockQuote(comment, it)
        }
        // The connecting vertical line is made invisible rather than gone on the last row, so the
        // row keeps its width and layout.
        if (data.size - 1 == helper.adapterPosition) {
            helper.getView<View>(R.id.iv_vertical).invisible()
        } else {
            helper.getView<View>(R.id.iv_vertical).visible()
        }

        // Only the first row gets the top spacer. Every other row hides it, which also clears the
        // spacer from recycled holders.
        if (helper.adapterPosition == 0) {
            helper.getView<View>(R.id.top_space).visible()
        } else {
            helper.getView<View>(R.id.top_space).gone()
        }
    }

    /**
     * 显示文本和评论
     */
    private fun showTextComment(comment: NewLiveComment) {
        commentImage.gone()
        this.comment.visible()
        liveTitle.gone()
        liveSubTitle.gone()
        // This text is overwritten below for replies, so a non-reply keeps the raw content.
        this.comment.setContentText(comment.content)
        if (comment.isReplyComment) {
            setReplyStyle(this.comment, true)
            // For a reply, the text after the first full-width colon goes to the parent line. If
            // there is no such colon, indexOf returns -1, so the substring starts at 0 and keeps
            // the whole content. For example, "Ann：nice" yields "nice".
            val parentContent = comment.content.substring(comment.content.indexOf("：") + 1)
            // 设置评论
            parentComment.setContentText(parentContent)
            // 设置回复内容
            this.comment.setContentText("${comment.parentInfo!!.userName}: ${comment.parentInfo!!.content}")
            this.comment.setTextColor(ColorUtils.getColor(mContext, R.color.color_999999))
        } else {
            setReplyStyle(this.comment, false)
            this.comment.setTextColor(ColorUtils.getColor(mContext, R.color.color_333333))
        }
    }

    /**
     * 按资讯类型显示视频卡片、图文卡片或文本
     */
    private fun bindLinkNews(holder: BaseViewHolder, item: NewLiveComment) {
        // The content is parsed again here with the same parser as bindLinkNewsLayout, so the card
        // that gets filled matches the container that was made visible: 4 for video, 3 for
        // image-text, and otherwise plain text.
        val newsModel = LinkNewsParser.parseLinkNews(item.content)
        when (newsModel.dataType) {
            4 -> bindVideoCard(holder, newsModel)
            3 -> bindNewsCard(holder, newsModel)
            else -> showTextComment(item)
        }
    }

    /**
     * 切换评论、视频、图文容器的显示
     */
    private fun bindContentLayout(
        item: NewLiveComment,
        commentContainer: RelativeLayout,
        videoContainer: ConstraintLayout,
        imageTextContainer: ConstraintLayout
    ) {
        // Only link_news items can switch to the video or image-text card. Every other message
        // type uses the comment container.
        if (item.messageType == "link_news") {
            bindLinkNewsLayout(item, commentContainer, videoContainer, imageTextContainer)
        } else {
            showDefaultLayout(commentContainer, videoContainer, imageTextContainer)
        }
    }

    /**
     * 只显示评论容器
     */
    private fun showDefaultLayout(
        commentContainer: RelativeLayout,
        videoContainer: ConstraintLayout,
        imageTextContainer: ConstraintLayout
    ) {
        commentContainer.visible()
        videoContainer.gone()
        imageTextContainer.gone()
    }

    /**
     * 按资讯类型显示对应的容器
     */
    private fun bindLinkNewsLayout(
        item: NewLiveComment,
        commentContainer: RelativeLayout,
        videoContainer: ConstraintLayout,
        imageTextContainer: ConstraintLayout
    ) {
        // This only sets visibility. The matching card data is filled later by bindLinkNews
        // through convert's messageType branch.
        val newsModel = LinkNewsParser.parseLinkNews(item.content)
        when (newsModel.dataType) {
            4 -> {
                commentContainer.gone()
                videoContainer.visible()
                imageTextContainer.gone()
            }
            3 -> {
                commentContainer.gone()
                videoContainer.gone()
                imageTextContainer.visible()
            }
            else -> showDefaultLayout(commentContainer, videoContainer, imageTextContainer)
        }
    }

    /**
     * 解析“名称(代码)”打开个股详情，仅支持沪深股票
     */
    private fun openStockQuote(view: View, content: String) {
        // The text must contain "(" followed by ")", and the first character is dropped from the
        // name. For example, "#Foo(sh600000)" gives name "Foo" and symbol "sh600000".
        val stockName = content.substring(1, content.indexOf("("))
        val symbol = content.substring(content.indexOf("(") + 1, content.indexOf(")"))
        // The prefix check ignores case, but the market is taken from the symbol as written.
        // "SZ000001" gives market "SZ" and symbol "000001". Any other prefix does nothing.
        if (symbol.toLowerCase(Locale.ROOT).startsWith("sh")
            || symbol.toLowerCase(Locale.ROOT).startsWith("sz")
        ) {
            val stock = Stock().apply {
                name = stockName
                market = symbol.substring(0, 2)
                this.symbol = symbol.substring(2)
            }
            view.context.startActivity(
                QuotationDetailActivity.buildIntent(
                    comment.context,
                    stock,
                    "broadcast"
                )
            )
        }
    }

    /**
     * 显示图片评论
     */
    private fun showImageComment(item: NewLiveComment) {
        commentImage.visible()
        comment.gone()
        parentComment.gone()
        liveTitle.gone()
        liveSubTitle.gone()
        val width = DensityUtils.getScreenWidth(mContext)
        // The content holds image URLs split by "###". Entries after the last non-empty one are
        // dropped, so "a###b###" keeps [a, b]. An empty content keeps nothing, because indexOfLast
        // returns -1.
        val imgs = item.content.split("###")
        val contentImgList =
            imgs.filterIndexedTo(arrayListOf()) { index, value -> index <= imgs.indexOfLast { it.isNotEmpty() } }
        // Only the first URL is shown. With no usable URL, the image view is hidden and no click
        // handler or gallery entry is added.
        if (contentImgList.isEmpty()) {
            commentImage.gone()
            return
        }
        val options = buildRequestOptions(width)
        Glide.with(commentImage.context).load(createRefererUrl(contentImgList[0]))
            .apply(options).into(commentImage)
        // The index is looked up when the tap happens, so it reflects imageUrls as it stands then.
        // That list includes the URL added just below.
        commentImage.setDebouncedClick {
            MultiPictureDialog(commentImage.context).showPictures(
                imageUrls,
                findImageIndex(imageUrls, contentImgList[0])
            )
        }
        // The URL is appended only if it is not already in the list. findImageIndex returns the
        // first matching position.
        if (!imageUrls.contains(contentImgList[0])) imageUrls.add(contentImgList[0])
    }

    /**
     * 显示图文评论
     */
    private fun showTextImageComment(item: NewLiveComment) {
        commentImage.visible()
        comment.visible()
        liveTitle.visible()
        liveSubTitle.visible()
        val contentWidth = ScreenUtils.getScreenWidth(commentImage.context)
        val resources = commentImage.context.resources
        val metrics = resources.displayMetrics
        // If the content is empty, the views are hidden before returning. If it parses to null,
        // the method returns here and leaves the image, comment and title views set visible above.
        if (StringUtils.isEmpty(item.content)) {
            commentImage.gone()
            comment.gone()
            liveTitle.gone()
            liveSubTitle.gone()
            parentComment.gone()
            return
        }
        // The JSON supplies url, title, subTitle and context fields, and each one drives its own
        // view's visibility below.
        val textJson = gson.fromJson(item.content, TextImageJson::class.java) ?: return
        if (!StringUtils.isEmpty(textJson.url)) {
            commentImage.visible()
            val options = buildRequestOptions(contentWidth)
            Glide.with(commentImage.context)
                .load(createRefererUrl(textJson.url))
                .apply(options)
                .into(commentImage)
        } else {
            commentImage.gone()
        }
        // The cast requires the image view's parent to be a RelativeLayout. The margins are 9dp on
        // the left, right and bottom with 0 at the top, for example 27px each at a density of 3.
        val params: RelativeLayout.LayoutParams =
            commentImage.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, metrics).toInt(),
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, metrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, metrics).toInt()
        )
        commentImage.layoutParams = params
        comment.setContentText(textJson.context)
        liveTitle.setContentText(textJson.title)
        liveSubTitle.setContentText(textJson.subTitle)
        liveTitle.visibility = if (StringUtils.isEmpty(textJson.title)) {
            View.GONE
        } else View.VISIBLE
        liveSubTitle.visibility = if (StringUtils.isEmpty(textJson.subTitle)) {
            View.GONE
        } else View.VISIBLE
        comment.visibility = if (StringUtils.isEmpty(textJson.context)) {
            View.GONE
        } else View.VISIBLE

        if (item.isReplyComment) {
            setReplyStyle(this.comment, true)
            // As in showTextComment, the parent line takes the raw JSON string after the first
            // full-width colon, not a parsed field.
            val parentContent = item.content.substring(item.content.indexOf("：") + 1)
            // 设置评论
            parentComment.setContentText(parentContent)
            // 设置回复内容
            this.comment.setContentText("${item.parentInfo!!.userName}: ${item.parentInfo!!.content}")
            this.comment.setTextColor(ColorUtils.getColor(mContext, R.color.color_999999))
        } else {
            setReplyStyle(this.comment, false)
            this.comment.setTextColor(ColorUtils.getColor(mContext, R.color.color_333333))
        }
        // When url is empty, nothing is added to the list, and findImageIndex falls back to 0, so
        // the gallery opens on the first collected image.
        commentImage.setDebouncedClick {
            MultiPictureDialog(commentImage.context).showPictures(
                imageUrls,
                findImageIndex(imageUrls, textJson.url)
            )
        }
        if (!StringUtils.isEmpty(textJson.url) && !imageUrls.contains(textJson.url)) imageUrls.add(textJson.url)
    }

    /**
     * The method returns the first position equal to url. It returns 0 when url is empty or not
     * found, so the gallery always opens at a valid start when the list is non-empty.
     */
    private fun findImageIndex(list: ArrayList<String>, url: String): Int {
        for (i in list.indices) {
            if (!StringUtils.isEmpty(url) && url == list[i]) {
                return i
            }
        }
        return 0
    }

    private fun buildRequestOptions(contentWidth: Int): RequestOptions {
        // The height follows a 1.67 width-to-height ratio and is truncated. For example, a width
        // of 1080 gives 1080.1 / 1.67 ≈ 646.8, which becomes 646px. The same image is used as the
        // placeholder and the error image.
        val contentHeight = ((contentWidth + 0.1f) / 1.67).toInt()
        return RequestOptions()
            .placeholder(R.drawable.ic_default_image)
            .override(contentWidth, contentHeight)
            .error(R.drawable.ic_default_image)
    }

    /**
     * 设置样式
     */
    private fun setReplyStyle(textView: PatternTextView, isReply: Boolean) {
        // Both branches set padding, background and parent-line visibility, so a recycled row
        // never keeps the reply bubble from an earlier item. Replies get 15dp horizontal and 5dp
        // vertical padding.
        if (isReply) {
            textView.setPadding(
                DensityUtils.dp2px(15),
                DensityUtils.dp2px(5),
                DensityUtils.dp2px(15),
                DensityUtils.dp2px(5)
            )
            textView.setBackgroundResource(R.drawable.bg_live_comment_round)
            parentComment.visible()
        } else {
            textView.setPadding(0, 0, 0, 0)
            textView.background = null
            parentComment.gone()
        }
    }

    /**
     * 绑定资讯卡片数据
     */
    private fun bindNewsCard(holder: BaseViewHolder, data: LinkNewsModel) {
        val imageTextSubtitle = holder.getView<TextView>(R.id.tv_text_image_subtitle_text)
        val imageTextIcon = holder.getView<ImageView>(R.id.iv_text_image_image)
        holder.getView<TextView>(R.id.tv_text_image_title_text).text = data.title
        // The subtitle and the thumbnail are each hidden when their field is null or empty, and
        // shown again otherwise, because the holder may be reused.
        if (data.introduction.isNullOrEmpty()) {
            imageTextSubtitle.gone()
        } else {
            imageTextSubtitle.visible()
            imageTextSubtitle.text = data.introduction
        }
        if (data.img.isNullOrEmpty()) {
            imageTextIcon.gone()
        } else {
            imageTextIcon.visible()
            GlideRequestManagers.getRequestManager(mContext)
                .load(createRefererUrl(data.img))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(imageTextIcon)
        }
        // The click is set on the whole image-text container and opens the article detail with the
        // user's current token and the source "broadcast".
        holder.getView<View>(R.id.cl_image_text_container).setDebouncedClick {
            mContext.startActivity(
                WebViewActivityUtil.buildRecoArticleDetailIntent(
                    mContext,
                    data.title,
                    data.newsId,
                    UserHelper.getInstance().getToken(),
                    0,
                    0,
                    "",
                    0,
                    null,
                    "broadcast",
                    ""
                )
            )
        }
    }

    /**
     * 绑定视频卡片数据
     */
    private fun bindVideoCard(holder: BaseViewHolder, data: LinkNewsModel) {
        holder.getView<TextView>(R.id.tv_video_title_text).text = data.title
        // The cover is loaded with 5dp rounded corners. The video placeholder is shown while
        // loading or on failure, including when img is missing.
        GlideRequestManagers.getRequestManager(mContext)
            .load(createRefererUrl(data.img))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dp2px(5))))
            .placeholder(R.mipmap.placeholder_video_cover)
            .error(R.mipmap.placeholder_video_cover)
            .into(holder.getView<ImageView>(R.id.iv_video_cover))
        // Tapping the video card opens the video detail for this news id, with "broadcast" as the
        // source.
        holder.getView<View>(R.id.cl_news_video_container).setDebouncedClick {
            VideoDetailActivity.startVideoDetailWithSource(mContext, data.newsId, "broadcast")
        }
    }
}
