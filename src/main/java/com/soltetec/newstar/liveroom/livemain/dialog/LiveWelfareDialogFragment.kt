package com.soltetec.newstar.liveroom.livemain.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.nortevio.logutil.Logger
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.adapter.LiveRoomWelfareAdapter
import com.soltetec.newstar.liveroom.databinding.DialogLiveWelfareBinding
import com.soltetec.newstar.liveroom.databinding.DialogLiveWelfareLandBinding
import com.sina.ggt.httpprovider.data.live.WelfareInfo
import app.ext.orZero
import app.ext.setGone
import app.ext.setVisible

class LiveWelfareDialogFragment : BaseBottomDialogFragment() {
    //是否是横屏状态
    private var isLandscape: Boolean = false

    /**
     * Holds either the landscape or the portrait binding, chosen in onCreateView; every later cast
     * trusts isLandscape to match, and it is cleared in onDestroyView so updateProgress stops once
     * the view is gone.
     */
    private var binding: ViewBinding? = null

    //进入直播间的开始时间
    private var startTime: Long = 0

    //剩余时间进度(上一个进度)
    private var lastDelayTime: Long = 0

    //当前剩余时间的进度
    private var readyTime: Long = 0

    //直播间总时间进度
    private var totalTime: Long = 0
    private var welfareList: ArrayList<WelfareInfo> = arrayListOf()

    private var listener: WelfareListener? = null

    /**
     * Created lazily once per fragment instance, so its data list outlives view recreation;
     * updateProgress reads and mutates its items rather than welfareList.
     */
    val welfareAdapter by lazy {
        LiveRoomWelfareAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        welfareList = arguments?.getParcelableArrayList(KEY_WELFARE_LIST) ?: arrayListOf()
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // A non-zero start time set through setStartTime before the view is created takes priority
        // over the argument value.
        if (startTime == 0L) {
            startTime = arguments?.getLong(KEY_TIME).orZero()
        }
        // The last item's threshold is the end of the progress bar. With an empty list totalTime
        // stays 0, but updateProgress then skips all work because the adapter data is empty.
        if (welfareList.isNotEmpty()) {
            totalTime = welfareList.last().getDelayLongTime()
        }
        binding = if (isLandscape) {
            DialogLiveWelfareLandBinding.inflate(inflater, container, false)
        } else {
            DialogLiveWelfareBinding.inflate(inflater, container, false)
        }
        // In landscape the dialog becomes a full-height panel anchored to the right edge, drawn
        // fullscreen with a slide-from-right animation.
        if (isLandscape) {
            with(dialog!!) {
                window?.apply {
                    val layoutParams = attributes
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.gravity = Gravity.RIGHT
                    attributes = layoutParams

                    binding?.root?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or     //保持布局大小不变
                                View.SYSTEM_UI_FLAG_FULLSCREEN
                    setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    attributes.windowAnimations = R.style.PushFromRightDialogAnimation
                }
            }
        }
        // Items are scanned in list order, so the last item with isGain == 1 wins. For example, if
        // the items at 5, 10 and 15 minutes have isGain 1, 1, 0, the offset becomes the 10-minute
        // item's threshold.
        welfareList.forEach { info ->
            if (info.isGain == 1) {
                setLastDelayTime(info.getDelayLongTime())
            }
        }
        if (isLandscape) {
            (binding as DialogLiveWelfareLandBinding).apply {
                rvWelfare.adapter = welfareAdapter
                // isLand is written onto the shared WelfareInfo objects before they are handed to
                // the adapter.
                welfareList.forEach { it.isLand = true }
                welfareAdapter.setNewData(welfareList)
                ivClose.setOnClickListener {
                    dismiss()
                }
            }
        } else {
            (binding as DialogLiveWelfareBinding).apply {
                rvWelfare.adapter = welfareAdapter
                welfareList.forEach { it.isLand = false }
                welfareAdapter.setNewData(welfareList)
                ivClose.setOnClickListener {
                    dismiss()
                }
            }
        }
        // Draws the initial state with zero elapsed time on top of startTime and lastDelayTime.
        updateProgress(0) //初始进度
        welfareAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvBtn -> {
                    listener?.onBtnClick(welfareAdapter.data[position])
                }
                R.id.viewBtnDisable -> {
                    listener?.onDisableBtnClick(welfareAdapter.data[position])
                }
                R.id.ivCover -> {
                    listener?.onCoverClick()
                }
            }
        }
        return binding?.root
    }

    /**
     *
     * @param time Long 以开始时间为0的进度，
     */
    @SuppressLint("SetTextI18n")
    fun updateProgress(time: Long) {
        // Calls made before the view exists or after it is destroyed are ignored.
        if (binding == null) return
        if (!welfareAdapter.data.isNullOrEmpty()) {
            //当前进度
            val delayTime = startTime + time + lastDelayTime
            //转换为分钟制度量
            val floatTime = delayTime / (60 * 1000f)
            //计算整个直播间的进度
            val progress = (delayTime.toFloat() / totalTime.toFloat()) * 100
            // Starts at 1 and grows by one per reached item, so it ends as the ordinal of the next
            // welfare to earn.
            var haveCount = 1
            var isReady = true
            // Items are classified in order. Reached items are unlocked. The first unreached item
            // is marked ready and supplies readyTime. Every later item is locked. available()
            // fires on each call for every reached item not yet gained.
            welfareAdapter.data.forEachIndexed { _, info ->
                if (delayTime >= info.getDelayLongTime()) {
                    info.isLock = false
                    info.isReady = false
                    if (info.isGain == 0) {
                        //有福利可获取
                        listener?.available()
                    }
                    haveCount++
                } else {//一直以最近的福利相关数据更新界面
                    if (isReady) {//表示该条福利未达到领取条件；还未被锁定
                        if (!info.isReady) {//准备好领取
                            info.isReady = true
                        }
                        // 小于福利领取时间--设置最近的时间点，用于更新文案
                        val infoSec = info.delayMinute
                        // readyTime keeps its previous value when every item is already reached;
                        // in that case the countdown row is hidden below.
                        readyTime = infoSec.orZero()
                        isReady = false
                    } else {//已经被锁定的
                        //取消准备领取状态
                        info.isReady = false
                        info.isLock = true
                    }
                }
            }

            // Minutes left until the next welfare. For example, readyTime 15 and 10 whole minutes
            // watched gives 5. Negative results are clamped to 0.
            val total = readyTime
            val currTime = floatTime.toInt()
            var diffTime = total - currTime
            Logger.log("upDateTime", "readyTime：$readyTime  diffTime：$diffTime")
            if (diffTime < 0L) {
                diffTime = 0L
            }

            // The payload lets the adapter rebind only the status parts of each row instead of
            // whole items.
            welfareAdapter.notifyItemRangeChanged(
                0,
                welfareAdapter.data.size,
                "notify_status"
            )
            //更新进度
            if (isLandscape) {
                (binding as DialogLiveWelfareLandBinding).apply {
                    // Progress is the percentage of totalTime, so a delayTime of 600000 against a
                    // totalTime of 900000 shows 66.
                    pgTime.progress = progress.toInt()
                    if (delayTime >= totalTime) {
                        tvDes.text = "恭喜您已获得全部福利，快去看看吧！"
                        llNum.setGone()
                    } else {
                        tvDes.text = "已观看"
                        llNum.setVisible()
                        tvTime.text = currTime.toString()
                        tvDiffTime.text = diffTime.toInt().toString()
                        tvNum.text = "分钟获取第${haveCount}份福利"
                    }
                }
            } else {
                (binding as DialogLiveWelfareBinding).apply {
                    pgTime.progress = progress.toInt()
                    if (delayTime >= totalTime) {
                        tvDes.text = "恭喜您已获得全部福利，快去看看吧！"
                        llNum.setGone()
                    } else {
                        tvDes.text = "已观看"
                        llNum.setVisible()
                        tvTime.text = currTime.toString()
                        tvDiffTime.text = diffTime.toInt().toString()
                        tvNum.text = "分钟获取第${haveCount}份福利"
                    }
                }
            }
        }
    }

    fun setListener(listener: WelfareListener) {
        this.listener = listener
    }

    /**
     * Asks the base dialog to dim what lies behind it.
     */
    override fun shouldDim(): Boolean {
        return true
    }

    override fun dismiss() {
        // Dismissing a fragment that is not attached is skipped, so callers may call this at any
        // time.
        if (isAdded) super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports the first adapter item, or null when the list is empty, after the dialog closes.
        listener?.onDismissed(welfareAdapter.data.firstOrNull())
    }

    /**
     * Overrides the offset derived from gained items; it takes effect on the next updateProgress
     * call.
     */
    fun setLastDelayTime(lastDelayTime: Long) {
        this.lastDelayTime = lastDelayTime
    }

    /**
     * Setting this before the view is created stops the start time from being read from the
     * arguments.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    /**
     * Callbacks through which the host reacts to row clicks, newly reachable welfare and
     * dismissal.
     */
    interface WelfareListener {
        fun onBtnClick(info: WelfareInfo)
        fun onDisableBtnClick(info: WelfareInfo)
        fun onCoverClick()
        fun available()
        fun onDismissed(lastInfo: WelfareInfo?)
    }

    companion object {
        private const val KEY_WELFARE_LIST = "welfareList"
        private const val KEY_SOURCE = "source"
        private const val KEY_TIME = "time"

        /**
         * @param source 来源
         */
        fun newInstance(
            source: String,
            time: Long,
            welfareList: ArrayList<WelfareInfo>?
        ): LiveWelfareDialogFragment {
            // Arguments survive fragment recreation. A null list is stored as null and read back
            // as an empty list in onCreateView.
            val args = Bundle()
            val fragment = LiveWelfareDialogFragment()
            args.putString(KEY_SOURCE, source)
            args.putLong(KEY_TIME, time)
            args.putParcelableArrayList(KEY_WELFARE_LIST, welfareList)
            fragment.arguments = args
            return fragment
        }
    }
}
