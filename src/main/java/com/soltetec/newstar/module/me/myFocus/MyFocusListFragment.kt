/*
 * Shows the paged list of followed accounts inside a refresh layout and a progress/empty
 * container. MyFocusPresenter does the loading and calls back through the MyFocusView methods to
 * fill the list, append to it or switch states. The first page loads after the view is created,
 * the list refreshes each time the fragment becomes visible to the user, and reaching the end asks
 * for more. Row clicks open a publisher or column page, follow or confirm an unfollow, or toggle
 * push. TextCountHolder follow changes arrive over EventBus only while the view exists and are
 * passed to the adapter.
 */
package com.soltetec.newstar.module.me.myFocus

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dialog7.PushPermissionDialog
import app.dialog8.FocusListPopup
import eventbus.EventBusHelper
import app.focus.MyFocusPresenter
import app.focus.MyFocusView
import loadmore.LoadMoreView2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.MyfocusListInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.TextCountHolder
import kotlinx.android.synthetic.main.fragment_my_focus_list.*
import org.greenrobot.eventbus.Subscribe

/**
 * 展示状态依赖 presenter 回调
 */
class MyFocusListFragment : NBLazyFragment<MyFocusPresenter>(), MyFocusView,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A new popup is assigned each time an unfollow is confirmed, and it is only read inside
     * showCancelPopup after that assignment.
     */
    private lateinit var popupWindow: FocusListPopup

    private val focusAdapter by lazy {
        MyFocusListAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter,view,position)
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view:View, position:Int){
        val item = adapter.data[position] as MyfocusListInfo
        when (view.id) {
            R.id.rl_focus_container -> {
                // A refType of "0" opens the publisher home; any other value, including null,
                // opens the column detail page for the same code.
                if(item.refType == "0"){
                    PublisherHomeActivity.startWithSource(requireActivity(),item.code,source = "follow_list")
                }else{
                    startActivity(ColumnDetailActivity.createIntent(requireActivity(),item.code, "mine_follow_column"))
                }
            }
            R.id.tv_focus -> {
                // The tag is a one-shot gate. convert sets it true on every full bind, and this
                // branch sets it false after any click. Only popup dismissal or another full bind
                // sets it true again, so repeat taps before then do nothing.
                if (view.tag == true) {
                    if (item.isConcern()) {
                        // 用户关注作者 - 显示取消关注确认弹窗
                        showCancelPopup(item, view)
                    } else {
                        // 用户取消关注 - 直接关注
                        SensorsBaseEvent.onEvent("add_follow", "source", "my_follow_list")
                        presenter.follow(item.code, item.refType)
                    }
                }
                // 重置点击状态
                view.tag = false
            }
            R.id.iv_push_switch -> {
                // Any value other than 1 counts as off, so both 0 and 2 request 1. The position is
                // passed along so showPushStatus can update the same row.
                val newPushStatus = if (item.isPushMsg == 1) 0 else 1
                val actionName =
                    if (newPushStatus == 1) "switch_on_follow_push" else "switch_off_follow_push"
                SensorsBaseEvent.onEvent(actionName, "source", "my_follow_list")

                presenter.updatePushStatus(item.code, item.refType, newPushStatus, position)
            }
        }
    }


    /**
     * The 100 ms delay posts the restore to the button's message queue, so it runs after the popup
     * has already been dismissed.
     */
    private fun restoreWindowAlphaDelayed(view: View,params: WindowManager.LayoutParams) {
        view.postDelayed({
           restoreWindowAlpha(view, params)
        }, 100)
    }

    private fun restoreWindowAlpha(view: View, params: WindowManager.LayoutParams) {
        // Re-arming the tag here lets the follow button react again once the confirmation popup
        // closes, whether the user cancelled or confirmed.
        view.tag = true
        params.alpha = 1f
        requireActivity().window.attributes = params
    }


    override fun showPushStatus(isPushMsg: Int, position: Int) {
        // A notify without a payload rebinds the whole row through convert, which also resets the
        // follow button tag. Turning push on additionally shows the permission dialog.
        focusAdapter.data[position].isPushMsg = isPushMsg
        focusAdapter.notifyItemChanged(position)

        if (isPushMsg == 1) {
            showPushPermissionDialog()
        }
    }

    override fun showFocusList(data: List<MyfocusListInfo>) {
        focusAdapter.setNewData(data)
    }

    override fun appendFocusList(data: List<MyfocusListInfo>) {
        focusAdapter.addData(data)
    }

    override fun setHasMore(hasMore: Boolean) {
        if (hasMore) {
            focusAdapter.loadMoreEnd()
        } else {
            focusAdapter.loadMoreComplete()
        }
    }

    override fun showEmpty() {
        progress_content?.showEmpty()
    }

    override fun showContent() {
        progress_content?.showContent()
    }

    fun initView(){
        refresh_layout.setRefreshHeader(RefreshLottieHeader(requireContext(), "MyFocusListFragment"))
        refresh_layout.setOnRefreshListener {
            presenter.refresh()
        }

        // 设置加载更多的View
        focusAdapter.setLoadMoreView(LoadMoreView2())
        focusAdapter.setEnableLoadMore(true)
        recycler_view.apply {
            focusAdapter.setOnLoadMoreListener(this@MyFocusListFragment, this)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@MyFocusListFragment.requireContext())
            adapter = focusAdapter
        }

        // The error and empty states retry the same way: they show progress, then ask the
        // presenter to refresh.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener{
            override fun onErrorClick() {
                progress_content.showProgress()
                presenter.refresh()
            }

            override fun onEmptyClick() {
                progress_content.showProgress()
                presenter.refresh()
            }
        })
    }

    override fun showLoading() {
        progress_content?.showProgress()
    }

    override fun hideLoading() {
        refresh_layout?.finishRefresh()
    }

    override fun createPresenter(): MyFocusPresenter = MyFocusPresenter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView must run first so the adapter, load-more listener and refresh layout are wired
        // before the presenter calls back.
        presenter.loadFocusList(isRefreshing = false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_focus_list, container, false)
        EventBusHelper.register(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

   override fun onLoadMoreRequested() {
        presenter.loadFocusList(isRefreshing = false)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        presenter.refresh()
    }

    private fun showCancelPopup(item: MyfocusListInfo,view: View){
        popupWindow = FocusListPopup(requireContext())
        popupWindow.showAtLocation(main_layout, Gravity.BOTTOM, 0, 0)
        // 设置窗口背景变暗
        val params = requireActivity().window.attributes
        params.alpha = 0.5f
        requireActivity().window.attributes = params
        // 当弹出框关闭时，恢复窗口背景
        popupWindow.setOnDismissListener { restoreWindowAlphaDelayed(view, params) }
        popupWindow.setListener(object : FocusListPopup.FocusListener {
            override fun onFocusCancelled() {
                SensorsBaseEvent.onEvent("cancel_follow", "source", "my_follow_list")
                // The unfollow request is sent before the popup is dismissed, and the dismissal
                // triggers the delayed alpha restore and tag reset.
                presenter.unfollow(item.code, item.refType)
                popupWindow.dismiss()
            }

            override fun onPopupClosed() {
                popupWindow.dismiss()
            }
        })
    }

    companion object {
        fun newInstance() = MyFocusListFragment()
    }

    private fun showPushPermissionDialog() {
        PushPermissionDialog(requireContext()).show()
    }

    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        focusAdapter.updateConcernStatus(event)
    }

}
