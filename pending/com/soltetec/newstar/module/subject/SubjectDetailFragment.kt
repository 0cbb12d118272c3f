/*
 * Shows the detail screen for one topic. It reads a SelectTopic from its arguments, draws the
 * topic's image and texts, and asks the presenter for the topic's stocks, which arrive in
 * onSubjectLoaded. A two-tab indicator is bound to a ViewPager whose adapter carries the topic
 * code, and the first page receives the converted stock list. Pull-to-refresh repeats the same
 * presenter load and posts a RefreshEvent on the default EventBus. Arguments must be set, as
 * newInstance does, before the view is created.
 */
package com.soltetec.newstar.module.subject

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.nortevio.mvp.framework.model.LiveHallModel
import screen.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.subject.stock.SubjectStockFragment
import com.soltetec.newstar.provider.event.RefreshEvent
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.soltetec.newstar.support.widget.OptionalStockPagerIndicator
import com.soltetec.newstar.support.widget.OptionalStockPagerTitleIndicator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.ggt.httpprovider.data.ChoiceMainSubject
import com.sina.ggt.httpprovider.data.SelectTopic
import com.sina.ggt.skin.SkinManager
import kotlinx.android.synthetic.main.fragment_subject_detail.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus

/**
 * 专题详情
 */
class SubjectDetailFragment : NBLazyFragment<SubjectDetailPresenter>(), SubjectDetailView {

    /**
     * Created in setupViewPager; onSubjectLoaded skips delivery while this is null or has no
     * fragments list.
     */
    private var pagerAdapter: SubjectPagerAdapter? = null
    /**
     * Recomputed on every load and passed to the first page together with the stock list.
     */
    private var isHkStock = false
    private var selectTopic: SelectTopic? = null
    /**
     * Copied once from selectTopic in onViewCreated, so the first load and every refresh send the
     * same code, or null if the argument holds no topic.
     */
    private var topicCode: String? = null

    /**
     * Its size sets the tab count, and each index is also the pager position that the tab's click
     * selects.
     */
    val tabTitles = listOf<String>("专题个股", "相关资讯")

    override fun createPresenter(): SubjectDetailPresenter {
        return SubjectDetailPresenter(LiveHallModel(), this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_subject_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion throws if no arguments were set; newInstance stores the topic
        // under this same key.
        selectTopic = arguments!!.getParcelable<SelectTopic>(KEY_SELECT_TOPIC)
        topicCode = selectTopic?.code

        setupStickyContainer()
        setupRefresh()
        presenter.loadSubject(topicCode)
        // The progress state stays until the presenter calls hideLoading.
        subject_pc.showProgress()
        setupMagicIndicator()
        setupViewPager()
    }

    private fun setupViewPager() {
        // With two pages, a limit of 1 keeps both page fragments alive while either is shown.
        vp.offscreenPageLimit = 1
        pagerAdapter = SubjectPagerAdapter(childFragmentManager)
        pagerAdapter?.topicCode = selectTopic?.code
        vp.adapter = pagerAdapter
    }

    private fun setupMagicIndicator() {
        val commonNavigator = CommonNavigator(context!!)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleIndicator = OptionalStockPagerTitleIndicator(context)
                titleIndicator.setText(tabTitles.get(index))
                titleIndicator.setClipColor(SkinManager.getInstance().getColor(R.color.ggt_quote_main_title_text_color_selected))
                titleIndicator.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_quote_main_title_text_color_normal))
                titleIndicator.setOnClickListener {
                    vp.currentItem = index
                }

                return titleIndicator
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val pagerIndicator = OptionalStockPagerIndicator(context)
                // Radius 16dp is half the 32dp line height, so the highlight is a pill with fully
                // round ends, shifted by a 4dp offset.
                pagerIndicator.setLineHeight(UIUtil.dip2px(context, 32.0).toFloat())
                pagerIndicator.setRoundRadius(UIUtil.dip2px(context, 16.0).toFloat())
                pagerIndicator.setYOffset(UIUtil.dip2px(context, 4.0).toFloat())
                pagerIndicator.setStartGradientColor(SkinManager.getInstance().getColor(R.color.ggt_clip_start_gradient))
                pagerIndicator.setEndGradientColor(SkinManager.getInstance().getColor(R.color.ggt_clip_end_gradient))
                return pagerIndicator
            }
        }

        // Adjust mode spreads the two titles across the full width instead of making them scroll.
        commonNavigator.isAdjustMode = true

        mi.navigator = commonNavigator
        // Keeps the indicator in step with swipes as well as with title clicks.
        ViewPagerHelper.bind(mi, vp)
    }

    private fun setupRefresh() {
        srl.setRefreshHeader(HeaderRefreshView(context!!))
        srl.setEnableLoadMore(false)
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.loadSubject(topicCode)
                // Subscribers to RefreshEvent refresh on their own; nothing waits for them or for
                // the load.
                EventBus.getDefault().post(RefreshEvent())
                // The header closes after a fixed 2500 ms, whether or not the load has finished.
                srl.postDelayed(
                        object : Runnable {
                            override fun run() {
                                // the view may already be gone when the delay ends
                                srl?.finishRefresh()
                            }
                        }, 2500)
            }
        })
    }

    private fun setupStickyContainer() {
        // Runs after layout passes, so the real measured height of content can be read.
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val contentHeight = content.getHeight()
                // Zero means content is not laid out yet; the listener stays registered and tries
                // again on the next pass.
                if (contentHeight == 0) return //高度为 0

                // The sticky container takes exactly the content height, e.g. content 1200 px tall
                // gives a 1200 px container.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight)
                ll_sticky_container.setLayoutParams(layoutParams)

                // removeOnGlobalLayoutListener exists only from API 16; removing the listener here
                // makes the sizing happen just once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                } else {
                    content.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                }
            }
        })

        // Runs right away, not inside the layout listener.
        bindTopicInfo()

    }

    /**
     * Copies each item's code, name, exchange and market into a Stock; a null stock list gives an
     * empty list and isHkStock false, which are still delivered.
     */
    override fun onSubjectLoaded(subject: ChoiceMainSubject) {
        // 转换数据
        val stocks = ArrayList<Stock>()
        val exchangeList = ArrayList<String?>()
        subject.stock?.run {
            for (item in 0 until size) {
                val stock = Stock()
                stock.symbol = get(item).code
                stock.name = get(item).name
                stock.exchange = get(item).exchange
                stock.market = get(item).market
                stocks.add(stock)
                exchangeList.add(get(item).exchange)
            }
        }
        // 是否是港股通
        isHkStock = exchangeList.contains("HK") || exchangeList.contains("HKEX") || exchangeList.contains("HKSE")

        // Page 0 is cast to SubjectStockFragment, so the adapter's first fragment must be that
        // type.
        pagerAdapter?.fragments?.run {
            (get(0) as SubjectStockFragment).setStockList(stocks, isHkStock)
        }
    }

    override fun hideLoading() {
        // Replaces the progress state shown in onViewCreated with the content.
        subject_pc.showContent()
    }

    private fun bindTopicInfo() {

        // Requests the image at screen width by 150dp in pixels, e.g. at density 3.0 that is 450
        // px tall; the placeholder resource is passed to both chained options.
        Glide.with(activity!!).load(selectTopic?.image)
                .apply(RequestOptions().override(ScreenUtils.getScreenWidth(NBApplication.from()),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, NBApplication.from().resources.displayMetrics).toInt())
                        .a(R.mipmap.placeholder_index_banner_news)
                        .c(R.mipmap.placeholder_index_banner_news))

                .into(iv_subject)
        // A null topic or introduction leaves the text empty rather than throwing.
        tv_subject_des.text = selectTopic?.introduction

        topic_detail_des.text = selectTopic?.name
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Shared by newInstance and onViewCreated so the argument is written and read under one
         * name.
         */
        private val KEY_SELECT_TOPIC = "SELECT_TOPIC"

        /**
         * Exposes the same key string to callers outside this class.
         */
        val key: String
            get() = KEY_SELECT_TOPIC


        /**
         * Puts the topic into a Bundle as the fragment's arguments, which onViewCreated requires.
         */
        fun newInstance(selectTopic: SelectTopic): SubjectDetailFragment {
            val args = Bundle()
            args.putParcelable(key, selectTopic)
            val fragment = SubjectDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
