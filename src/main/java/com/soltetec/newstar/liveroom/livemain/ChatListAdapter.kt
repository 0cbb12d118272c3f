/*
 * Renders live-room chat messages as list rows. convert chooses each message's preview text and
 * tap action by its type, then calls bindComment. bindComment picks the sender label and colors
 * from the shared theme, sets padding, and attaches stock-tap and long-press handling. contentView
 * and previewText are fields that convert overwrites for each row, so bindComment has to run right
 * after convert for the same row. The theme-switch methods change the one shared theme and then
 * redraw every row.
 */
package com.soltetec.newstar.liveroom.livemain

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.data.CommonType
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.support.widget.LiveRoomChatTextView
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.RecommendInfo
import app.news2.CommentEvent
import app.util.DensityUtils
import app.liveroom.guard.LiveRoomGuard
import app.live.RouterNavigator
import news.LinkNewsParser
import org.greenrobot.eventbus.EventBus
import app.router.AppServiceRouter
import app.liveroom.LiveRoomChartTheme

class ChatListAdapter : BaseQuickAdapter<NewLiveComment, BaseViewHolder>(R.layout.live_room_item_chat) {

    /**
     * Holds the text view of the row most recently passed to convert; bindComment configures
     * whichever view this field holds.
     */
    var contentView: LiveRoomChatTextView? = null

    /**
     * Carries the message body from convert to bindComment; each convert call overwrites it.
     */
    private var previewText: String = ""

    /**
     * Built once and shared by all rows; it starts on the normal theme, and a switch reaches
     * existing rows only through notifyDataSetChanged.
     */
    val theme: LiveRoomChartTheme by lazy {
        val theme = LiveRoomChartTheme()
        theme.setNormalTheme()
        theme
    }


    /**
     * Switches to the white theme and rebinds every row.
     */
    fun selectFontTheme() {
        theme.setWhiteTheme()
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: NewLiveComment) {
        val context = helper.itemView.context
        contentView = helper.getView<LiveRoomChatTextView>(R.id.tv_content)
        contentView?.setTheme(theme)

        // Row views are recycled, so the old tap action is cleared first; only text_json and
        // link_news data types 3 and 4 set a new one.
        contentView?.setOnClickListener(null)
        when (item.messageType) {

            "text_json" -> {
                contentView?.setOnClickListener {
                    RouterNavigator.openAuthorPage(context as FragmentActivity,
                            item.createUser, "broadcast_video", CommonType.FROM_LIVE_ROOM)
                }
                previewText = "[图文]"
            }

            "img" -> {
                previewText = "[图片]"
            }

            "link_news" -> {
                // dataType 3 opens an article and 4 opens a recommended video; any other value
                // leaves an empty preview and no tap action.
                val linkNewsModel = LinkNewsParser.parseLinkNews(item.content)
                when (linkNewsModel.dataType) {
                    3 -> {
                        contentView?.setOnClickListener {
                            val itemInfo = RecommendInfo()
                            itemInfo.newsId = linkNewsModel.newsId
                            itemInfo.title = linkNewsModel.title
                            val type = "broadcast"
                            // Uses the first column code, or an empty string when the list is
                            // empty.
                            val columnCode = if (linkNewsModel.columnCode.isNotEmpty()) linkNewsModel.columnCode[0] else ""
                            RouterNavigator.openNews(context, linkNewsModel.newsId,
                                    columnCode, itemInfo, type)
                        }
                        previewText = "[文章]" + linkNewsModel.title
                    }
                    4 -> {
                        contentView?.setOnClickListener {
                            // Updates the guard with the adapter's own context before navigating.
                            LiveRoomGuard.getInstance?.updateForContext(mContext)
                            RouterNavigator.openRecommend(context, linkNewsModel.newsId, "broadcast")
                        }
                        previewText = "[视频]" + linkNewsModel.title
                    }
                    else -> {
                        previewText = ""
                    }
                }

            }

            "voice" -> {
                previewText = "[音频]"
            }

            "share" -> {
                previewText = " 分享了直播"
            }

            "enter" -> {
                previewText = " 进入直播间"
            }

            "follow" -> {
                previewText = " 关注了老师"
            }

            else -> {
                // Types not listed here show the raw message content.
                previewText = item.content
            }
        }

        bindComment(helper, item)
    }

    /**
     * Reads contentView and previewText as convert left them, so calling it without a preceding
     * convert shows the last converted row's text.
     */
    fun bindComment(helper: BaseViewHolder?, item: NewLiveComment) {
        contentView?.setBackgroundResource(theme.backgroundRes)

        // Names use the line color unless the comment is a teacher's, which uses the highlight
        // color.
        var roleColor: Int = theme.lineColor

        var previewColor: Int = theme.textColor

        if (item.isTeacherComment) {
            roleColor = theme.highlightColor
        }

        var senderView: String

        // Message types without their own branch keep the normal text color; share, enter and
        // follow have no colon because their preview text begins with a space.
        when (item.messageType) {

            "text_json" -> {
                senderView = getSenderName(item) + "："
                previewColor = theme.accentColor
            }

            "img" -> {
                senderView = getSenderName(item) + "："
                previewColor = theme.accentColor
            }

            "link_news" -> {
                senderView = getSenderName(item) + "："
                previewColor = theme.accentColor
            }

            "voice" -> {
                senderView = getSenderName(item) + "："
                previewColor = theme.accentColor
            }

            "system_announcement" -> {
                previewColor = theme.headerColor
                senderView = ""
            }

            "share" -> {
                senderView = getSenderName(item)
                previewColor = theme.warnColor
            }

            "enter" -> {
                senderView = getSenderName(item)
                previewColor = theme.warnColor
            }

            "follow" -> {
                senderView = getSenderName(item)
                previewColor = theme.alertColor
            }

            else -> {
                senderView = getSenderName(item) + "："
            }
        }
        // A reply always gets the name and colon, even over a system announcement's empty sender.
        if (item.isReplyComment) {
            senderView = getSenderName(item) + "："
        }
        // 粉丝勋章的处理
        if (item.fanCard.isEmpty()) {
            // Rows with a fan card get a negative top padding.
            contentView?.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(4), DensityUtils.dp2px(5), DensityUtils.dp2px(4))
        } else {
            contentView?.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(-2), DensityUtils.dp2px(5), DensityUtils.dp2px(4))
        }
        // Automatic link detection is turned off before the content is set.
        contentView?.autoLinkMask = 0
        contentView?.setChatContent(senderView, previewText, roleColor, previewColor, item)
        contentView?.setStockClickListener(object : LiveRoomChatTextView.StockClickListener {
            override fun onStockClick(stockInfo: String) {
                // Takes the name between the first character and "(", and the code inside the
                // parentheses; for example "$ABC(123)" gives name "ABC" and code "123".
                val stockName = stockInfo.substring(1, stockInfo.indexOf("("))
                val stockCode = stockInfo.substring(stockInfo.indexOf("(") + 1, stockInfo.indexOf(")"))

                //股票点击事件
                AppServiceRouter.getAppService().openQuotationDetailBySymbol(mContext, stockName, stockCode, "", false)
            }
        })

        // Copied into a local so the long-press handler keeps this row's text instead of the
        // field's later value.
        val commentText = previewText
        contentView?.setOnLongClickListener {
            // The event records whether the current user's room token matches the comment's
            // creator. Returning false leaves the long press unconsumed.
            val roleToken = AppServiceRouter.getAppService().getUser().roomToken
            val event = CommentEvent(commentText,
                    roleToken == item.createUser, item.roomNo, item.periodNo, item.time, item.messageNo)
            EventBus.getDefault().post(event)
            false
        }
    }

    fun getSenderName(item: NewLiveComment): String {
        return item.displayName
    }

    /**
     * Applies the theme's dark setting and rebinds every row.
     */
    fun selectLightTheme() {
        theme.setDarkTheme()
        notifyDataSetChanged()
    }

    /**
     * Returns to the normal theme that rows start with.
     */
    fun selectDarkTheme() {
        theme.setNormalTheme()
        notifyDataSetChanged()
    }
}
