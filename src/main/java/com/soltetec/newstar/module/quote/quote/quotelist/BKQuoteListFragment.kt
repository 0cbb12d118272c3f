/*
 * Shows the plate section of the quote screen: a fund-flow ranking plus industry, concept and
 * region plate maps. Each of these is a delegate bound into a container of this fragment's layout.
 * The refresh header and the delegates are built on first visibility, and then all four load.
 * Later reloads arrive through EventBus: a pull-down posts an EnabledFlag, and both that event and
 * a network-connect event call refreshAllPlates. The fragment registers with EventBus in
 * onUserVisible and unregisters in onUserInvisible, so it handles these events only between those
 * calls.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.optional.fundFlow.FundFlowActivity
import com.soltetec.newstar.module.quote.optional.fundFlow.FundFlowType
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.BrivaRexActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.BKPlateRankActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.BKCloudRequest
import com.sina.ggt.httpprovider.data.BKPlateRequest
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.data.EnabledFlag
import event.NetworkConnectEvent
import kotlinx.android.synthetic.main.fragment_quote_list_bk.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import app.quote.bkrank.RenvoMexFragment
import app.quote.bkrank.PlateMapFragment
import presenter.BasePresenter2

class BKQuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * 行业  概念  地区 板块排行
     */
    private lateinit var plateFinanceDelegate: RenvoMexFragment

    /**
     * 行业板块
     */
    private lateinit var hyPlateDelegate: PlateMapFragment

    /**
     * 概念板块
     */
    private lateinit var gnPlateDelegate: PlateMapFragment

    /**
     * 地区板块
     */
    private lateinit var dqPlateDelegate: PlateMapFragment


    /**
     * This reloads the ranking and all three plate maps, then calls finishRefresh() on
     * refresh_layout. It must not run before initPlateDelegates.
     */
    private fun refreshAllPlates() {
        // The delegates are asked to load in the order ranking, industry, concept, region.
        // finishRefresh runs as soon as the four loadData calls return.
        plateFinanceDelegate.loadData()
        hyPlateDelegate.loadData()
        gnPlateDelegate.loadData()
        dqPlateDelegate.loadData()
        refresh_layout.finishRefresh()
    }

    /**
     * 初始化板块
     */
    private fun initPlateDelegates() {
        // The ranking is bound to ll_chart_container, while all three plate maps share
        // ll_plate_container.
        plateFinanceDelegate = RenvoMexFragment().apply {
            bindToFragment(this@BKQuoteListFragment, ll_chart_container)
            // position drives both the fund-flow screen type, via FundFlowType.fromCode, and the
            // event title: 0 gives industry, 1 gives concept, and any other value gives region.
            // activity!! throws if the fragment is detached when the click arrives.
            setFundFlowClickListener { _, position, source ->
                //<sensor>

                FundFlowActivity.launch(activity!!, FundFlowType.fromCode(position), false)
                //资金流入的统计
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_zhulizijin_list")
                    .withParam("source", source)
                    .withParam(
                        "title",
                        when (position) {
                            0 -> "industry"
                            1 -> "concept"
                            else -> "region"
                        }
                    )
                    .track()
                //</sensor>
            }
        }


        // Plate type 1 is used for both requests, and the list shows at most 6 plates. It pairs
        // with rank position 0 and the title "industry". The same pattern follows with type 2 and
        // position 1 for concept, and type 3 and position 2 for region.
        hyPlateDelegate = PlateMapFragment("行业板块", BKPlateRequest(1, limit = 6), BKCloudRequest(1),"market_bankuai").apply {
            bindToFragment(this@BKQuoteListFragment,ll_plate_container)

            //查看更多table
            headerClickListener = {
                //<sensor>
                AnkoInternals.internalStartActivity(requireActivity(), BKPlateRankActivity::class.java, arrayOf("position" to 0, "hq_bk" to true))
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_platetab_list")
                    .withParam("source", "platetab_more")
                    .withParam("title", "industry")
                    .track()
                //</sensor>
            }
            //查看全部
            mapClickListener = {
                AnkoInternals.internalStartActivity(requireActivity(), BrivaRexActivity::class.java, arrayOf("position" to 0))
                //<sensor>
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_platetab_cloudchart")
                    .withParam("source", "cloudchart")
                    .withParam("title", "industry")
                    .track()
                //</sensor>
            }

        }

        // This is the concept copy of the industry block, using type 2 and screen position 1.
        gnPlateDelegate = PlateMapFragment("概念板块", BKPlateRequest(2, limit = 6), BKCloudRequest(2),"market_bankuai").apply {
            bindToFragment(this@BKQuoteListFragment,ll_plate_container)

            //查看更多table
            headerClickListener = {
                //<sensor>
                AnkoInternals.internalStartActivity(requireActivity(), BKPlateRankActivity::class.java, arrayOf("position" to 1, "hq_bk" to true))
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_platetab_list")
                    .withParam("source", "platetab_more")
                    .withParam("title", "concept")
                    .track()
                //</sensor>
            }
            //查看全部
            mapClickListener = {
                AnkoInternals.internalStartActivity(requireActivity(), BrivaRexActivity::class.java, arrayOf("position" to 1))
                //<sensor>
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_platetab_cloudchart")
                    .withParam("source", "cloudchart")
                    .withParam("title", "concept")
                    .track()
                //</sensor>
            }
        }

        // This is the region copy of the industry block, using type 3 and screen position 2.
        dqPlateDelegate = PlateMapFragment("地区板块", BKPlateRequest(3, limit = 6), BKCloudRequest(3),"market_bankuai").apply {
            bindToFragment(this@BKQuoteListFragment,ll_plate_container)

            //查看更多table
            headerClickListener = {
                //<sensor>
                AnkoInternals.internalStartActivity(requireActivity(), BKPlateRankActivity::class.java, arrayOf("position" to 2, "hq_bk" to true))
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_platetab_list")
                    .withParam("source", "platetab_more")
                    .withParam("title", "region")
                    .track()
                //</sensor>
            }
            //查看全部
            mapClickListener = {
                AnkoInternals.internalStartActivity(requireActivity(), BrivaRexActivity::class.java, arrayOf("position" to 2))
                //<sensor>
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_platetab_cloudchart")
                    .withParam("source", "cloudchart")
                    .withParam("title", "region")
                    .track()
                //</sensor>
            }
        }

    }

    private fun initRefreshLayout() {
        // context!! throws if the fragment is not attached. TAG identifies this screen to the
        // header.
        refresh_layout.setRefreshHeader(RefreshLottieHeader(context!!, TAG))
        // Load-more is disabled, so pull-down is the only gesture this layout reacts to.
        refresh_layout.setEnableLoadMore(false)
        // The listener does not reload directly. It posts EnabledFlag(true) to every EnabledFlag
        // subscriber, and this fragment reloads only if it is currently registered to receive it.
        refresh_layout.setOnRefreshListener {
            //<sensor>
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("refresh_market_homepage")
                .withParam("refresh_way", "drop_down_refresh")
                .track()
            //</sensor>
            EventBus.getDefault().post(EnabledFlag(true))
        }
    }


    /**
     * Both init calls must come before refreshAllPlates, because it reads the lateinit delegates
     * and would throw UninitializedPropertyAccessException if they were not yet set.
     */
    override fun onFirstUserVisible() {
        initRefreshLayout()
        initPlateDelegates()

        super.onFirstUserVisible()

        refreshAllPlates()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which matters because the handler
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        refreshAllPlates()
    }


    /**
     * With the default thread mode, this runs on whichever thread posts the EnabledFlag.
     */
    @Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        refreshAllPlates()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // This must stay paired with register in onUserVisible. EventBus rejects registering the
        // same subscriber twice, so the two callbacks are expected to alternate.
        EventBus.getDefault().unregister(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_list_bk
    }

    companion object {
        /**
         * The same tag is also handed to the refresh header in initRefreshLayout.
         */
        @JvmField
        val TAG = "BKQuoteListFragment"
    }

}
