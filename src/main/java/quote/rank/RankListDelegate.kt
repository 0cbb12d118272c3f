/*
 * Builds a ranking screen for one RankCategory from a pager of QuoteListRankFragment pages and a
 * MagicIndicator tab strip. onViewCreated runs initHeader, which loads sort configs from
 * RankRepository, derives the tab titles from their subTitles, and then builds the pager and the
 * tab strip in that order. The tab strip reads configs and binds to viewPager, so both must exist
 * first. Pages are created lazily and cached by position in mSparseList. requestData fetches every
 * list for the category but pushes only the current page's list into its cached fragment.
 */
package quote.rank

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.core.os.bundleOf
import subscriber.ApiSubscriber
import app.base.arch.ApiResultException
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setVisibleWhen
import app.presenter.HeadlessPresenter
import app.quote.bkrank.RankRepository
import com.nortevio.silver.R
import com.soltetec.newstar.base.support.widget.indicator.AiStokePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.MagicIndicator
import com.soltetec.newstar.base.support.widget.indicator.StokePagerTitleView
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.stockrank.QuoteListRankFragment
import com.soltetec.newstar.support.widget.CommonTitleView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.sensorsdata.SensorsDataHelper
import quotes.SimpleQuote
import rx.Subscription
import ui.lifecycle.BaseFragment2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * 行情榜单的控制层 viewpager + magicindicator
 *
 */
class RankListDelegate(
        val rankPage: RankCategory, multiplePage: Boolean = false,
        val initialIndex: Int = 0, private val fragment: Fragment
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    companion object {}

    private lateinit var mQuoteTabLayout: MagicIndicator
    private lateinit var headerView: CommonTitleView
    private lateinit var percentTipView: TextView
    private lateinit var rankRequest: RankRepository
    /**
     * Sort configs, one per page and tab; index i of configs, titles and the pages all refer to
     * the same ranking.
     */
    private lateinit var configs: Array<RankSortConfig>

    /**
     * At most one fetch is tracked; requestData cancels the previous one before replacing it.
     */
    private var dataSubscription: Subscription? = null
    private var pagerAdapter: FragmentStatePagerAdapter? = null
    private var viewPager: ViewPager? = null
    /**
     * Must be assigned by the owner before the header's right icon is tapped; reading an unset
     * lateinit property throws.
     */
    lateinit var headerClickListener: (RankSortConfig, Int) -> Unit
    /**
     * Rebuilt from configs in initHeader; its size sets the pager's page count and whether the tab
     * strip is shown.
     */
    private val titles: MutableList<String> = mutableListOf()

    /**
     * Page fragments keyed by position, filled by the adapter's getItem; requestData reaches the
     * pages only through this cache.
     */
    private val mSparseList = SparseArray<QuoteListRankFragment>()

    private fun initTabLayout() {
        mQuoteTabLayout = rootView.findViewById(R.id.quote_tab_layout)
        // With a single title the tab strip is hidden, because there is nothing to switch between.
        mQuoteTabLayout.setVisibleWhen(titles.size > 1)

        val commonNavigator = CommonNavigator(context).apply {
            /** 用来控制滑动距离 */
            scrollPivotX = 0.7f
            /** true 则每个item都是等分,weight=1 */
            isAdjustMode = true
            /**
             * 每个块currentbg的大小 3个参数 宽度的 高度的 偏移x的
             */
            setTitlePadding(true, 80, 28, 4)
        }
        // Tab count comes from configs.size and the page count from titles.size; these match
        // because titles is built from configs.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = configs.size

            override fun getIndicator(context: Context): IPagerIndicator {
                return AiStokePagerIndicator(context, R.mipmap.icon_triangle)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = StokePagerTitleView(context)
                pagerTitleView.text = configs[index].subTitle
                pagerTitleView.textSize = 14f
                pagerTitleView.normalColor = ColorUtils.getColor(context, R.color.common_text_mid_black)
                pagerTitleView.selectedColor = ColorUtils.getColor(context, R.color.white)
                // A tap switches the page and then reports an event only for CHINA and TECH, with
                // sortKeys[index] as the title; for example, tapping tab 1 on TECH reports
                // "drop_range_list".
                pagerTitleView.setOnClickListener { v ->
                    viewPager?.currentItem = index
                    when (rankPage) {
                        RankCategory.CHINA -> SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                            .withElementContent("click_switch_zhonggaistock_list")
                            .withParam("title", sortKeys[index])
                            .track()
                        RankCategory.TECH -> SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                            .withElementContent("click_switch_kejistock_list")
                            .withParam("title", sortKeys[index])
                            .track()
                        else -> {}
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                return pagerTitleView
            }
        }
        mQuoteTabLayout.navigator = commonNavigator
        // Binding makes the indicator follow the pager's scrolling and selection; it needs the
        // viewPager created in initViewPager.
        ViewPagerHelper.bind(mQuoteTabLayout, viewPager)
    }

    private fun initViewPager() {
        viewPager = rootView.findViewById(R.id.quote_rank_view_pager)
        // The limit equals the page count, so, for example, with 4 configs every page stays alive
        // and keeps its loaded list while the user swipes.
        viewPager?.offscreenPageLimit = configs.size

        // Pages are owned by the host fragment's child manager, not by this delegate's own
        // manager.
        pagerAdapter = object : FragmentStatePagerAdapter(fragment.childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Returning the cached page keeps one fragment per position, which lets
                // requestData update the instance that is on screen.
                if (mSparseList.get(position) != null) {
                    return mSparseList.get(position)
                }

                // These arguments give each page its position, category, title and sort config.
                val pageConfigValues = arrayOf(
                    "cur_index" to position,
                    "quote_list_rank_page" to rankPage,
                    "sub_title" to titles[position],
                    "sort_config" to configs[position]
                )
                val quoteFragment = QuoteListRankFragment::class.java.newInstance()
                quoteFragment.arguments = bundleOf(*pageConfigValues)
                // Each page reports its content height and the pager is resized to it; reassigning
                // layoutParams makes the new height take effect.
                quoteFragment.heightChangeListener = { height ->
                    viewPager?.apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.height = height
                        layoutParams = params
                    }
                }
                // A retry from any page repeats the whole category fetch.
                quoteFragment.retryListener = {
                    requestData()
                }
                mSparseList.put(position, quoteFragment)
                return quoteFragment
            }

            override fun getCount(): Int {
                return titles.size
            }
        }

        viewPager?.adapter = pagerAdapter
        val pageName = titles.toTypedArray()

    }

    // event titles reported when a tab is clicked
    private val sortKeys = arrayOf("Increase_range_list", "drop_range_list", "volume_list", "PE_ratio_list")

    /**
     * Results arrive as one list per page position, so t[i] belongs to page i; callbacks run on
     * the main thread because they touch views.
     */
    fun requestData() {
        cancelSubscription(dataSubscription)
        dataSubscription = RankRepository().fetchRankPage(rankPage)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<List<List<SimpleQuote>>>() {
                    override fun onFailure(e: ApiResultException?) {
                        super.onFailure(e)
                        // On failure only the current page shows its empty state, and only if it
                        // is already cached.
                        val curIndex = viewPager?.currentItem!!
                        if (curIndex < mSparseList.size()) mSparseList.get(curIndex).showEmptyState()
                    }

                    // For example, if the current item is 2 and t has 4 lists, page 2 gets t[2];
                    // if t has only 2 lists, page 2 shows its empty state. Other pages are not
                    // updated.
                    override fun onNext(t: List<List<SimpleQuote>>) {
                        val curIndex = viewPager?.currentItem!!
                        if (curIndex < mSparseList.size() && curIndex >= 0) {
                            if (curIndex >= t.size) mSparseList.get(curIndex).showEmptyState()
                            else mSparseList.get(curIndex).updateList(t[curIndex])
                        }
                    }
                })
    }

    /**
     * No fetch starts here; requestData is public and is also triggered by page retries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
    }

    private fun initHeader() {
        rankRequest = RankRepository()
        configs = rankRequest.sortConfigsFor(rankPage)
        headerView = rootView.findViewById(R.id.tv_rank_header)
        headerView.setTitle(rankPage.label)
        headerView.setRightPicMoreAction {
            // The current page is read when the icon is tapped, so the listener gets the config
            // and index showing at that moment.
            headerClickListener.invoke(configs[viewPager?.currentItem!!], viewPager?.currentItem!!)
        }
        val params = headerView.layoutParams as ConstraintLayout.LayoutParams
        // For example, initialIndex 1 gives a 12dp top margin and any other value gives 24dp.
        params.topMargin = if (initialIndex == 1) DensityUtils.dp2px(12) else DensityUtils.dp2px(24)
        headerView.layoutParams = params
        percentTipView = rootView.findViewById(R.id.tv_percent_tip)
        // configs must not be empty, since first() throws on an empty array.
        percentTipView.text =  configs.first().subTitle

        // Clearing first keeps titles from doubling if the view is created again.
        titles.clear()
        configs.forEach {
            titles.add(it.subTitle)
        }

        // The pager must be created before the tab strip, because initTabLayout binds to
        // viewPager.
        initViewPager()
        initTabLayout()
    }

    private fun cancelSubscription(subscription: Subscription?) {
        // Null or already-finished subscriptions are left alone.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // The view is not attached here, since the fragment framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.delegate_quote_list_rank, container, false)
    }

    override fun onDestroy() {
        // Cancelling stops late results from reaching pages after this delegate is destroyed.
        cancelSubscription(dataSubscription)
        dataSubscription = null
        super.onDestroy()
    }

}
