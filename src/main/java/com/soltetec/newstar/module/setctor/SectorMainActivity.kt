/*
 * An activity shows the detail of one sector, chosen by an id that comes from saved state or the
 * launch intent. On each resume it records a page-view event and asks the presenter to load the
 * sector. The presenter calls back into showObtaDor, which fills the header, the rise/fall/flat
 * bar, the optional intro and description blocks, and a pager of element stocks, and adds a chart
 * fragment once. The activity is registered on the default EventBus from onCreate until onDestroy.
 */
package com.soltetec.newstar.module.setctor

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.nortevio.stock.chart.model.CategoryInfo
import com.hyphenate.im.R
import com.soltetec.newstar.module.quote.quote.quotelist.widget.HorizontalPercentAnimatorView
import com.soltetec.newstar.module.setctor.fragment.SectorChartFragment
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.data.ObtaDor
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.model.names.StringSetHolder
import kotlinx.android.synthetic.main.activity_sector_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import sector.ObtaDorPresenter
import sector.ObtaDorView
import sector.RenriNexPagerAdapter
import app.util.StatusBarUtils
import app.stock.format.StockFormatter
import ext.visible

class SectorMainActivity : NBBaseActivity<ObtaDorPresenter>(), ObtaDorView {

    private var pagerAdapter: RenriNexPagerAdapter? = null
    private var sectorId:String? = null



    override fun createPresenter(): ObtaDorPresenter {

        return ObtaDorPresenter(this)
    }

    companion object {
        /**
         * The id travels as the "sectorId" intent extra, which restoreSectorId reads when there is
         * no saved state.
         */
        fun start(context: Context, sectorId:String) {
            context.startActivity<SectorMainActivity>("sectorId" to sectorId)
        }
    }

    /**
     * Only the market, code and name come from the loaded sector. The other chart fields are fixed
     * values.
     */
    fun buildCategoryInfo(obtaDor: ObtaDor): CategoryInfo {
        val categoryInfo = CategoryInfo()
        categoryInfo.setMarketCode(obtaDor.market,obtaDor.code)
        categoryInfo.type = 0
        categoryInfo.isPlate = true
        categoryInfo.isHkUsHsgt = true
        categoryInfo.name = obtaDor.name
        return categoryInfo
    }


    private var sectorIdKey = "keySectorId"
    /**
     * A saved-state id takes priority over the intent extra, so a recreated activity keeps the id
     * written in onSaveInstanceState.
     */
    fun restoreSectorId(savedInstanceState: Bundle?){
        sectorId = savedInstanceState?.getString(sectorIdKey,null)
        if (sectorId == null){
            sectorId = intent.getStringExtra("sectorId")
        }
    }

    fun showChartFragment(obtaDor: ObtaDor){
        // The chart fragment is looked up by its class simple name. It is created only when that
        // lookup finds nothing, so later loads, including every resume, leave the existing chart
        // fragment in place and do not pass the new sector to it.
        var mSectorChardFragment =  supportFragmentManager.findFragmentByTag(SectorChartFragment::class.java.simpleName)
        if (mSectorChardFragment == null){
            mSectorChardFragment =  SectorChartFragment.newInstance(buildCategoryInfo(obtaDor))
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_chart, mSectorChardFragment, SectorChartFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }
    }

    fun initView(){
        iv_title_left.setOnClickListener {
            finish()
        }
        // Once the scroll view is laid out, give the stock container its full height
        scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val height = scroll_view.height
                // The height is 0 before the first layout pass. The listener stays registered
                // until it sees a non-zero height, applies it once, and then removes itself.
                if (height == 0) return
                ll_stock_container.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            }

        })
        view_pager.addOnPageChangeListener(PageChangeListener())
    }
    class PageChangeListener :ViewPager.SimpleOnPageChangeListener(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Page 0 is tracked as the constituent-stock click, and any other page as the
            // industry-stock click.
            val ele = if (position == 0) "click_consist_stock" else "click_industry_stock"
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent(ele).track()
        }

    }

    override fun showObtaDor(obtaDor: ObtaDor) {
        tv_sector_name.text = obtaDor.name
        val changeColor = StockFormatter.getChangeColor(this, obtaDor.up_down)
        tv_change_percent.text = StockFormatter.formatSignedPercent(obtaDor.up_down)
        tv_change_percent.textColor = changeColor

        // The sum is converted to a float so that each division gives a fraction. For example,
        // rise 6, fall 3 and flat 1 give 0.6, 0.3 and 0.1. If all three counts are 0, each
        // division is 0/0f and gives NaN.
        val totalCount = (obtaDor.rise+obtaDor.fall+obtaDor.flat).toFloat()
        val upPercent = obtaDor.rise/totalCount
        val downPercent = obtaDor.fall/totalCount
        val flatPercent = obtaDor.flat/totalCount
        var percent = HorizontalPercentAnimatorView.LevelPercent(upPercent, downPercent, flatPercent)
        hpv.setLevelPercent(percent)
        tv_up.text = "涨${obtaDor.rise}"
        tv_die.text = "跌${obtaDor.fall}"
        tv_ping.text = "平${obtaDor.flat}"

        tv_up_count.text = "涨${obtaDor.rise}家"
        tv_down_count.text = "跌${obtaDor.fall}家"
        if (!TextUtils.isEmpty(obtaDor.introduction)){
            layout_intro.visibility = View.VISIBLE
            // Two em spaces indent the first line of the introduction.
            tv_intro.text = "\u2003\u2003 ${obtaDor.introduction}"

        }else{
            layout_intro.visibility = View.GONE

        }

        if (!TextUtils.isEmpty(obtaDor.description)){
            layout_rate.visibility = View.VISIBLE
            tv_today_advantage.text = obtaDor.description
        }else{
            layout_rate.visibility = View.GONE
        }

        ctv_stocks.visible()
        // On the first load the pager adapter is created and the tab strip is bound to it. On
        // later loads only the data is replaced, and the tabs are rebuilt only when the page count
        // changed. In both cases the second list passed to updateData is empty.
        if ( this.view_pager.adapter == null) {
            pagerAdapter = RenriNexPagerAdapter(view_pager, supportFragmentManager)
            pagerAdapter!!.updateData(obtaDor.elementStocks,emptyList())
            this.view_pager.adapter = pagerAdapter
            tab_layout.setViewPager(view_pager)

        } else {
            pagerAdapter!!.updateData(obtaDor.elementStocks,emptyList())
            if (tab_layout.tabCount != pagerAdapter!!.count) {
                tab_layout.notifyDataSetChanged()
            }
        }

        showChartFragment(obtaDor)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id must be restored before onResume, which reads it to track and load the sector.
        restoreSectorId(savedInstanceState)
        setContentView(com.nortevio.silver.R.layout.activity_sector_main)
        StatusBarUtils.setStatusBarStyle(true, false, this)
        initView()
        // This registration is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onFilterRefreshEvent(event: StringSetHolder) {
        event.names
    }

    override fun onResume() {
        super.onResume()
        // The page-view event is recorded on every resume, not only on first creation.
        SectorTracker.trackSectorPage(sectorId)
        // The presenter stops polling on pause, so the detail is (re)loaded on every resume.
        presenter.loadObtaDor(sectorId)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the id under the key that restoreSectorId reads back.
        outState.putString(sectorIdKey,sectorId)
    }

}
