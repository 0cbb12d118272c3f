/*
 * Shows a room's fan ranking as a dialog that sits at the bottom, or on the right at full height
 * when the activity is locked to landscape, along with the current user's own rank, fan score and
 * hint. show() stores the room id in the arguments and keeps the gift listener. onViewCreated then
 * registers for login events, builds the presenter and calls loadRoomId. The presenter answers
 * through the FansView callbacks, which fill the list, the user's block and the
 * loading/error/empty states of progress_content. A login event repeats the load after a delay,
 * and the EventBus registration is released in onDestroy.
 */
package com.soltetec.newstar.liveroom.livemain

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.live.RouterNavigator
import app.live5.FansPresenter
import app.live5.FansRepository
import app.live5.FansView
import app.live5.RoomActionListener
import app.quicklogin.QuickLoginManager
import app.referer.RefererGlideUrlFactory
import app.router.AppHelper
import app.router.AppServiceRouter
import app.util.DisplayText
import app.util.NavigationBarUtils
import format.NumberFormatUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.base.R as BaseR
import com.soltetec.newstar.liveroom.adapter.FansRankAdapter
import com.sina.ggt.httpprovider.data.live.FansData
import com.sina.ggt.httpprovider.data.live.FansRankData
import com.sina.ggt.sensorsdata.track
import common.BooleanHolder
import kotlinx.android.synthetic.main.fragment_fans_rank.*
import kotlinx.android.synthetic.main.fragment_fans_rank.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 直播间礼物-粉丝-榜单
 */
class FansRankFragment : BaseBottomDialogFragment(), FansView {

    /**
     * 送礼物
     */
    private var sendGiftListener: RoomActionListener? = null

    /**
     * presenter
     */
    private var presenter: FansPresenter? = null

    /**
     * 适配器
     */
    private var adapter: FansRankAdapter? = null

    companion object {

        /**
         * 展示dialog
         */
        fun show(roomId: String, fragmentManager: FragmentManager, sendGiftClickListener: RoomActionListener) {
            // Any fragment already under the class-name tag is reused, so its arguments and
            // listener are overwritten. show is skipped while it is added, and that instance only
            // reloads on retry or login.
            val instance = fragmentManager.findFragmentByTag(FansRankFragment::class.java.simpleName) ?: FansRankFragment()
            val castInstance = instance as FansRankFragment
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            castInstance.arguments = bundle
            // The listener is kept only in this field, not in the arguments bundle.
            castInstance.sendGiftListener = sendGiftClickListener
            if (castInstance.isAdded.not()) {
                castInstance.show(fragmentManager, FansRankFragment::class.java.simpleName)
            }
        }
    }

    override fun shouldDim(): Boolean {
        return true
    }

    /**
     * Landscape gets the live-room share animation. Every other orientation, and a detached
     * fragment, gets the slow bottom animation.
     */
    override fun getAnimationStyle(): Int {
        activity?.let {
            return if (it.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                BaseR.style.bottomDialogSlowlyAnimation
            } else {
                R.style.LiveRoomShareDialogAnimation
            }
        } ?: return BaseR.style.bottomDialogSlowlyAnimation
    }

    /**
     * In landscape the window becomes wrap-content wide, full height and fullscreen, and is
     * anchored to the right. The dialog window must already exist here because of the !! on it.
     */
    @SuppressLint("RtlHardcoded")
    override fun getGravity(): Int {
        activity?.let {
            if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                val window = dialog?.window!!
                window.decorView.setPadding(0, 0, 0, 0)
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                return Gravity.RIGHT
            }
        }
        return Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The activity!! makes this throw if the fragment is not attached when the view is
        // created.
        NavigationBarUtils.hideNavigationBar(activity!!.window.decorView)
        val view = inflater.inflate(R.layout.fragment_fans_rank, container, false)

        // In landscape the status bar stays hidden inside the dialog, matching the fullscreen
        // window set in getGravity.
        if (activity != null && activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            val window = dialog?.window
            view?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated can run again when the view is recreated, while unregister only happens in
        // onDestroy. Registering the same subscriber twice would make EventBus throw, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (activity != null && activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The container is stretched to the full window height, which getGravity sets in
            // landscape.
            val layoutParams = view.cl_fans_rank_container.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.cl_fans_rank_container.layoutParams = layoutParams
        }
        // The presenter must exist before loadRoomId, because loadRoomId calls it through ?. and
        // would otherwise request nothing.
        presenter = FansPresenter(FansRepository(), this)
        loadRoomId()
        updateLoginView()
        // When logged in, the button closes the dialog and calls onPageHidden. When logged out,
        // landscape closes it and calls onPageShown, while any other orientation starts a quick
        // login.
        view.tv_send_gift.setDebouncedClick {
            if (AppHelper.isLogin) {
                //设置淡出动画
                val window = if (dialog != null && dialog?.window != null) dialog?.window else null
                // The exit animation is switched to a fade just before dismissing.
                val layoutParams = window?.attributes
                layoutParams?.windowAnimations = BaseR.style.fadeDialogAnimation
                dismiss()
                sendGiftListener?.onPageHidden()
            } else {
                dismiss()
                if (activity != null && activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    sendGiftListener?.onPageShown()
                } else {
                    activity?.let {
                        QuickLoginManager.getLazyInstance().quickLogin(it, "other")
                    }
                }

            }
        }
        adapter = FansRankAdapter()
        view.rv_fans_rank.adapter = adapter

        view.iv_close_dialog.setDebouncedClick {
            dismiss()
        }
        // Retry clears the progress view and runs both requests again. An empty state has no
        // action.
        view.progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                progress_content.dismissProgress()
                loadRoomId()
            }

            override fun onEmpty() {

            }
        })
        //打开粉丝值说明
        view.iv_fans_intro.setDebouncedClick {
            // Without a context, neither the click tracking nor the fans guide happens.
            context?.let {
                track(
                    "click_fan_value_icon",
                    "source" to "fan_rankinglist_popup"
                )
                AppServiceRouter.getAppRouterService().openFansGuide(it)
            }

        }
    }

    /**
     * 登录事件：延迟刷新数据与登录状态视图
     * */
    @Subscribe
    fun onLoginEvent(event: BooleanHolder) {
        // Only enabled events count. After 400 ms both requests run again and the login views are
        // refreshed.
        if (event.enabled) {
            tv_send_gift.postDelayed({
                loadRoomId()
                updateLoginView()
            }, 400)
        }
    }
    private fun updateLoginView() {
        // Logged in shows the user's rank block and the send-gift label. Logged out shows the
        // logged-out text and the login label.
        if (AppHelper.isLogin) {
            cl_logined.setVisible()
            tv_unlogin.setGone()
            tv_send_gift.text = ColorUtils.getString(context!!, R.string.send_gift)
        } else {
            cl_logined.setGone()
            tv_unlogin.setVisible()
            tv_send_gift.text = ColorUtils.getString(context!!, R.string.login_text)
        }
    }

    /**
     * 展示数据
     */
    override fun showFansData(data: FansData) {
        // Presenter callbacks can arrive after the view is gone, so the method returns early
        // instead of touching the views.
        if (view == null) return
        // A null rank shows "--" and anything above 60 shows "60+". For example, 61 gives "60+"
        // and 60 gives "60".
        if (null == data.myRank) {
            tv_rank_num.text = "--"
        } else {
            if (data.myRank!! > 60) {
                tv_rank_num.text = "60+"
            } else {
                tv_rank_num.text = with(DisplayText) { data.myRank.toDisplayString() }
            }
        }
        // Ranks 1 to 3 replace the number with an image. For example, rank 2 hides the text and
        // shows the second-place label. A null rank or 4 and above keeps the text.
        when (data.myRank) {
            1 -> {
                showRankLabel(R.mipmap.icon_no1_label)
            }
            2 -> {
                showRankLabel(R.mipmap.icon_no2_label)
            }
            3 -> {
                showRankLabel(R.mipmap.icon_no3_label)
            }
            else -> {
                iv_my_rank_label.setGone()
                tv_rank_num.setVisible()
            }
        }
        // The avatar loads through a referer-wrapped URL, with the default avatar as both
        // placeholder and error image.
        Glide.with(context!!).load(RefererGlideUrlFactory.createRefererUrl(data.headUrl)).apply(RequestOptions().placeholder(R.mipmap.icon_avatar_default).error(R.mipmap.icon_avatar_default)).into(iv_fans_icon)
        // The score goes through formatPlayCount, falls back to a dash, and always gets the
        // fan-value suffix.
        tv_my_fans_value.text = with(DisplayText) { NumberFormatUtils.formatPlayCount(data.score).orDefaultDash() } + "粉丝值"
        tv_fans_value_hint.text = with(DisplayText) { data.description.orDefaultDash() }
    }

    /**
     * 根据排名展示标志
     */
    private fun showRankLabel(drawableId: Int) {
        iv_my_rank_label.setVisible()
        tv_rank_num.setGone()
        iv_my_rank_label.setImageResource(drawableId)
    }

    override fun showFansRank(data: List<FansRankData>) {
        // Data arriving switches the progress view to content, then replaces the adapter's whole
        // list.
        progress_content?.showContent()
        adapter?.setNewData(data)
    }

    /**
     * 根据房间id请求数据
     */
    private fun loadRoomId() {
        // With no arguments nothing is requested, and a missing roomId throws on !!. The user's
        // own fan data is only requested when logged in.
        arguments?.let {
            presenter?.loadConcernRank(it.getString("roomId")!!)
            if (AppHelper.isLogin) {
                presenter?.loadFansData(it.getString("roomId")!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * These calls use ?. on progress_content, so callbacks that come after the view is gone do
     * nothing.
     */
    override fun showLoading() {
        progress_content?.showLoading()
    }

    override fun hideLoading() {
        progress_content?.dismissProgress()
    }

    override fun showError() {
        progress_content?.showError()
    }

    override fun showEmptyState() {
        progress_content?.showEmpty()
    }
}
