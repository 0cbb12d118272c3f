/*
 * Runs the points-earning screen: a sign-in card, a recommended task, two task lists with a
 * segmented progress bar, and a usage-time step view. onUserVisible calls refreshData, which
 * clears four loaded flags and sends requests through IntegralEarnPresenter and SignInPresenter.
 * The results come back through the IntegralEarnView and SignInView callbacks. Callbacks that
 * carry data fill a section and call showContent, while the empty or failure callbacks hide a
 * section, set its flag and call checkAllLoaded. Tip-list reward dialogs go through taskQueue and
 * dialogShowing, and EventBus delivers StrategyChosenTaskFinishEvent and WebFinishEvent between
 * the register in onViewCreated and the unregister in onDestroy.
 */
package com.soltetec.newstar.module.integral.earn

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.silver.R as SilverR
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.hyphenate.im.R as ImR
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.integral.earn.sign.view.UserSignInView
import com.soltetec.newstar.module.integral.redeemed.RedeemedActivity
import com.soltetec.newstar.module.integral.support.widget.HorizontalStepView
import com.soltetec.newstar.module.integral.support.widget.SegmentedBarView
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.event.WebFinishEvent
import com.sina.ggt.httpprovider.data.integral.IntegralEvent
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import com.sina.ggt.httpprovider.data.integral.Segment
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UseTimeRecordInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.widget2.AppBarStateListener
import app.widget2.AppBarStateListener.AppBarState
import app.util2.BannerJumper
import app.dialog3.SignInSuccessDialog
import app.dialog3.TaskRewardDialog
import app.dialog3.TaskSuccessDialog
import integral.earn.IntegralEarnPresenter
import integral.earn.IntegralEarnView
import app.ext.ColorUtils
import app.util.DensityUtils
import ext.debouncedClick
import ext.gone
import ext.show
import network.NetworkUtils
import app.widget3.IntegralPopupWindow
import integral.signin.SignInPresenter
import integral.signin.SignInView
import integral.signin.StrategyChosenTaskFinishEvent
import integral.signin.code6
import integral.signin.code7
import app.analytics.welfare.trackFeaturedPositionClick
import app.analytics.welfare.trackSignClick
import app.analytics.welfare.trackTaskClick
import app.user.UserHelper
import app.util.DateFormatter
import app.util.MmkvUtils
import app.util.StatusBarUtils
import app.webview.WebViewActivityUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as the view for two presenters: IntegralEarnPresenter, built by createPresenter, and a
 * SignInPresenter built lazily in strategyHelper, both given this fragment.
 */
class IntegralEarnFragment : NBLazyFragment<IntegralEarnPresenter>(), IntegralEarnView, SignInView {

    /**
     * Holds the completed count of the last code7() list passed to updateTaskProgress; that method
     * writes this number into tv_task_progress.
     */
    private var completedCount = 0
    /**
     * These four flags are set only when a section reports an empty or failed result, and
     * checkAllLoaded acts only when all four are true.
     */
    private var recommendLoaded = false
    private var dailyTasksLoaded = false
    private var newTasksLoaded = false
    private var useTimeLoaded = false
    /**
     * Set to true when showTaskDialog actually shows a dialog, and cleared by that dialog's
     * confirm action, so only one task dialog is on screen at a time.
     */
    private var dialogShowing = false

    /**
     * Keeps the most recently built TaskSuccessDialog, including one that was built but not shown
     * because another was already open.
     */
    private var currentTaskDialog: TaskSuccessDialog? = null

    /**
     * Holds the pending tip tasks from showTipList; a task leaves the queue once its dialog is
     * shown.
     */
    private val taskQueue = ArrayList<TaskListInfo>()

    private val newTaskAdapter by lazy { IntegralNewTaskAdapter() }
    /**
     * Both lists use the same adapter type, and only the daily one is built with true; initView
     * attaches them and their click listeners.
     */
    private val dailyTaskAdapter by lazy { IntegralNewTaskAdapter(true) }

    /**
     * Jumps to the task's skipUrl through BannerJumper with an empty third argument, then tracks
     * the click with the given event name, list position and task name.
     */
    private fun openTask(eventName: String, taskList: TaskListInfo, position: Int) {
        BannerJumper.open(BannerData().apply { link = taskList.skipUrl }, context, "")
        trackTaskClick(eventName, position, taskList.taskName)
    }

    /**
     * A null task returns at once. Example: showTipList with [A, B, C] shows A, leaving [B, C].
     * Confirming A shows C, the last entry, and confirming C shows B, so after the first dialog
     * the queue is served from its end.
     */
    private fun showTaskDialog(task: TaskListInfo?) {
        task ?: return
        val dialog = TaskSuccessDialog(requireContext(), task)
        dialog.onConfirmAction = {
            dialogShowing = false
            //当前任务结束，检查等待队列
            if (taskQueue.isNotEmpty()) {
                // The recursive call already removes the task when it shows it, so the remove that
                // follows only matters if it was not shown.
                val tempTask = taskQueue.lastOrNull()
                showTaskDialog(tempTask)
                taskQueue.remove(tempTask)
            }
        }
        currentTaskDialog = dialog
        // If another dialog is open, this one is stored but not shown, and the task stays in
        // taskQueue.
        if (!dialogShowing) {
            dialog.show()
            taskQueue.remove(task)
            dialogShowing = true
        }
    }

    /**
     * The list argument is not read. code7() hides the daily section and code6() hides the
     * new-task section, each marking its flag, and any other nature is ignored.
     */
    override fun showEmptyTaskList(taskList: MutableList<TaskListInfo>, taskNature: String) {
        when (taskNature) {
            code7() -> {
                requireView().findViewById<LinearLayout>(R.id.ll_daily_layout).gone()
                dailyTasksLoaded = true
                checkAllLoaded()
            }

            code6() -> {
                requireView().findViewById<LinearLayout>(R.id.ll_new_layout).gone()
                newTasksLoaded = true
                checkAllLoaded()
            }
        }
    }

    /**
     * Added to the 44dp toolbar height in initView.
     */
    private val statusBarHeight by lazy { StatusBarUtils.getStatusBarHeight(context) }
    /**
     * Gets this fragment as its SignInView, so sign-in results and the day count come back through
     * showSignInStatus and showSignInTotalCount.
     */
    private val strategyHelper by lazy { SignInPresenter(this) }
    private val popupMenu by lazy { IntegralPopupWindow(requireContext()) }
    /**
     * Both offsets are converted from dp once, when the fragment is built, and passed to
     * showAsDropDown with the title bar's right icon as anchor.
     */
    private val popupXOffset = DensityUtils.dp2px(-66)
    private val popupYOffset = DensityUtils.dp2px(-14)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the layout from the SilverR resources, and attachToRoot is false because the
        // fragment manager adds the view itself.
        return inflater.inflate(SilverR.layout.fragment_integral_earn, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated, keeping the subscriber methods live
        // until the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Resets the daily completion total. updateTaskProgress also restarts it from zero on
        // each delivery.
        completedCount = 0
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Every return to the user reloads all sections, starting again from cleared flags.
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress state stays until a section calls showContent or checkAllLoaded switches to
        // empty or error.
        view.findViewById<ProgressContent>(R.id.pc_earn_content).showProgress()
        initView()
        // EventBus throws if the same subscriber registers twice, so a recreated view must check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs once per view creation, whereas refreshData repeats handleM119Task on every
        // visibility.
        presenter.handleM117Task(requireContext())
    }

    /**
     * 初始化视图控件
     */
    private fun initView() {
        // Finishes the whole host activity, not just this fragment.
        requireView().findViewById<TitleBar>(R.id.title_Bar).setLeftIconAction {
            requireActivity().finish()
        }
        requireView().findViewById<UserSignInView>(R.id.llSign)
            .setType(true)

        requireView().findViewById<TitleBar>(R.id.title_Bar).setRightIconAction {
            popupMenu.showAsDropDown(
                requireView().findViewById<TitleBar>(R.id.title_Bar).ivRight,
                popupXOffset,
                popupYOffset
            )
            // The listener is set again on each right-icon click, and it dismisses the popup
            // before acting on the position.
            popupMenu.setListener(object : IntegralPopupWindow.ItemClickListener {
                override fun onItemClick(position: Int) {
                    popupMenu.dismiss()
                    when (position) {
                        // Positions 0 to 2 open web pages through WebViewActivityUtil intents, 3
                        // opens RedeemedActivity, and any other position does nothing.
                        0 -> startActivity(WebViewActivityUtil.buildIntegralRuleIntent(context))
                        1 -> startActivity(WebViewActivityUtil.buildIntegralDetailIntent(context))
                        2 -> startActivity(WebViewActivityUtil.buildStockListIntent(context))
                        3 -> {
                            // Stores false under this MMKV file and key, then hides the popup's
                            // unread marker and the unread_msg_number view before opening the
                            // redeemed page.
                            MmkvUtils.putBoolean2(
                                "mmkv_file_task_info_file_name",
                                "mmkv_file_red_dot_show",
                                false
                            )
                            popupMenu.updateUnreadMsgVisibility(false)
                            if (requireView().findViewById<View>(R.id.unread_msg_number).visibility == View.VISIBLE) {
                                requireView().findViewById<View>(R.id.unread_msg_number).gone()
                            }
                            RedeemedActivity.start(requireContext())
                        }

                        else -> {}
                    }
                }
            })
        }
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // The toolbar must be a direct child of a CollapsingToolbarLayout, or this cast throws a
        // ClassCastException.
        val toolbarParams = toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        // The status bar height is added so the bar's content sits below it. For example, at
        // density 3 with a 72px status bar, the height is 132 + 72 = 204px.
        toolbarParams.height = DensityUtils.dp2px(44) + statusBarHeight
        toolbar.layoutParams = toolbarParams

        requireView().findViewById<AppBarLayout>(R.id.appbar_layout)
            .addOnOffsetChangedListener(object : AppBarStateListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
                    when (state) {
                        AppBarState.EXPANDED -> {
                            requireView().findViewById<TitleBar>(R.id.title_Bar).background = null
                            StatusBarUtils.setTranslucent(requireActivity())
                            StatusBarUtils.setLightMode(true, requireActivity())
                        }

                        AppBarState.IDLE -> {
                            requireView().findViewById<TitleBar>(R.id.title_Bar).background =
                                ColorDrawable(
                                    ColorUtils.getColor(
                                        requireContext(), ImR.color.white
                                    )
                                )
                            StatusBarUtils.setColor(
                                requireActivity(),
                                ColorUtils.getColor(requireContext(), ImR.color.white)
                            )
                            StatusBarUtils.setLightMode(true, requireActivity())
                        }

                        else -> {}
                    }
                }
            })

        // The adapters start empty, and showNewTaskList fills them later with setNewData.
        requireView().findViewById<RecyclerView>(R.id.rv_daily_task).adapter = dailyTaskAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_new_task).adapter = newTaskAdapter

        dailyTaskAdapter.setOnItemChildClickListener { adapter, _, position ->
            val taskList = adapter.data[position] as TaskListInfo
            openTask("click_daily_task", taskList, position)
            SensorsBaseEvent.onEvent(
                "click_quwancheng",
                "title",
                taskList.taskName
            )
        }
        newTaskAdapter.setOnItemChildClickListener { adapter, _, position ->
            val taskList = adapter.data[position] as TaskListInfo
            // A task with typeCode "M002" is registered with OptionalManager as the current task,
            // and syncing is set before the jump.
            if (taskList.typeCode == "M002") {
                OptionalManager.setCurrentTask(taskList)
                OptionalManager.setSyncing(true)
            }
            openTask("click_new_task", taskList, position)
            SensorsBaseEvent.onEvent(
                "click_quwancheng",
                "title",
                taskList.taskName
            )
        }
        // Shows five uncompleted placeholder segments until the first code7() list arrives.
        resetSegmentBar()

        requireView().findViewById<ProgressContent>(R.id.pc_earn_content)
            .setEmptyText(ColorUtils.getString(requireContext(), SilverR.string.developing_function))
        // A sign tap tracks "zjf" and asks SignInPresenter to sign in, and the result arrives in
        // showSignInStatus.
        requireView().findViewById<UserSignInView>(R.id.llSign).signListener = {
            trackSignClick("zjf")
            strategyHelper.requestSignIn()
        }
    }

    /**
     * The empty or failure page shows only after all four sections report nothing. Network
     * availability decides between "empty" and "failed to load". The flags are cleared at the
     * start of each refresh.
     */
    private fun checkAllLoaded() {
        // A section that delivers data never sets its flag, so one non-empty section keeps this
        // page from switching to empty or error.
        if (dailyTasksLoaded && newTasksLoaded && recommendLoaded && useTimeLoaded) {
            // The network is checked at the moment the last flag turns true, not when the requests
            // were sent.
            if (NetworkUtils.isNetworkAvailable(context)) {
                requireView().findViewById<ProgressContent>(R.id.pc_earn_content).showEmpty()
            } else {
                requireView().findViewById<ProgressContent>(R.id.pc_earn_content).showError()
            }
        }
    }

    override fun createPresenter(): IntegralEarnPresenter = IntegralEarnPresenter(this)

    /**
     * A list with data shows the content page, but only the code7() list drives the progress bar
     * and its count text.
     */
    override fun showNewTaskList(taskList: MutableList<TaskListInfo>, taskNature: String) {
        requireView().findViewById<ProgressContent>(R.id.pc_earn_content).showContent()
        when (taskNature) {
            code7() -> {
                requireView().findViewById<LinearLayout>(R.id.ll_daily_layout).show()
                dailyTaskAdapter.setNewData(taskList)
                updateTaskProgress(taskList)
            }

            code6() -> {
                requireView().findViewById<LinearLayout>(R.id.ll_new_layout).show()
                newTaskAdapter.setNewData(taskList)
            }
        }
    }

    /**
     * Only the points total is written here, and the bar and its count come from
     * updateTaskProgress.
     */
    override fun showNewTaskProgress(integral: Int, completedTaskNum: Int, taskNum: Int) {
        requireView().findViewById<DinMediumCompatTextView>(R.id.tv_task_integral).text =
            integral.toString()
    }

    override fun showTodayIntegral(integral: Int) {
        requireView().findViewById<UserSignInView>(R.id.llSign).setTodayIntegral(integral)
    }

    /**
     * The welfare reload after the dialog lets the sign-in card pick up the new balance.
     */
    override fun showSignInStatus(status: SignInStatus) {
        //签到弹窗
        SignInSuccessDialog(requireContext(), status).show()
        requireView().findViewById<UserSignInView>(R.id.llSign).updateStatus(status)
        presenter.loadUserWelfare()
    }

    override fun showSignInTotalCount(totalData: SignInTotalCount) {
        val signed = totalData.tradeDayStatus ?: false
        requireView().findViewById<UserSignInView>(R.id.llSign).setData(totalData)

    }

    /**
     * Posts an IntegralEvent wrapping a new IntegralGood, so other EventBus subscribers learn that
     * usage time was recorded.
     */
    override fun onTimeRecorded() {
        EventBus.getDefault().post(IntegralEvent(IntegralGood()))
    }

    override fun showUserWelfare(userWelfareInfo: UserWelfareInfo) {
        // 积分余额
        requireView().findViewById<UserSignInView>(R.id.llSign)
            .setIntegral(userWelfareInfo.integral)
    }

    /**
     * completedCount is zeroed and then counts the completed tasks of this list.
     * Starting from 0 with 5 tasks and 2 completed, the bar gets 2 completed and 3 uncompleted
     * segments, and the text reads "2/5".
     */
    private fun updateTaskProgress(taskList: MutableList<TaskListInfo>) {
        val segmentList = ArrayList<Segment>()
        completedCount = 0
        for (i in taskList) {
            if (i.isCompleted) {
                completedCount++
            }
        }
        // incompleteTask is total minus completed, so the two segment groups add up to the list
        // size.
        val totalTask = taskList.size
        val finishTask = completedCount
        val incompleteTask = totalTask - finishTask
        // Completed segments are added before uncompleted ones, so they come first in the list
        // given to the bar.
        addSegments(
            segmentList,
            finishTask,
            ColorUtils.getColor(requireContext(), SilverR.color.common_completed_text_color)
        )
        addSegments(
            segmentList,
            incompleteTask,
            ColorUtils.getColor(requireContext(), SilverR.color.common_uncompleted_text_color)
        )

        requireView().findViewById<SegmentedBarView>(R.id.segmentBarView).segments = segmentList
        requireView().findViewById<DinMediumCompatTextView>(R.id.tv_task_progress).text =
            completedCount.toString() + "/" + taskList.size.toString()
    }

    /**
     * Always five placeholder segments in the uncompleted color, whatever the size of a later
     * list.
     */
    private fun resetSegmentBar() {
        requireView().findViewById<SegmentedBarView>(R.id.segmentBarView).segments =
            listOf(
                Segment(
                    ColorUtils.getColor(
                        requireContext(),
                        SilverR.color.common_uncompleted_text_color
                    )
                ),
                Segment(
                    ColorUtils.getColor(
                        requireContext(),
                        SilverR.color.common_uncompleted_text_color
                    )
                ),
                Segment(
                    ColorUtils.getColor(
                        requireContext(),
                        SilverR.color.common_uncompleted_text_color
                    )
                ),
                Segment(
                    ColorUtils.getColor(
                        requireContext(),
                        SilverR.color.common_uncompleted_text_color
                    )
                ),
                Segment(
                    ColorUtils.getColor(
                        requireContext(),
                        SilverR.color.common_uncompleted_text_color
                    )
                )
            )

    }


    /**
     * Appends count segments of one color, and a count of zero or less adds nothing.
     */
    private fun addSegments(
        segmentList: ArrayList<Segment>,
        count: Int,
        color: Int
    ) {
        for (i in 0 until count) {
            segmentList.add(Segment(color))
        }
    }

    /**
     * The click handler is bound again on each call, so it always opens the latest recommended
     * task's skipUrl.
     */
    override fun showRecommendTask(recommendTask: TaskListInfo) {
        requireView().findViewById<ProgressContent>(R.id.pc_earn_content).showContent()
        requireView().findViewById<ConstraintLayout>(R.id.sl_recommend_layout).show()
        requireView().findViewById<TextView>(R.id.tv_task_name).text = recommendTask.taskName
        requireView().findViewById<DinMediumCompatTextView>(R.id.tv_integral_me).text =
            recommendTask.integral.toString()
        requireView().findViewById<ConstraintLayout>(R.id.sl_recommend_layout).debouncedClick {
            BannerJumper.open(BannerData().apply { link = recommendTask.skipUrl }, context, "")
            trackFeaturedPositionClick()
        }
    }

    /**
     * The task argument is not read: the card is hidden and the recommend section is marked as
     * loaded.
     */
    override fun showRecommendTaskResult(task: TaskListInfo?) {
        requireView().findViewById<ConstraintLayout>(R.id.sl_recommend_layout).gone()
        recommendLoaded = true
        checkAllLoaded()
    }

    /**
     * taskList must not be empty, since the last index is read directly. If the last step is not
     * completed, the scan reports usage once at the highest index whose time the local minutes
     * reach. Example: with steps of 10, 30 and 60 and 35 local minutes, 60 fails and 30 triggers
     * one reportUseTime.
     */
    override fun showTimeTask(useTimeRecordInfo: UseTimeRecordInfo) {
        val timeRecordList = useTimeRecordInfo.taskList
        if (timeRecordList[timeRecordList.size - 1].isCompleted) {
            showUseTime(useTimeRecordInfo)
        } else {
            for (i in timeRecordList.size - 1 downTo 0) {
                if (DateFormatter.toMinutes(NBApplication.useTime) >= timeRecordList[i].time) {
                    presenter.reportUseTime(NBApplication.useTime)
                    break
                }
            }
            showUseTime(useTimeRecordInfo)
        }
    }

    /**
     * Saves currentTime in one MMKV file under the user's token, and activeTime in another under a
     * fixed key, before building the label and the steps.
     */
    private fun showUseTime(useTimeRecordInfo: UseTimeRecordInfo) {
        requireView().findViewById<ProgressContent>(R.id.pc_earn_content).showContent()
        val timeRecordList = useTimeRecordInfo.taskList
        var showStepTime = 0L
        var useTime = ""

        MmkvUtils.putLong2(
            "mmkv_file_current_time",
            UserHelper.getInstance().token,
            useTimeRecordInfo.currentTime
        )

        MmkvUtils.putLong2(
            "mmkv_time_file_name",
            "mmkv_file_active_time",
            useTimeRecordInfo.activeTime
        )

        requireView().findViewById<LinearLayout>(R.id.rl_use_time_layout).show()
        // The last step's time is the cap that the label branches compare against.
        val stepTime = timeRecordList[timeRecordList.size - 1].time
        // Once the local minutes reach the last step, the label shows that step's time rather than
        // the larger real count.
        if (DateFormatter.toMinutes(NBApplication.useTime) >= stepTime) {
            showStepTime = timeRecordList[timeRecordList.size - 1].time.toLong()
            useTime = "已使用" + showStepTime + "分钟"
            requireView().findViewById<TextView>(R.id.tv_use_time).text = useTime
        } else if (useTimeRecordInfo.activeTime > NBApplication.useTime && useTimeRecordInfo.activeTime <= stepTime * 60) {
            showStepTime = DateFormatter.toMinutes(useTimeRecordInfo.activeTime)
            useTime = "已使用" + showStepTime + "分钟"
            requireView().findViewById<TextView>(R.id.tv_use_time).text = useTime
        } else {
            // Otherwise a completed last step shows its own time, and an uncompleted one shows the
            // local minutes.
            if (timeRecordList[timeRecordList.size - 1].isCompleted) {
                showStepTime = timeRecordList[timeRecordList.size - 1].time.toLong()
                useTime = "已使用" + showStepTime + "分钟"
                requireView().findViewById<TextView>(R.id.tv_use_time).text = useTime
            } else {
                showStepTime = DateFormatter.toMinutes(NBApplication.useTime)
                useTime = "已使用" + showStepTime + "分钟"
                requireView().findViewById<TextView>(R.id.tv_use_time).text = useTime
            }
        }
        // A step is marked with status 1 when either local useTime or activeTime, in minutes,
        // reaches it, and any other step keeps the status it had in the response.
        for (i in timeRecordList.size - 1 downTo 0) {
            if (DateFormatter.toMinutes(NBApplication.useTime) >= timeRecordList[i].time || DateFormatter.toMinutes(
                    useTimeRecordInfo.activeTime
                ) >= timeRecordList[i].time
            ) {
                timeRecordList[i].status = 1
            }
        }

        // showStepTime, narrowed to Int, tells the step view how far along to draw, along with its
        // colors and icons.
        requireView().findViewById<HorizontalStepView>(R.id.stepview)
            .setSteps(timeRecordList, showStepTime.toInt())
            .setTextSize(12)
            .setCompletedLineColor(ColorUtils.getColor(requireContext(), SilverR.color.completed_color))
            .setUnCompletedLineColor(ColorUtils.getColor(requireContext(), SilverR.color.uncompleted_color))
            .setCompletedTextColor(ColorUtils.getColor(requireContext(), SilverR.color.completed_text_color))
            .setUnCompletedTextColor(ColorUtils.getColor(requireContext(), SilverR.color.uncompleted_text_color))
            .setCompletedIcon(ColorUtils.getDrawable(requireContext(), SilverR.mipmap.integral_icon_completed))
            .setUnCompletedIcon(ColorUtils.getDrawable(requireContext(), SilverR.mipmap.integral_icon_un_completed))
            .setDefaultIcon(ColorUtils.getDrawable(requireContext(), SilverR.mipmap.integral_icon_un_completed))
    }

    /**
     * The usage-time section is hidden and marked as loaded, so a failure here counts toward the
     * empty or error page.
     */
    override fun showTimeTaskError() {
        requireView().findViewById<LinearLayout>(R.id.rl_use_time_layout).gone()
        useTimeLoaded = true
        checkAllLoaded()
    }

    /**
     * A null or empty list leaves the queue as it is. Otherwise the queue is replaced and its
     * first task shown, unless a dialog is already open, in which case that task stays queued.
     */
    override fun showTipList(list: MutableList<TaskListInfo>?) {
        if (list.isNullOrEmpty()) return
        taskQueue.clear()
        taskQueue.addAll(list)
        showTaskDialog(taskQueue[0])
    }

    /**
     * Uses the default EventBus thread mode, so the reward dialog is built on the thread that
     * posted the event.
     */
    @Subscribe
    fun strategyChosenTaskFinish(event: StrategyChosenTaskFinishEvent): Unit =
        TaskRewardDialog(requireContext(), event.taskName, event.integral).show()

    /**
     * The flags are cleared before any request goes out, so only empty or failed results from this
     * round count. The recommend request joins both task natures with a comma and passes 1.
     */
    fun refreshData() {
        recommendLoaded = false; dailyTasksLoaded = false; newTasksLoaded = false; useTimeLoaded = false
        presenter.loadUserWelfare();
        presenter.loadRecommendTasks(code7() + "," + code6(), 1);
        presenter.loadNewTaskList(code7());
        presenter.loadNewTaskList(code6());
        strategyHelper.requestSignInDayCount()
        presenter.loadTipList()
        presenter.loadTimeTask()
        presenter.handleM119Task(requireContext())
        presenter.loadTodayIntegral()
    }


    /**
     * A WebFinishEvent reloads only the code6() list, and the other sections wait for the next
     * refreshData.
     */
    @Subscribe
    fun onWebFinish(event: WebFinishEvent) {
        presenter.loadNewTaskList(code6())
    }
}
