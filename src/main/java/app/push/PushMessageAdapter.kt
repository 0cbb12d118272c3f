/*
 * Shows push messages in a RecyclerView and adds one footer row after the last message, but only
 * when the list is not empty. The adapter keeps the list in `messages`: setMessages replaces it,
 * appendMessages extends it, and both redraw every row. Each message row is filled by
 * MessageViewHolder.bind. onBindViewHolder then decides whether to show the date and time labels
 * by comparing the row with the previous message, and derives the divider from the date label. The
 * constructor's messageType picks the row layout and whether the title is shown. Row taps go to an
 * optional MessageCenterListener.
 */
package app.push

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.im.R
import com.soltetec.newstar.R.id
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.support.widget.PatternTextView
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import app.util.DateUtil
import androidx.core.content.ContextCompat.getColor
import ext.gone
import app.ext.orZero
import ext.visible
import app.router.AppHelper
import kotlinx.android.extensions.LayoutContainer
import app.util2.DeviceInfo2

/**
 * A messageType of 0 uses the system-message layout with a visible title; any other value uses the
 * stock-message layout with the title hidden.
 */
class PushMessageAdapter(private val messageType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The value -1 cannot equal itemType (0), so onCreateViewHolder can tell the footer apart from
     * message rows.
     */
    private val footerType = -1
    private var listener: MessageCenterListener? = null
    /**
     * The list is public and mutable. Changing it directly does not notify the view, so refresh()
     * has to be called afterwards.
     */
    var messages = ArrayList<PushMessageResult.PushMessageBean>()
    private var itemType = 0
    interface MessageCenterListener {
        fun onMessageClick(message: PushMessageResult.PushMessageBean)
    }

    /**
     * The footer sits at index messages.size, and only when the list is non-empty. For example,
     * with 3 messages, positions 0 to 2 are messages and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (messages.isNotEmpty() && position == messages.size) {
            footerType
        } else {
            itemType
        }
    }

    /**
     * Clearing first and then reusing appendMessages means only one notifyDataSetChanged is issued
     * for the replacement.
     */
    fun setMessages(news: List<PushMessageResult.PushMessageBean>) {
        messages.clear()
        appendMessages(news)

    }

    /**
     * Rows are recycled, so every branch below sets the visibility of both time labels and the
     * divider. This stops a recycled row from keeping a state left over from an earlier position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessageViewHolder) {
            // getMessage returns null for any index outside the list, so nothing is bound in that
            // case.
            val info = getMessage(position) ?: return
            holder.bind(info)
            // The click listener is set again on every bind, so it always passes the message
            // currently at this position.
            holder.containerView.findViewById<LinearLayout>(id.rl_push_message)
                .setOnClickListener {
                    notifyListener(info)
                }
            // The first row has no previous message to compare with, so it always shows both the
            // date and the time.
            if (position == 0) {
                holder.containerView.findViewById<TextView>(id.tv_month_day_time).visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(id.tv_hour_minutes_time).visibility = View.VISIBLE
            } else {
                val newsFormerInfo = getMessage(position - 1)
                // newsNextInfo is the same message as info; the comparison is between the previous
                // row and this one.
                val newsNextInfo = getMessage(position)
                // A null createTime counts as 0. Example: previous 10:05 and current 10:05 on the
                // same day hide both labels. Previous 10:05 and current 10:07 hide only the date.
                // Different days show both labels.
                if (DateUtil.isSameDay(newsFormerInfo?.createTime.orZero(), newsNextInfo?.createTime.orZero())
                ) {
                    holder.containerView.findViewById<TextView>(id.tv_month_day_time).visibility =
                        View.GONE
                    if (DateUtil.safeFormat(newsFormerInfo?.createTime.orZero(), "HH:mm") == DateUtil.safeFormat(newsNextInfo?.createTime.orZero(), "HH:mm")) {
                        holder.containerView.findViewById<TextView>(id.tv_hour_minutes_time).visibility =
                            View.GONE
                    }else {
                        holder.containerView.findViewById<TextView>(id.tv_hour_minutes_time).visibility =
                            View.VISIBLE
                    }
                } else {
                    holder.containerView.findViewById<TextView>(id.tv_month_day_time).visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<TextView>(id.tv_hour_minutes_time).visibility =
                        View.VISIBLE
                }
            }
            // Both branches apply the same rule: the divider is hidden whenever the date label is
            // visible, so a new day starts without a separator line.
            if (messageType == 0) {
                holder.containerView.findViewById<View>(id.line_divider_stock).visibility =
                    if (holder.containerView.findViewById<TextView>(id.tv_month_day_time).visibility == View.VISIBLE) View.GONE else View.VISIBLE
            } else {
                holder.containerView.findViewById<View>(id.line_divider_stock).visibility =
                    if (holder.containerView.findViewById<TextView>(id.tv_month_day_time).visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }else if (holder is FooterViewHolder) {
            // The footer background is taken from the application context rather than the row's
            // own context.
            holder.containerView.findViewById<ConstraintLayout>(id.cs_common_footer).setBackgroundColor(getColor(
                NBApplication.from(), R.color.common_main_bg))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer layout is used when viewType is -1. Otherwise both message layouts are
        // inflated, and messageType decides which one the holder receives.
        return if (viewType == footerType) FooterViewHolder(LayoutInflater.from(parent.context).inflate(com.nortevio.silver.R.layout.home_common_footer, parent, false)) else {
            val systemMsgView =
                LayoutInflater.from(parent.context).inflate(com.nortevio.silver.R.layout.item_system_message, parent, false)
            val stockMsgView =
                LayoutInflater.from(parent.context).inflate(com.nortevio.silver.R.layout.item_stock_message, parent, false)
            if (messageType == 0) {
                MessageViewHolder(systemMsgView, messageType)
            } else {
                MessageViewHolder(stockMsgView, messageType)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row is counted for the footer only when there are messages. An empty list
        // yields 0 rows and no footer.
        return if (messages.size > 0) messages.size + 1 else messages.size
    }

    fun appendMessages(news: List<PushMessageResult.PushMessageBean>) {
        messages.addAll(news)
        // A full redraw is needed because the first appended row's date and time visibility
        // depends on the row before it.
        notifyDataSetChanged()
    }

    class FooterViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer


    /**
     * messageType is the adapter's value, passed in here so bind can choose between title handling
     * and a hidden title.
     */
    class MessageViewHolder(override val containerView: View, private val messageType: Int) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * bind fills in the title, sub-content, body, read-state colours and both time texts.
         * Whether the time labels are visible is left to onBindViewHolder.
         */
        fun bind(newsItem: PushMessageResult.PushMessageBean) {
            if (messageType == 0) {
                containerView.findViewById<MediumBoldTextView>(id.tv_title).visibility =
                    View.VISIBLE
                // For question-and-answer messages, the title shows messageContent and the
                // sub-content shows "@" + the current user's nickname + the question.
                if (hasAskAndAnswer(newsItem)) {
                    val askAndAnswer = newsItem.ext?.problem
                    containerView.findViewById<MediumBoldTextView>(id.tv_title).text =
                        newsItem.messageContent.orEmpty()
                    containerView.findViewById<PatternTextView>(id.tv_sub_content).visible()
                    containerView.findViewById<PatternTextView>(id.tv_sub_content)
                        .setNoCheckStock(true)
                    containerView.findViewById<PatternTextView>(id.tv_sub_content)
                        .setContentText(
                            "@" + AppHelper.user.nickname.orEmpty() + "：" + askAndAnswer?.problem.orEmpty()
                        )
                    // Read messages use the lighter colour here and for the title and body below.
                    if (newsItem.isRead) {
                        containerView.findViewById<PatternTextView>(id.tv_sub_content).setTextColor(getColor(containerView.context, com.nortevio.silver.R.color.color_cccccc))
                    } else {
                        containerView.findViewById<PatternTextView>(id.tv_sub_content).setTextColor(getColor(containerView.context, R.color.color_666666))
                    }
                } else {
                    // When there is no message title, the app's name is shown as the title
                    // instead.
                    if (TextUtils.isEmpty(newsItem.messageTitle)) {
                        containerView.findViewById<PatternTextView>(id.tv_sub_content).gone()
                        containerView.findViewById<MediumBoldTextView>(id.tv_title).text =
                            DeviceInfo2.getAppName(containerView.findViewById<MediumBoldTextView>(id.tv_title).context)
                    } else {
                        containerView.findViewById<PatternTextView>(id.tv_sub_content).gone()
                        // This one specific title string is swapped for a fixed label; any other
                        // title is shown as it is.
                        if ("盯盘精灵" == newsItem.messageTitle) {
                            containerView.findViewById<MediumBoldTextView>(id.tv_title).text =
                                "个股异动"
                        } else {
                            containerView.findViewById<MediumBoldTextView>(id.tv_title).text =
                                newsItem.messageTitle
                        }
                    }
                }
                if (newsItem.isRead) {
                    containerView.findViewById<MediumBoldTextView>(id.tv_title).setTextColor(
                        getColor(containerView.context,com.nortevio.silver.R.color.color_cccccc))
                }else {
                    containerView.findViewById<MediumBoldTextView>(id.tv_title).setTextColor(
                        getColor(containerView.context,R.color.color_333333))
                }
            } else {
                // Non-system layouts never show a title.
                containerView.findViewById<MediumBoldTextView>(id.tv_title).visibility = View.GONE
            }
            // The body shows the answer for question-and-answer messages. Otherwise it shows
            // messageContent, or a fixed prompt when messageContent is empty.
            if (hasAskAndAnswer(newsItem)) {
                val askAndAnswer = newsItem.ext?.problem
                containerView.findViewById<TextView>(id.tv_content).text =
                    askAndAnswer?.answercontent.orEmpty()
            } else {
                if (TextUtils.isEmpty(newsItem.messageContent)) {
                    containerView.findViewById<TextView>(id.tv_content).text = "点击查看更多内容"
                } else {
                    containerView.findViewById<TextView>(id.tv_content).text = newsItem.messageContent
                }

            }
            if (newsItem.isRead) {
                containerView.findViewById<TextView>(id.tv_content).setTextColor(
                    getColor(containerView.context,com.nortevio.silver.R.color.color_cccccc))
            } else {
                containerView.findViewById<TextView>(id.tv_content).setTextColor(
                    getColor(containerView.context,R.color.color_666666))
            }
            containerView.findViewById<TextView>(id.tv_month_day_time).text =  DateUtil.safeFormat(newsItem.createTime, "yyyy-MM-dd")
            containerView.findViewById<TextView>(id.tv_hour_minutes_time).text =
                DateUtil.safeFormat(newsItem.createTime, "HH:mm")
        }

        /**
         * Used twice in bind. A message counts as question-and-answer whenever ext.problem is
         * non-null.
         */
        private fun hasAskAndAnswer(bean: PushMessageResult.PushMessageBean): Boolean {
            return bean.ext?.problem != null
        }
    }

    /**
     * Returns null outside 0 until messages.size, which includes the footer index and the index -1
     * before the first row.
     */
    private fun getMessage(position: Int): PushMessageResult.PushMessageBean? {
        return if (position in messages.indices) {
            messages[position]
        } else null
    }

    private fun notifyListener(bean: PushMessageResult.PushMessageBean) {
        // Does nothing until setListener has been called.
        listener?.onMessageClick(bean)

    }

    /**
     * Redraws every row, for example after `messages` or the read flags have been changed
     * directly.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    fun setListener(messageCenterListener: MessageCenterListener) {
        listener = messageCenterListener
    }

}
