/*
 * Shows a market page of index quotes, hot plates and stocks, and two rank lists, each run by a
 * delegate bound into a layout container. Nothing is built until the fragment is first visible:
 * onFirstUserVisible sets up the refresh header, creates and binds every delegate, then loads data
 * once. While visible, the fragment is subscribed on the default EventBus, so a pull-down posts
 * EnabledFlag, which comes back through onRefreshEvent and reloads the lists. Header clicks open a
 * detail activity and send an analytics event.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexPlateActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.data.EnabledFlag
import app.quote.bkrank.EtfPlateFragment
import app.quote.bkrank.HotPlateListFragment
import app.quote.bkrank.WelmeVanListFragment
import app.quote.bkrank.IndexQuoteFragment
import quote.rank.RankListDelegate
import quote.rank.RankTabDelegate
import presenter.BasePresenter2
import kotlinx.android.synthetic.main.fragment_quote_list_mg.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class MGQuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Each delegate is assigned only in initDelegates, so lifecycle callbacks that touch them,
     * such as onUserVisible using indexDelegate, assume onFirstUserVisible has already run;
     * earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var indexDelegate: IndexQuoteFragment
    lateinit var etfStockDelegate: EtfPlateFragment
    lateinit var hyPlateDelegate: HotPlateListFragment
    lateinit var mgfStockDelegate: WelmeVanListFragment
    lateinit var zggRankDelegate: RankListDelegate
    lateinit var kjgRankDelegate: RankTabDelegate


    /**
     * Analytics titles looked up by the header tab index i in the rank listeners; an index outside
     * 0..3 throws ArrayIndexOutOfBoundsException in the track helpers.
     */
    private val rankTitles =
        arrayOf("Increase_range_list", "drop_range_list", "volume_list", "PE_ratio_list")

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_list_mg
    }


    /**
     * Delivered only while registered, that is between onUserVisible and onUserInvisible; the
     * flag's value is ignored and every event triggers a full reload.
     */
    @Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        refreshAllData()
    }


    /**
     * Reloads every list delegate except indexDelegate, whose updates follow onResume3 and
     * onPause3. finishRefresh runs right after the requests are issued, so the header closes
     * without waiting for any response.
     */
    private fun refreshAllData() {
        etfStockDelegate.loadData()
        hyPlateDelegate.loadData()
        mgfStockDelegate.loadData()
        zggRankDelegate.requestData()
        kjgRankDelegate.requestRankData()
        refresh_layout.finishRefresh()
    }

    /**
     * After unregistering, refresh events posted while hidden are not received by this fragment.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
        indexDelegate.onPause3()

    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
        indexDelegate.onResume3()
    }


    /**
     * The refresh layout and all delegates must exist before refreshAllData, which dereferences
     * every lateinit delegate; this first load is a direct call rather than an EventBus post.
     */
    override fun onFirstUserVisible() {
        initRefreshLayout()
        initDelegates()
        super.onFirstUserVisible()
        refreshAllData()
    }


    private fun initRefreshLayout() {
        // context!! requires the fragment to be attached; load-more is turned off, leaving
        // pull-down as the only gesture.
        refresh_layout.setRefreshHeader(RefreshLottieHeader(context!!, "MGQuoteListFragment"))
        refresh_layout.setEnableLoadMore(false)
        // Pull-to-refresh: report the gesture, then broadcast the event that reloads all lists
        refresh_layout.setOnRefreshListener {
            trackRefreshClick()
            EventBus.getDefault().post(EnabledFlag(true))
        }
    }


    private fun initDelegates() {
        indexDelegate = IndexQuoteFragment(
            IndexQuoteFragment.usIndexQuotes(), 2
        )
        indexDelegate.bindToFragment(this, ll_top_quote_container)

        // The ETF, hot-plate and hot-stock delegates all bind into the same ll_hot_container, in
        // this call order.
        etfStockDelegate = EtfPlateFragment("ETF板块")
        etfStockDelegate.bindToFragment(this, ll_hot_container)
        etfStockDelegate.headerClickListener = {

        }

        hyPlateDelegate = HotPlateListFragment("热门板块", 4)
        hyPlateDelegate.bindToFragment(this, ll_hot_container)
        hyPlateDelegate.headerClickListener = {
            requireActivity().startActivity<ZenriMexPlateActivity>(
                "title" to "热门板块", "rankPage" to QuoteListType.MG_HOT, "item_icon_show" to false
            )
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("view_topplate_list_UStab")
                .track()
        }

        mgfStockDelegate = WelmeVanListFragment("热门美股", 3)
        mgfStockDelegate.bindToFragment(this, ll_hot_container)
        mgfStockDelegate.headerClickListener = {
            val models = arrayListOf(
                QuoteListSlideModel("热门美股", PlateComponentType.MG_HOT)
            )
            requireActivity().startActivity<ZenriMexActivity>(
                "plate_slide_show" to false,
                "plate_cur_position" to 0,
                "quote_list_slide_model" to models
            )
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("view_topplate_list_UStab")
                .track()
        }

        zggRankDelegate = RankListDelegate(RankCategory.CHINA, fragment = this)
        zggRankDelegate.bindToFragment(this, ll_rank_quote_china_container)
        // i picks the sort: 0 gives percent descending, 1 gives percent ascending, and any other
        // index keeps the default percent descending. Example: i = 1 opens the MG_ZGG list sorted
        // by percent ascending and logs the title drop_range_list.
        zggRankDelegate.headerClickListener = { _, i ->
            val rankSortConfig =
                RankSortConfig(sortKey = "percent", sortType = SortOrder.DES)
            when (i) {
                0 -> {
                    rankSortConfig.sortKey = "percent"
                    rankSortConfig.sortType = SortOrder.DES
                }
                1 -> {
                    rankSortConfig.sortKey = "percent"
                    rankSortConfig.sortType = SortOrder.ASC
                }
            }
            val rankQuoteLists = arrayListOf(
                QuoteListSlideModel(
                    "中概股榜",
                    PlateComponentType.MG_ZGG,
                    sortConfig = rankSortConfig
                )
            )
            requireActivity().startActivity<ZenriMexActivity>(
                "plate_slide_show" to false,
                "plate_cur_position" to 0,
                "quote_list_slide_model" to rankQuoteLists
            )
            trackZggStockClick(i)
        }

        // Same flow as the China rank listener, but with RankCategory.TECH,
        // PlateComponentType.MG_KJG and the view_kejistock_UStab event.
        kjgRankDelegate = RankTabDelegate(RankCategory.TECH, parentFragment = this)
        kjgRankDelegate.bindToFragment(this, ll_rank_quote_tech_container)
        kjgRankDelegate.headerClickListener = { _, i ->
            val rankSortConfig =
                RankSortConfig(sortKey = "percent", sortType = SortOrder.DES)
            when (i) {
                0 -> {
                    rankSortConfig.sortKey = "percent"
                    rankSortConfig.sortType = SortOrder.DES
                }
                1 -> {
                    rankSortConfig.sortKey = "percent"
                    rankSortConfig.sortType = SortOrder.ASC
                }
            }
            val rankQuoteLists = arrayListOf(
                QuoteListSlideModel(
                    "科技股榜",
                    PlateComponentType.MG_KJG,
                    sortConfig = rankSortConfig
                )
            )
            requireActivity().startActivity<ZenriMexActivity>(
                "plate_slide_show" to false,
                "plate_cur_position" to 0,
                "quote_list_slide_model" to rankQuoteLists
            )
            trackKjgStockClick(i)
        }
    }

    /**
     * index is the tab index from the tech header listener and is looked up in rankTitles, so it
     * must be within 0..3.
     */
    private fun trackKjgStockClick(index: Int) {
        SensorsDataHelper
            .SensorsDataBuilder("NativeAppClick")
            .withElementContent("view_kejistock_UStab")
            .withParam("title", rankTitles[index])
            .track()
    }

    /**
     * Same lookup as trackKjgStockClick, tagged with the China-list element content instead.
     */
    private fun trackZggStockClick(index: Int) {
        SensorsDataHelper
            .SensorsDataBuilder("NativeAppClick")
            .withElementContent("view_zhonggaistock_UStab")
            .withParam("title", rankTitles[index])
            .track()
    }

    /**
     * Reports only the pull-down gesture; the refresh_way parameter is fixed, and the reload
     * itself is triggered separately by the EventBus post.
     */
    private fun trackRefreshClick() {
        SensorsDataHelper
            .SensorsDataBuilder("NativeAppClick")
            .withElementContent("refresh_market_homepage")
            .withParam("refresh_way", "drop_down_refresh")
            .track()
    }


    companion object
}
