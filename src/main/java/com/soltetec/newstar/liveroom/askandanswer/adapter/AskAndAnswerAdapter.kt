/*
 * Renders the live-room question list, where each row shows a question with clickable stock
 * mentions, the teacher's reply, the count of people asking the same thing, a state button, and
 * optional highlight and selection marks. The highlighted and selected rows are remembered by item
 * id in hitAnimId and selectedId rather than by position, so a full rebind redraws them through
 * isHitId and isSelectedId. The start/stop and select/deselect methods change those ids and then
 * post integer payloads 3 to 6, which convertPayloads maps to small view updates. setLists stores
 * both the full and the asked-only list, and setAskedFilter switches between them.
 */
package com.soltetec.newstar.liveroom.askandanswer.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.lottile.NewLottieAnimationView
import com.soltetec.newstar.support.widget.PatternTextView
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.ItemAskAndAnswerBinding
import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import com.sina.ggt.sensorsdata.RoomTrackInfo
import com.sina.ggt.sensorsdata.clickAskAnswerMessageStockTrack
import com.sina.ggt.sensorsdata.clickAskAnswerReplyAreaTrack
import com.sina.ggt.sensorsdata.clickAskAnswerReplyBtnTrack
import com.sina.ggt.sensorsdata.clickAskAnswerStatusTrack
import com.sina.ggt.sensorsdata.getTrackState
import emoticon.EmoticonHelper
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.orDefault
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.ext.setVisibleWhen
import java.util.Locale
import app.router.AppServiceRouter
import app.util.DisplayFormatter
import app.util.DrawableFactory
import app.util.ToastUtil

class AskAndAnswerAdapter(
    val replyListener: ((AskAndAnswerBean, position: Int) -> Unit)? = null

) : BaseQuickAdapter<AskAndAnswerBean, BaseViewHolder>(
    R.layout.item_ask_and_answer
), PatternTextView.StockListener {


    //高亮动画对应的Id
    private var hitAnimId = -1L

    //全部列表
    private var allList: List<AskAndAnswerBean>? = null

    //已问列表
    private var askedList: List<AskAndAnswerBean>? = null

    //是否只展示已问列表
    private var filterAsked = false

    //点击股票时回调
    private var onDataChanged: (() -> Unit)? = null

    //神策埋点数据
    private var trackInfo: RoomTrackInfo? = null

    /**
     * Built once on first use and shared by every row's state button, with a 16dp corner radius;
     * convert sets it first, and bindAskState may then replace it.
     */
    private val gradientBackground by lazy {
        val orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val colors = intArrayOf(ColorUtils.getColor(mContext, R.color.color_FF4C36), ColorUtils.getColor(mContext, R.color.color_FF772F))
        GradientDrawable(orientation, colors).apply {
            cornerRadius = DensityUtils.dp2px(16).toFloat()
        }
    }

    //高亮按钮背景
    private val highlightBackground by lazy {
        //绘制边框
        DrawableFactory.createBorderedDrawable(
            mContext,
            16,
            android.R.color.transparent,
            1f,
            R.color.color_FB5D34
        )
    }

    //选中项Id
    var selectedId = -1L
        private set

    /**
     * -1 means no row, so a null id or an unset hitAnimId never matches.
     */
    fun isHitId(id: Long?): Boolean {
        return hitAnimId != -1L && id != null && hitAnimId == id
    }

    fun isSelectedId(id: Long?): Boolean {
        return selectedId != -1L && id != null && selectedId == id
    }

    /**
     * Only one id is stored, so starting the animation on another row replaces the earlier id;
     * positions outside data are ignored.
     */
    fun startHitAnimation(itemPosition: Int) {
        if (itemPosition >= 0 && itemPosition < data.size) {
            hitAnimId = data[itemPosition].id.orDefault()
            notifyItemChanged(itemPosition, 3)
        }
    }

    fun stopHitAnimation(itemPosition: Int) {
        hitAnimId = -1L
        notifyItemChanged(itemPosition, 4)
    }

    /**
     * As with the highlight, one id is kept, so selecting a row replaces any earlier selection;
     * positions outside data are ignored.
     */
    fun selectItem(position: Int) {
        if (position >= 0 && position < data.size) {
            selectedId = data[position].id.orDefault()
            notifyItemChanged(position, 5)
        }
    }

    fun deselectItem(position: Int) {
        if (position >= 0 && position < data.size) {
            selectedId = -1L
            notifyItemChanged(position, 6)
        }
    }

    override fun convert(helper: BaseViewHolder, item: AskAndAnswerBean) {
        val binding = ItemAskAndAnswerBinding.bind(helper.itemView)
        // This position is captured at bind time; the divider check and replyListener both use it.
        val itemPosition = helper.adapterPosition

        binding.tvAskState.background = gradientBackground

        //问题部分渲染
        binding.tvQuestion.setTextColor(ColorUtils.getColor(mContext, android.R.color.white))
        val questionText = item.problem ?: ""
        binding.tvQuestion.setNoCheckStock(false)
        binding.tvQuestion.setContentText(questionText)
        binding.tvQuestion.stockClickListener = this

        //答案部分渲染
        val answerText = item.answercontent ?: ""
        // The reply view is hidden when answercontent is null or empty, but its text is still set
        // with the reply prefix.
        binding.tvAnswer.setVisibleWhen(!TextUtils.isEmpty(answerText))
        EmoticonHelper.setEmoticonText(mContext, binding.tvAnswer, "老师回复：$answerText")

        //同问部分渲染
        binding.tvAskNum.text = formatAskCount(item.askcount)

        // The last row hides its divider with invisible rather than gone, so its height matches
        // the other rows.
        if (itemPosition == itemCount - 1) {
            binding.viewDivider.setInvisible()
        } else {
            binding.viewDivider.setVisible()
        }

        //选中效果
        binding.llSelect.setVisibleWhen(isSelectedId(item.id))

        bindAskState(binding.tvAskState, item)

        bindReplyHit(binding.tvReplyHit, item)

        //回复区域整体点击
        binding.tvAnswer.setOnClickListener{
            clickAskAnswerReplyAreaTrack(trackInfo)
        }

        //回复按钮点击
        binding.tvReplyHit.setOnClickListener {
            clickAskAnswerReplyBtnTrack(trackInfo)
        }

        // Only userType 3, the state styled as an active button in bindAskState, reports the tap
        // through replyListener; any other state shows a toast.
        binding.tvAskState.setDebouncedClick {
            clickAskAnswerStatusTrack(trackInfo, getTrackState(item))
            if (3 == item.userType) {
                replyListener?.invoke(item, itemPosition)
            } else {
                ToastUtil.showToast(mContext.getString(R.string.ask_hint_care_teacher_qustion_hint))
            }
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: AskAndAnswerBean, payloads: MutableList<Any>) {
        // An empty payload list leaves the view as it is. Codes: 1 state button, 2 ask count, 3
        // and 4 start and stop the highlight animation, 5 and 6 show and hide the selection mark.
        if (payloads.isNotEmpty()) {
            val binding = ItemAskAndAnswerBinding.bind(helper.itemView)
            val itemPosition = helper.adapterPosition

            when (payloads[0]) {
                1 -> {
                    bindAskState(binding.tvAskState, item)
                }
                2 -> {
                    binding.tvAskNum.text = formatAskCount(item.askcount)
                }
                3 -> {
                    binding.tvReplyHit.setVisible()
                    binding.tvReplyHit.playAnimation()
                }
                4 -> {
                    binding.tvReplyHit.setGone()
                    binding.tvReplyHit.cancelAnimation()
                }
                5 -> {
                    binding.llSelect.setVisibleWhen(selectedId != 0L && selectedId == item.id)
                }
                6 -> {
                    binding.llSelect.setGone()
                }
            }
        }
    }

    fun bindReplyHit(view: NewLottieAnimationView, item: AskAndAnswerBean) {
        if (isHitId(item.id)) {
            view.setVisible()
            view.playAnimation()
        } else {
            view.setGone()
            view.cancelAnimation()
        }
    }

    /**
     * An answered question hides the state button but keeps its space, and returns before any
     * styling. userType 0 to 2 are dimmed to half alpha on the bordered background, and 3 is fully
     * opaque on the gradient; any other value leaves the previous text and style.
     */
    fun bindAskState(view: TextView, item: AskAndAnswerBean) {
        if (!TextUtils.isEmpty(item.answercontent)) {
            view.setInvisible()
            return
        } else {
            view.setVisible()
        }

        when (item.userType) {
            0 -> {
                styleStateText(view, "已上榜", 0.5f, R.color.color_FB5D43, highlightBackground)
            }
            1 -> {
                styleStateText(view, "已提到", 0.5f, R.color.color_FB5D43, highlightBackground)
            }
            2 -> {
                styleStateText(view, "已+1", 0.5f, R.color.color_FB5D43, highlightBackground)
            }
            3 -> {
                styleStateText(view, "同问+1", 1f, android.R.color.white, gradientBackground)
            }
        }
    }

    fun styleStateText(view: TextView, text: String, alpha: Float, color: Int, back: Drawable) {
        view.text = text
        view.alpha = alpha
        view.setTextColor(ColorUtils.getColor(mContext, color))
        view.background = back
    }

    /**
     * The count, which may be null, is passed to DisplayFormatter and placed between an "x" prefix
     * and a fixed suffix.
     */
    fun formatAskCount(askCount: Long?): String {
        return "x${DisplayFormatter.formatAmount(askCount, true)}个同问"
    }

    fun setAskedFilter(asked: Boolean) {
        // The flag is kept so that later setLists calls show the list that matches the current
        // filter.
        filterAsked = asked
        setNewData(if (asked) askedList else allList)
    }

    fun setOnDataChanged(g: (() -> Unit)?) {
        onDataChanged = g
    }

    /**
     * Both lists are stored whichever filter is on, so setLists and setAskedFilter can be called
     * in either order.
     */
    fun setLists(all: List<AskAndAnswerBean>?, asked: List<AskAndAnswerBean>?) {
        allList = all
        askedList = asked
        setNewData(if (filterAsked) asked else all)
    }

    override fun onStockClick(stockInfo: String) {
        onDataChanged?.invoke()
        // The name runs from the second character up to '(' and the code sits inside the
        // parentheses; for example, "#ABC(sh600000)#" gives name "ABC" and code "sh600000". Both
        // parentheses must be present, with '(' after the first character, or substring throws.
        val name: String = stockInfo.substring(1, stockInfo.indexOf('('))
        val code: String = stockInfo.substring(
            stockInfo.indexOf('(') + 1,
            stockInfo.indexOf(')')
        )
        // Codes starting with sh or sz, in any case, are tracked as "message_stock"; every other
        // code counts as a plate.
        val isStock: Boolean = (code.lowercase(Locale.getDefault()).startsWith("sh") ||
                code.lowercase(Locale.getDefault()).startsWith("sz"))
        clickAskAnswerMessageStockTrack(trackInfo, if (isStock) "message_stock" else "message_plate")
        AppServiceRouter.getAppService().openQuotationDetailBySymbol(mContext, name, code, "", false)
    }

    fun setTrackInfo(trackInfo: RoomTrackInfo?) {
        this.trackInfo = trackInfo
    }

    /**
     * A null list returns null. Otherwise a new list keeps, in order, only the items whose isAsked
     * is true, so items with a null isAsked are dropped.
     */
    fun filterAskedList(list: List<AskAndAnswerBean>?): List<AskAndAnswerBean>? {
        if (list == null) return null
        ArrayList<AskAndAnswerBean>().let { result ->
            list.forEach {
                if (it.isAsked == true) {
                    result.add(it)
                }
            }
            return result
        }
    }
}
