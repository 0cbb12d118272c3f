/*
 * Shows a US-stock or Hong Kong-stock news list on top of BaseHeadlineFragment, chosen by the
 * "type" argument that newInstance stores. The adapter and the news source are both built from
 * that argument, and createFactory also copies it into the type field. Every EventBus post picks
 * its tab key from that field. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so its subscribers can run while no view exists. Those subscribers scroll the list
 * back to the top, start a refresh, switch pull-to-refresh on or off, or reload headlines when the
 * network comes back.
 */
package com.soltetec.newstar.module.headline.ushk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltetec.newstar.R
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent

import app.headline2.BaseNewsAdapter
import app.headline2.HkUsNewsAdapter
import app.news.HkUsNewsSource
import app.news.NewsSource
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import event.NetworkConnectEvent
import com.soltetec.newstar.module.headline.tab.HeadlineTab

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ValidFragment")
class HeadlineUSHKFragment : BaseHeadlineFragment() {

    companion object Factory {
        /**
         * The same value goes under both "type" and keyCode. Only the exact string "usstock" gets
         * the first label, and any other value, including an empty one, gets the second.
         */
        fun newInstance(hasLimit: Boolean, type: String): HeadlineUSHKFragment {
            return HeadlineUSHKFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean(BaseHeadlineFragment.keyHasLimit, hasLimit)
                    putString("type", type)
                    putString(BaseHeadlineFragment.keyCode, type)
                    putString(BaseHeadlineFragment.keyName, if ("usstock" == type) "美股" else "港股")
                }
            }
        }
    }

    /**
     * This field stays empty until createFactory runs. While it is empty, every post uses the
     * GANG_GU key, because "" is not "usstock".
     */
    private var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration must be paired with the unregister call in onDestroy. Without that
        // pairing, the bus would keep delivering events to a destroyed fragment.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Report the list's scroll distance for the current tab
        view.findViewById<FixedRecycleView>(R.id.rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is the change for this one callback, not the total offset. For example,
                // scrolling down 30 px and then up 10 px posts 30 and then -10.
                EventBus.getDefault().post(
                    LevelTypeItem(
                        dy,
                        if ("usstock" == type) HeadlineTab.MEI_GU.key else HeadlineTab.GANG_GU.key
                    )
                )
            }
        })
    }

    override fun createAdapter(): BaseNewsAdapter? {
        // arguments!! throws if the fragment was not created with a Bundle, as newInstance
        // provides.
        return HkUsNewsAdapter(arguments!!.getString("type") ?: "")
    }

    override fun createFactory(): NewsSource {
        type = arguments!!.getString("type") ?: ""
        return HkUsNewsSource(type)
    }

    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // view must be checked here because requireView throws when the fragment is added but has
        // no view.
        if (!isAdded || view == null) return
        // Either tab key is accepted whatever this fragment's own type is, so a refresh for one
        // tab also resets and refreshes the other tab's instance.
        if (HeadlineTab.GANG_GU.key == event.key || HeadlineTab.MEI_GU.key == event.key) {
            requireView().findViewById<FixedRecycleView>(R.id.rv).scrollToPosition(0)
            // After jumping to the top, this posts an offset of 0 with the flag set, so listeners
            // can reset their scroll state.
            EventBus.getDefault().post(
                LevelTypeItem(
                    0,
                    if (type == "usstock") HeadlineTab.MEI_GU.key else HeadlineTab.GANG_GU.key,
                    true
                )
            )
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        if (!isAdded) return
        requireView().findViewById<FixedRecycleView>(R.id.rv).scrollToPosition(0)
        EventBus.getDefault().post(
            LevelTypeItem(
                0,
                if (type == "usstock") HeadlineTab.MEI_GU.key else HeadlineTab.GANG_GU.key,
                true
            )
        )
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) return
        // Pull-to-refresh is enabled only while the event reports sticky, and disabled otherwise.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(event.isSticky)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // This runs on the main thread whatever thread posted the event, and asks the presenter to
        // reload with true.
        presenter.loadHeadlines(true)
    }
}
