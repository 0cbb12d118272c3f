/*
 * Builds a market quote page from five list delegates, each bound into a container of this
 * fragment's layout, and keeps them refreshed together. On first visibility the pull-to-refresh
 * header and the delegates are created, and all but the index delegate request data. A pull posts
 * an EnabledFlag on the default EventBus. The fragment receives it only while visible, because it
 * registers in onUserVisible and unregisters in onUserInvisible, and then it reloads the lists.
 * The index delegate is instead resumed and paused as the fragment's visibility changes.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexPlateActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.data.EnabledFlag
import kotlinx.android.synthetic.main.fragment_quote_list_gg.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals
import presenter.BasePresenter2
import app.quote.bkrank.HotPlateListFragment
import app.quote.bkrank.WelmeVanListFragment
import app.quote.bkrank.IndexQuoteFragment
import quote.rank.RankListDelegate
import quote.rank.RankTabDelegate

class GGQuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Top strip of index quotes, built from IndexQuoteFragment.hkIndexQuotes() starting at
     * position 1. refreshData never reloads it; it only follows onResume3 and onPause3.
     */
    private lateinit var indexDelegate: IndexQuoteFragment

    private lateinit var hyPlateDelegate: HotPlateListFragment

    private lateinit var ggStockDelegate: WelmeVanListFragment

    // 主板排行列表代理
    private lateinit var zbbRankDelegate: RankListDelegate

    // 创业板排行列表代理
    private lateinit var cybRankDelegate: RankTabDelegate

    /**
     * Views and delegates are set up before super and before refreshData. refreshData,
     * onUserVisible and onUserInvisible read the lateinit delegate fields and would throw
     * UninitializedPropertyAccessException if they ran first.
     */
    override fun onFirstUserVisible() {
        initRefresh()
        initDelegates()
        super.onFirstUserVisible()

        refreshData()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_quote_list_gg

    /**
     * Registration lasts only while the fragment is visible, so refresh events posted while it is
     * hidden are not delivered to it. The unregister in onUserInvisible is needed because EventBus
     * throws if the same subscriber registers twice.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)

        indexDelegate.onResume3()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)

        indexDelegate.onPause3()
    }

    /**
     * Issues the four requests and closes the refresh header straight away, without waiting for
     * any of them to return; the index delegate is not part of this.
     */
    private fun refreshData() {
        hyPlateDelegate.loadData()
        ggStockDelegate.loadData()
        zbbRankDelegate.requestData()
        cybRankDelegate.requestRankData()
        refresh_layout.finishRefresh()
    }

    /**
     * No thread mode is given, so EventBus uses POSTING and runs this on the thread that posted;
     * the pull listener posts from the UI thread.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        refreshData()
    }

    /**
     * 刷新命令
     */
    private fun initRefresh() {
        refresh_layout.setRefreshHeader(RefreshLottieHeader(context!!, "GGQuoteListFragment"))
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener {
            trackRefreshClick()
            // Refresh goes through the bus rather than a direct refreshData call. Every registered
            // EnabledFlag subscriber therefore reloads on the same pull, including
            // GZQuoteListFragment when it is visible.
            EventBus.getDefault().post(EnabledFlag(true))
        }
    }

    private fun initDelegates() {
        indexDelegate = IndexQuoteFragment(
            quotes = IndexQuoteFragment.hkIndexQuotes(),
            startIndex = 1
        ).also { it.bindToFragment(this, ll_top_quote_container) }

        hyPlateDelegate = HotPlateListFragment(
            title = "热门板块",
            rankType = 2
        ).also {
            it.bindToFragment(this, ll_hot_container)
            // Opens ZenriMexPlateActivity through Anko with the title, the GG_HOT page and the
            // icon flag as intent extras, then records the click.
            it.headerClickListener = {
                AnkoInternals.internalStartActivity(
                    requireActivity(), ZenriMexPlateActivity::class.java, arrayOf(
                        "title" to "热门板块",
                        "rankPage" to QuoteListType.GG_HOT,
                        "item_icon_show" to false
                    )
                )
                SensorsDataHelper
                    .SensorsDataBuilder("NativeAppClick")
                    .withElementContent("view_topplate_list_HKtab")
                    .track()
            }
        }

        ggStockDelegate = WelmeVanListFragment(
            title = "热门港股",
            rankType = 2
        ).also {
            it.bindToFragment(this, ll_hot_container)
            // Opens ZenriMexActivity with a one-item slide list at position 0 and sliding turned
            // off, so only the hot stock page is shown. The same pattern repeats in the two rank
            // delegates below.
            it.headerClickListener = {
                AnkoInternals.internalStartActivity(
                    requireActivity(), ZenriMexActivity::class.java, arrayOf(
                        "plate_slide_show" to false,
                        "plate_cur_position" to 0,
                        "quote_list_slide_model" to arrayListOf(
                            QuoteListSlideModel(
                                title = "热门港股",
                                rankPage = PlateComponentType.GG_HOT
                            )
                        )
                    )
                )
                SensorsDataHelper
                    .SensorsDataBuilder("NativeAppClick")
                    .withElementContent("view_top_HKstocks_list")
                    .track()
            }
        }

        zbbRankDelegate = RankListDelegate(
            rankPage = RankCategory.MAIN,
            fragment = this
        ).apply {
            // Inside apply, this is the delegate, so the fragment must be named with a label.
            bindToFragment(this@GGQuoteListFragment, ll_rank_quote_container)
            // Both lambda arguments are ignored; the header always opens the GG_ZB page.
            headerClickListener = { _, _ ->
                AnkoInternals.internalStartActivity(
                    requireActivity(), ZenriMexActivity::class.java, arrayOf(
                        "plate_slide_show" to false,
                        "plate_cur_position" to 0,
                        "quote_list_slide_model" to arrayListOf(
                            QuoteListSlideModel(
                                title = "股票排行",
                                rankPage = PlateComponentType.GG_ZB
                            )
                        )
                    )
                )
                SensorsDataHelper
                    .SensorsDataBuilder("NativeAppClick")
                    .withElementContent("view_motherboard_list_list")
                    .track()
            }
        }


        cybRankDelegate = RankTabDelegate(
            rankPage = RankCategory.GEM,
            parentFragment = this
        ).apply {
            bindToFragment(this@GGQuoteListFragment, ll_rank_quote_container)
            headerClickListener = { _, _ ->
                AnkoInternals.internalStartActivity(
                    requireActivity(), ZenriMexActivity::class.java, arrayOf(
                        "plate_slide_show" to false,
                        "plate_cur_position" to 0,
                        "quote_list_slide_model" to arrayListOf(
                            QuoteListSlideModel(
                                title = "创业榜单",
                                rankPage = PlateComponentType.GG_CY
                            )
                        )
                    )
                )
                SensorsDataHelper
                    .SensorsDataBuilder("NativeAppClick")
                    .withElementContent("view_HKgem_list_list")
                    .track()
            }
        }
    }

    /**
     * Records a pull-down refresh with its refresh_way parameter; it runs before the EnabledFlag
     * is posted.
     */
    private fun trackRefreshClick() {
        SensorsDataHelper
            .SensorsDataBuilder("NativeAppClick")
            .withElementContent("refresh_market_homepage")
            .withParam("refresh_way", "drop_down_refresh")
            .track()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
