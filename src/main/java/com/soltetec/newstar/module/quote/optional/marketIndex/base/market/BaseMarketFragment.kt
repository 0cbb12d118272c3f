/*
 * Hosts a ViewPager of market index pages for one market type, read from the arguments, with a row
 * of three small indicator views above it. setupViews builds the indicator row and attaches the
 * adapter. On each page selection it moves the highlight to page modulo 3, stores the page as the
 * type's remembered position, and posts a MarketIndexHolder on EventBus. When the fragment becomes
 * visible again it reposts the holder for the remembered position and restores that page, and an
 * IndexPopupCloseEvent sends it back to page 0. readMarketType runs in onCreateView, so marketType
 * is already set when onViewCreated first touches the lazily built adapter.
 */
package com.soltetec.newstar.module.quote.optional.marketIndex.base.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.optional.marketIndex.main.MarketIndexType
import com.soltetec.newstar.module.quote.view.IndexAbbreviationView
import app.util.DensityUtils
import app.marketindex.MarketIndexPagerAdapter
import kotlinx.android.synthetic.main.fragment_base_market.*
import app.market.index.IndexPopupCloseEvent
import app.market.index.MarketIndexHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import presenter.BasePresenter2

//市场指数 图表分时k 容器
class BaseMarketFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Built on first access and captures marketType at that moment, so it must not be touched
     * before readMarketType has run.
     */
    private val pagerAdapter by lazy {
        MarketIndexPagerAdapter(
            childFragmentManager,
            marketType
        )
    }

    private var marketType: String? = null //当前市场指数类型 key
    /**
     * Index of the highlighted child in point_container, always 0 to 2 because it is set from page
     * % 3.
     */
    private var currentPosition: Int = 0 //当前指数下标


    companion object {
        //创建实例
        fun newInstance(marKetIndexTypeBean: MarketIndexType): BaseMarketFragment {
            val bundle = Bundle()
            // The key must match the one read in readMarketType.
            bundle.putString("market_type", marKetIndexTypeBean.type)
            val fragment = BaseMarketFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_base_market,
            container,
            false
        )
        readMarketType()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, whose isRegistered guard keeps a recreated
        // view from registering twice.
        EventBus.getDefault().unregister(this)
    }

    //在屏幕上不可见
    override fun onUserInvisible() {
        super.onUserInvisible()
    }

    //对用户可见
    override fun onUserVisible() {
        // Reposts the index for the remembered position so listeners match this page after a tab
        // switch; a marketType with no match in findByType makes the !! throw here.
        super.onUserVisible()
        //发送当前页面的对应的指数类型
        EventBus.getDefault().post(
            MarketIndexHolder(
                MarketIndexType.Companion.findByType(marketType)!!.indexes[MarketIndexType.Companion.findByType(marketType)!!.position]
            )
        )
        view_pager_base_market.setCurrentItem(
            MarketIndexType.Companion.findByType(marketType)!!.position
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same instance, so registration is checked first.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        setupViews()
    }

    private fun readMarketType() {
        marketType = arguments!!.getString("market_type")
    }

    private fun setupViews() {
        // The indicator row is rebuilt below, so the highlight tracking starts again from the
        // first child.
        currentPosition = 0

        //清除页签容器
        point_container.removeAllViews()

        //总页签数量 - 3
        for (i in 0 until 3) {

            // Each indicator is 6dp by 2dp. Only the first stays enabled and shows text; the other
            // two get a left margin and are disabled.
            val MarketIndexView = IndexAbbreviationView(activity!!)
            val params = LinearLayout.LayoutParams(DensityUtils.dp(6), DensityUtils.dp(2))
            if (i != 0) {
                //左边距
                params.leftMargin = activity!!.resources.getDimensionPixelSize(R.dimen.home_point_margin)
                MarketIndexView.isEnabled = false
            }

            MarketIndexView.layoutParams = params
            point_container.addView(MarketIndexView)
            // Shows the first character of the first index's n, so an empty n would make substring
            // throw.
            if (i == 0) {
                //显示第一个页签指数的前取一个字母
                MarketIndexView.setSelectedText(
                    MarketIndexType.Companion.findByType(marketType)!!.indexes[0].n.substring(
                        0,
                        1
                    ), true
                )
            }
        }

        //设置adapter
        view_pager_base_market.adapter = pagerAdapter
        //直接选择第一个
        view_pager_base_market.setCurrentItem(0)
        //留三个以内的界面，默认为其缓存机制
        view_pager_base_market.offscreenPageLimit = 3

        //监听ViewPager滑动变化
        view_pager_base_market.onPageChangeListener {

            onPageSelected {

                // it is the selected page, so the type's index list must have at least as many
                // entries as the adapter has pages.
                val indexBean = MarketIndexType.Companion.findByType(marketType)!!.indexes[it]//获取当前页签的指数对应的对象

                //获取当前的页签
                if (point_container.getChildAt(currentPosition) != null) {
                    //获取上一个选中的按钮
                    val lastMarketIndexView =
                        point_container.getChildAt(currentPosition) as IndexAbbreviationView
                    //取消选中，置空
                    lastMarketIndexView.setSelectedText("", false)
                }

                //目前三个标题，0-2循环
                val position = it % 3

                // For example, page 4 gives 4 % 3 = 1, so the second indicator is highlighted
                // after the previous one was cleared.
                if (point_container.getChildAt(position) != null) {
                    //获取当前选中的按钮
                    val currentIndexView =
                        point_container.getChildAt(position) as IndexAbbreviationView
                    //将当前选中的按钮选中
                    currentIndexView.setSelectedText(indexBean.n.substring(0, 1), true)

                }

                // Saved so the next selection can clear this indicator.
                currentPosition = position
                //记录页签
                MarketIndexType.Companion.findByType(marketType)!!.position = it
                //发送当前页面的对应的指数类型
                EventBus.getDefault().post(MarketIndexHolder(indexBean))
            }

        }

        // The listener is already set, so moving from page 0 to a remembered nonzero page fires
        // onPageSelected and updates the indicators and the posted holder.
        marketType?.let {
            view_pager_base_market.setCurrentItem(
                MarketIndexType.Companion.findByType(
                    marketType
                )!!.position
            )
        }

    }

    /**
     * Closing the index popup always resets this pager to its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun returnedAdapter(marketAdapterReturnEvent: IndexPopupCloseEvent) {
        view_pager_base_market.setCurrentItem(0)
    }
}
