/*
 * Shows two rank lists, one bound into ll_rank_gz_container and one into ll_rank_quote_container,
 * and reloads both whenever a refresh is needed. Delegates and the pull-to-refresh header are
 * created on first visibility, and the lists are requested right away. Later reloads come from the
 * default EventBus, either an EnabledFlag posted by a pull or a NetworkConnectEvent. Each is
 * delivered only while the fragment is visible and therefore registered. Each header click opens
 * ZenriMexActivity on a single fixed page.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.data.EnabledFlag
import event.NetworkConnectEvent
import kotlinx.android.synthetic.main.fragment_gz_quote_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import presenter.BasePresenter2
import quote.rank.RankListDelegate
import quote.rank.RankTabDelegate

class GZQuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {


    private lateinit var hzRankDelegate: RankListDelegate


    private lateinit var etfRankDelegate: RankTabDelegate

    /**
     * Setup comes before refreshData and super, since refreshData reads the lateinit delegates.
     */
    override fun onFirstUserVisible() {
        initRefresh()
        initDelegates()
        super.onFirstUserVisible()

        refreshData()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_gz_quote_list
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Registered only while visible; the matching unregister in onUserInvisible keeps EventBus
        // from throwing on a second register.
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The header is closed as soon as both requests are issued, not when their results arrive.
     */
    private fun refreshData() {
        hzRankDelegate.requestData()
        etfRankDelegate.requestRankData()


        refresh_layout.finishRefresh()




    }

    /**
     * MAIN mode runs this on the UI thread even when the connect event is posted from a background
     * thread. That matters because refreshData touches refresh_layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        refreshData()
    }

    @Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        refreshData()
    }

    /**
     * 刷新命令
     */
    private fun initRefresh() {
        refresh_layout.setRefreshHeader(RefreshLottieHeader(context!!, "GZQuoteListFragment"))
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("refresh_market_homepage")
                .withParam("refresh_way", "drop_down_refresh")
                .track()
            // Posting instead of calling refreshData lets every visible EnabledFlag subscriber
            // reload, this fragment included.
            EventBus.getDefault().post(EnabledFlag(true))
        }
    }

    private fun initDelegates() {
        // initialIndex = 1 is handed to the delegate. Unlike the rank delegates in
        // GGQuoteListFragment, this one has a container of its own.
        hzRankDelegate = RankListDelegate(
            rankPage = RankCategory.HZ,
            initialIndex = 1,
            fragment = this
        ).apply {
            bindToFragment(this@GZQuoteListFragment, ll_rank_gz_container)
            headerClickListener = { _, _ ->
                AnkoInternals.internalStartActivity(
                    requireActivity(), ZenriMexActivity::class.java, arrayOf(
                        "plate_slide_show" to false,
                        "plate_cur_position" to 0,
                        "quote_list_slide_model" to arrayListOf(
                            QuoteListSlideModel(
                                title = "恒指",
                                rankPage = PlateComponentType.GZ_HZ
                            )
                        )
                    )
                )
                SensorsBaseEvent.onEvent("view_HangSengIndex_list_stockindex")
            }
        }

        etfRankDelegate = RankTabDelegate(
            rankPage = RankCategory.ETF,
            parentFragment = this
        ).apply {
            bindToFragment(this@GZQuoteListFragment, ll_rank_quote_container)
            // Same one-page launch as above, plus a permission value carried in the slide model
            // for the ETF page.
            headerClickListener = { _, _ ->
                AnkoInternals.internalStartActivity(
                    requireActivity(), ZenriMexActivity::class.java, arrayOf(
                        "plate_slide_show" to false,
                        "plate_cur_position" to 0,
                        "quote_list_slide_model" to arrayListOf(
                            QuoteListSlideModel(
                                title = "ETF",
                                rankPage = PlateComponentType.GZ_ETF,
                                permission = "market_guzhi"
                            )
                        )
                    )
                )
                SensorsBaseEvent.onEvent("view_ETF_list_stockindex")
            }
        }
    }

    companion object
}
