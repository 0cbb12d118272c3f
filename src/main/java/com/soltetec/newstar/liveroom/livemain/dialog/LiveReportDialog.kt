/*
 * Shows a report dialog that loads report reasons into a three-column grid, lets the user tick any
 * number of them, and sends the chosen texts with device details through CheckRepository.
 * onCreateView picks a landscape or portrait binding from the current orientation, and every later
 * step casts the shared binding field to the matching type, so the landscape flag and the binding
 * must stay in step. The item callback keeps selectedItems current and restyles the commit button,
 * and the button's selected state decides whether a tap submits. Dark mode and feedback type come
 * from the constructor, survive recreation through the saved Bundle, and both coroutine jobs are
 * cancelled on dismiss.
 */
package com.soltetec.newstar.liveroom.livemain.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.arch.handleResource
import ext.color
import app.ext.setDebouncedClick
import net.isNetworkAvailable
import recycler.BaseRecyclerAdapter
import app.liveroom.report.ReportItemAdapter
import app.live5.CheckRepository
import app.router.AppHelper
import app.util.DrawableFactory
import app.util.ToastUtil
import util.ipAddress
import util.networkType
import util.screenHeight
import util.screenWidth
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.LiveDialogLiveReportBinding
import com.soltetec.newstar.liveroom.databinding.LiveLandDialogLiveReportBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.ArticleText
import com.sina.ggt.httpprovider.data.FeedBackInfoRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Constructor values only seed darkMode and feedbackTypeValue; when the framework recreates the
 * fragment it uses the defaults, so onCreate puts the saved values back.
 */
@NBSInstrumented
class LiveReportDialog(
    dark: Boolean = false,
    feedbackType: Int? = 1
) : BaseBottomDialogFragment() {
    /**
     * Backing field for dark; overwritten in onCreate whenever the saved state holds KEY_DARK.
     */
    private var darkMode: Boolean = dark
    /**
     * May be null; it is passed unchanged as the first field of the feedback request.
     */
    private var feedbackTypeValue: Int? = feedbackType
    val dark: Boolean get() = darkMode
    private val feedbackType: Int? get() = feedbackTypeValue
    /**
     * Both jobs are kept only so onDismiss can cancel a list load or submit still running.
     */
    private var loadListJob: Job? = null
    private var submitJob: Job? = null

    /**
     * Contents of ticked items in tick order; submitFeedback joins them into one comma-separated
     * string.
     */
    private val selectedItems: MutableList<String> = arrayListOf()
    /**
     * Holds a LiveLandDialogLiveReportBinding when landscape is true and a
     * LiveDialogLiveReportBinding otherwise; the casts below rely on that pairing.
     */
    private var binding: ViewBinding? = null
    private var landscape: Boolean = false
    private val adapter: BaseRecyclerAdapter = BaseRecyclerAdapter()
    private val repository: CheckRepository by lazy { CheckRepository() }
    /**
     * Lazy because requireContext only works once the fragment is attached; each color is resolved
     * once and then reused.
     */
    private val primaryTextColor by lazy {  requireContext().color(R.color.text_333) }
    private val secondaryTextColor by lazy {  requireContext().color(R.color.text_999) }
    private val whiteColor by lazy {  requireContext().color(R.color.white) }
    /**
     * Runs from the dialog's show listener; fillAfter keeps the last frame so the panel stays
     * where the 300 ms slide ends.
     */
    private fun startRightEnterAnimation(binding: LiveLandDialogLiveReportBinding, di: DialogInterface) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.right_enter)
        animation.duration = 300
        animation.fillAfter = true
        binding.root.startAnimation(animation)
    }

    /**
     * Portrait counterpart of the right-side entry, using the bottom_to_top animation.
     */
    private fun startBottomEnterAnimation(binding: LiveDialogLiveReportBinding, di: DialogInterface) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_to_top)
        animation.duration = 300
        animation.fillAfter = true
        binding.root.startAnimation(animation)
    }

    /**
     * The commit view is selected only while at least one grid row is ticked, so a tap with
     * nothing chosen only records the click.
     */
    @SensorsDataInstrumented
    private fun onLandscapeSubmitClick(view: View) {
        if (view.isSelected) {
            submitFeedback()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPortraitSubmitClick(view: View) {
        if (view.isSelected) {
            submitFeedback()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Without a network only the failure toast shows and nothing is sent. Otherwise the joined
     * selection is built by stripping the list brackets, e.g. ["Spam", "Abuse"] gives "[Spam,
     * Abuse]" and then "Spam, Abuse", and the screen size is written as width*height, e.g.
     * "1080*2340".
     */
    private fun submitFeedback() {
        if (requireContext().isNetworkAvailable) {
            val ip = requireContext().ipAddress
            val screenInfo = "${requireContext().screenWidth}*${requireContext().screenHeight}"
            val networkType = requireContext().networkType
            val request = FeedBackInfoRequest(
                feedbackType,
                AppHelper.user.nickname,
                AppHelper.user.username,
                selectedItems.toString().replace("[", "").replace("]", ""),
                "",
                "Android",
                Build.MODEL,
                networkType,
                ip,
                screenInfo,
            )
            // On success the dialog closes before the toast; on failure it stays open with the
            // selection intact so the user can tap again.
            submitJob = CoroutineScope(Dispatchers.Main).launch {
                val resource = repository.feedBack(request)
                resource.handleResource {
                    onSuccess {
                        dismiss()
                        ToastUtil.showToast( "提交成功")
                    }
                    onFailure {
                        ToastUtil.showToast("提交失败，请稍候重试")
                    }
                }
            }
        } else {
            ToastUtil.showToast("提交失败，请稍候重试")
        }
    }

    override fun shouldDim(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The begin and end instrumentation calls bracket the whole view creation, so the end call
        // must stay just before the return.
        NBSFragmentSession.fragmentOnCreateViewBegin(LiveReportDialog::class.java.name,
            "com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog", container);
        super.onCreateView(inflater, container, savedInstanceState)
        // Orientation is read once here and fixes which layout and casts this view uses.
        landscape = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding = if (landscape) LiveLandDialogLiveReportBinding.inflate(inflater, container, false)
        else LiveDialogLiveReportBinding.inflate(inflater, container, false)
        // In landscape the window becomes a full-height panel, only as wide as its content, pinned
        // to the right, with fullscreen flags so the status bar stays hidden.
        if (landscape) {
            dialog!!.window?.run {
                // Assigning attributes back pushes the edited copy to the window; changing the
                // copy alone would not apply it.
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    gravity = Gravity.RIGHT
                }
                binding?.root?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
                this@run.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )

                attributes.windowAnimations =
                    R.style.PushFromRightDialogAnimation
            }
        }
        val root = binding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(LiveReportDialog::class.java.name,
            "com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog");
        return root
    }

    /**
     * Cancelling here stops a late list result or submit callback from acting on a dialog that is
     * already gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadListJob?.cancel()
        submitJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark mode uses a text_333 background, white title and secondary commit text; light mode
        // uses white, primary title and white commit text. The landscape panel has square corners
        // (0) while portrait rounds its top corners (16), and only the landscape layout has a
        // close button.
        if (binding != null) {
            if (landscape) {
                (binding as LiveLandDialogLiveReportBinding).run {
                    dialog?.setOnShowListener { startRightEnterAnimation(this, it) }
                    root.background = DrawableFactory.createTopCornerDrawable(
                        requireContext(), 0, if (dark) R.color.text_333 else R.color.white
                    )
                    tvTitle.setTextColor(if (dark) whiteColor else primaryTextColor)
                    commit.setTextColor(if (dark) secondaryTextColor else whiteColor)
                    commit.background = DrawableFactory.createRoundedDrawable(
                        requireContext(), 23, if (dark) R.color.color_80346AF1 else R.color.color_33346AF1
                    )
                    ivClose.setDebouncedClick {
                        dismiss()
                    }
                }
            } else {
                (binding as LiveDialogLiveReportBinding).run {
                    dialog?.setOnShowListener { startBottomEnterAnimation(this, it) }
                    root.background = DrawableFactory.createTopCornerDrawable(
                        requireContext(), 16, if (dark) R.color.text_333 else R.color.white
                    )
                    tvTitle.setTextColor(if (dark) whiteColor else primaryTextColor)
                    commit.setTextColor(if (dark) secondaryTextColor else whiteColor)
                    commit.background = DrawableFactory.createRoundedDrawable(
                        requireContext(), 23, if (dark) R.color.color_80346AF1 else R.color.color_33346AF1
                    )
                }
            }
        }
        // Item callback: the button state comes from scanning every ArticleText row in the
        // adapter, not from selectedItems. Example: with two rows ticked, unticking one leaves
        // anyTrue true, so the button stays selected and brand colored.
        adapter.register(
            ArticleText::class.java, ReportItemAdapter(dark) {
                // 回调
                if (it.choice) {
                    // A null content is stored as an empty string so the list holds only non-null
                    // texts.
                    selectedItems.add(it.content ?: "")
                } else {
                    selectedItems.remove(it.content)
                }
                val anyTrue = adapter.data.any { row -> row is ArticleText && row.choice }
                if (binding != null) {
                    if (landscape) {
                        (binding as LiveLandDialogLiveReportBinding).run {
                            commit.isSelected = anyTrue
                            // Only dark mode changes the text color; light mode keeps the white
                            // text set in the first styling pass.
                            if (dark) {
                                this.commit.setTextColor(
                                    if (anyTrue) whiteColor
                                    else secondaryTextColor
                                )
                            }
                            // Brand color while anything is ticked, otherwise the faded color for
                            // the current mode.
                            this.commit.background = DrawableFactory.createRoundedDrawable(
                                requireContext(),
                                23,
                                if (anyTrue) R.color.common_brand
                                else if (dark) R.color.color_80346AF1 else R.color.color_33346AF1
                            )
                        }
                    } else {
                        (binding as LiveDialogLiveReportBinding).run {
                            // Same state update as the landscape branch, applied to the portrait
                            // binding.
                            commit.isSelected = anyTrue
                            if (dark) {
                                this.commit.setTextColor(
                                    if (anyTrue) whiteColor
                                    else secondaryTextColor
                                )
                            }
                            this.commit.background = DrawableFactory.createRoundedDrawable(
                                requireContext(),
                                23,
                                if (anyTrue) R.color.common_brand
                                else if (dark) R.color.color_80346AF1 else R.color.color_33346AF1
                            )
                        }
                    }
                }
            }
        )

        // Three columns, so for example seven reasons fill three rows, the last holding one item.
        if (binding != null) {
            if (landscape) {
                (binding as LiveLandDialogLiveReportBinding).run {
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
                    commit.setOnClickListener { onLandscapeSubmitClick(it) }
                }
            } else {
                (binding as LiveDialogLiveReportBinding).run {
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
                    commit.setOnClickListener { onPortraitSubmitClick(it) }
                }
            }
        }
        // Started after the adapter is registered and attached, so loaded rows bind with the
        // selection callback already in place; the fetched list replaces any earlier data.
        this.loadListJob = CoroutineScope(Dispatchers.Main).launch {
            val resource = repository.fetchArticleTexts()
            adapter.setNewData(resource.data?.toMutableList())
        }
    }

    /**
     * Both keys are written together in onSaveInstanceState, so the presence of KEY_DARK means the
     * feedback type entry was saved too, null included.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(LiveReportDialog::class.java.name);
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_DARK)) {
            darkMode = savedInstanceState.getBoolean(KEY_DARK, darkMode)
            feedbackTypeValue = savedInstanceState.getSerializable(KEY_FEEDBACK_TYPE) as Int?
        }
        NBSFragmentSession.fragmentOnCreateEnd(LiveReportDialog::class.java.name);
    }

    /**
     * putSerializable is used because it can store a null Int, which putInt cannot.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DARK, darkMode)
        outState.putSerializable(KEY_FEEDBACK_TYPE, feedbackTypeValue)
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; changing one side alone stops
     * restoration.
     */
    private companion object {
        const val KEY_DARK = "live_report_dark"
        const val KEY_FEEDBACK_TYPE = "live_report_feedback_type"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The pause hook reports whether the fragment is visible before the framework pauses it.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LiveReportDialog::class.java.name, this.isVisible)
        super.onPause()
    }

    /**
     * The begin and end hooks bracket super.onResume so the measured span covers the framework
     * resume.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LiveReportDialog::class.java.name,
            "com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(LiveReportDialog::class.java.name,
            "com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog");
    }

    /**
     * The started hook runs before super.onStart and the end hook after it, bracketing the
     * framework start.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(LiveReportDialog::class.java.name,
            "com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(LiveReportDialog::class.java.name,
            "com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog");
    }

    /**
     * Visibility changes are reported before the framework records the new hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LiveReportDialog::class.java.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
}
