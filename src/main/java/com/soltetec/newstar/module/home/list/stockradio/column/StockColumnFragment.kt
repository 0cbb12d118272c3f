/*
 * Shows the radio column list of teachers, which loads the first time the fragment becomes
 * visible. It reloads on pull-to-refresh, network reconnect, a tap on the error or empty state,
 * and a headline refresh event for the DIANTAI tab. loadTeachers drops the previous request before
 * starting a new one, so the latest response drives refresh_layout, the pc state view and the
 * adapter. Vertical scroll deltas go to an optional scrollListener as (dy, false). (0, true) is
 * sent when the list jumps to the top or the two-level header opens. EventBus registration follows
 * the view's lifetime.
 */
package com.soltetec.newstar.module.home.list.stockradio.column

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.ExitFullScreenEvent
import app.data.HeadlineRefreshEvent
import event.NetworkConnectEvent
import app.base.arch.ApiResultException
import app.util2.DeviceInfo2
import com.nortevio.silver.R
import com.hyphenate.im.chat.ApplicationHolder
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.TeacherInfo
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import kotlinx.android.synthetic.main.fragment_common_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import eventbus.EventBusHelper
import schedulers.RxSchedulers
import presenter.BasePresenter2
import subscriber.ApiSubscriber

/**
 * description: 电台-栏目模块
 */
class StockColumnFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Assigned in initViews, which runs from onViewCreated, so a teacher response must not arrive
     * before the view exists.
     */
    private lateinit var adapter: StockRadioColumnAdapter

    /**
     * Holds the request in flight, and loadTeachers replaces it on each call.
     */
    private var subscription: Subscription? = null

    /**
     * Receives (dy, false) for each scroll step and (0, true) when the host should treat the list
     * as reset to the top.
     */
    private var scrollListener: ((Int, Boolean) -> Unit)? = null

    override fun getLayoutResource() = R.layout.fragment_common_list

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events never reach a fragment without
        // views.
        EventBusHelper.unregister(this)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        loadTeachers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // Refresh events for other tabs are ignored, and only the radio tab scrolls up and
        // reloads.
        if (HeadlineTab.DIANTAI.key == event.key) {
            rv.scrollToPosition(0)
            scrollListener?.invoke(0, true)
            // autoRefresh shows the header and fires the listener set in initViews, which logs the
            // pull-refresh event and calls loadTeachers.
            refresh_layout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // Reloads on every reconnect event, whether or not the list is on screen.
        loadTeachers()
    }
    /**
     * Has no thread mode and an empty body, so the event is received and nothing changes.
     */
    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        // 监听横竖屏退出全屏事件
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        initViews()
    }

    private fun loadTeachers() {
        removeSubscription(subscription)
        // Results are observed on the main thread because both callbacks touch refresh_layout, pc
        // and the adapter.
        subscription = HttpApiFactory.getNewStockApi().getTeacherLists(DeviceInfo2.getBundleId())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<TeacherInfo>>>() {
                override fun onApiError(exception: ApiResultException?) {
                    super.onApiError(exception)
                    // refresh_layout.finishRefresh() runs on the error path and on every response, before pc
                    // changes state.
                    refresh_layout.finishRefresh()
                    pc.showError()
                }

                override fun onNext(result: Result<List<TeacherInfo>>) {
                    refresh_layout.finishRefresh()
                    if (result.isNewSuccess()) {
                        // A successful but null or empty list shows the empty state and leaves any
                        // rows already in the adapter in place.
                        if (result.data.isNullOrEmpty()) {
                            pc.showEmpty()
                        } else {
                            // setNewData replaces the whole list, because each load fetches every
                            // teacher at once.
                            adapter.setNewData(result.data)
                            pc.showContent()
                        }
                    } else {
                        // A response that isNewSuccess rejects shows the same error state as a
                        // failed request.
                        pc.showError()
                    }
                }
            })
        addSubscription(subscription)
    }

    /**
     * The scroll callback reads the listener through this getter, so a listener set after
     * initViews is still used.
     */
    fun getScrollListener(): ((Int, Boolean) -> Unit)? {
        return scrollListener
    }

    fun setScrollListener(listener: ((Int, Boolean) -> Unit)?) {
        this.scrollListener = listener
    }

    private fun initViews() {
        adapter = StockRadioColumnAdapter()
        rv.layoutManager = LinearLayoutManager(ApplicationHolder.context)
        rv.adapter = adapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the vertical delta is forwarded, and dx is dropped.
                getScrollListener()?.invoke(dy, false)
            }
        })
        refresh_layout.setOnRefreshListener { trackMainInformationFlow("xiala_refresh", "电台"); loadTeachers() }
        // Load-more is off because the whole list arrives in one response.
        refresh_layout.setEnableLoadMore(false)
        // Opening the two-level header asks the home screen to close its sticky state and reports
        // (0, true) to the host.
        twoLevelHeader.setOnTwoLevelListener { _ ->
            EventBus.getDefault().post(HomeCloseStickyEvent())
            scrollListener?.invoke(0, true)
            return@setOnTwoLevelListener false
        }
        pc.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            // Both the error and the empty tap show the progress view, then retry the same load.
            override fun onErrorClick() {
                pc.showProgress()
                loadTeachers()
            }

            override fun onEmptyClick() {
                pc.showProgress()
                loadTeachers()
            }
        })
        // The progress view stays until the first response, and that request only starts in
        // onFirstUserVisible.
        pc.showProgress()
    }
}
