/*
 * Shows the detail screen of one hot topic, whose id comes from the launching intent. onCreate
 * stores the id, and initView then sets up the pie chart style, the tabbed pager and a one-time
 * sizing of the pager to the scroll view. The HotTopicListView callbacks fill the page:
 * showHotTopicList fills the header and description, showHotTopicUpDown fills the pie chart and
 * count list, and showError hides the chart block. Description folding waits until after layout,
 * because line counts are only known then.
 */
package com.soltetec.newstar.module.quote.hottopic

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.hottopic.adapter.HotTopicChartListAdapter
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicChartListInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicUpDownInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import kotlinx.android.synthetic.main.activity_hot_topic_detail.*

import app.hottopic.HotTopicInfoPresenter
import app.quote.hottopic.HotTopicListView
import app.util2.PieChartStyles
import hottopic.HotTopicPagerAdapter

/**
 * 热点题材详情
 */
class HotTopicDetailActivity : NBBaseActivity<HotTopicInfoPresenter>(), HotTopicListView {
    companion object {
        /**
         * Extra key used by both createIntent and onCreate, so the writer and the reader always
         * match.
         */
        private const val topicIdKey:String = "topic_id_key"
        fun getTopicIdKey(): String{
            return topicIdKey
        }

        fun createIntent(context: Context, id: String): Intent {
            val intent = Intent(context, HotTopicDetailActivity::class.java)
            intent.putExtra(getTopicIdKey(), id)
            return intent
        }

        /**
         * Toggles the folded description. A lineCount above 3 is taken to mean the text is
         * expanded, so it is clamped back to 3 lines with an ending ellipsis. Otherwise it opens
         * to the count saved by updateDescExpand, for example 6, and an expand click event is
         * logged. In both branches the click is reported to the auto-tracker.
         */
        @SensorsDataInstrumented
        private fun onDescExpandClick(activity: HotTopicDetailActivity, lines: Int, view: View) {
            if (activity.tv_topic_desc.lineCount > 3) {
                activity.tv_topic_desc.setLines(3)
                activity.tv_topic_desc.ellipsize = TextUtils.TruncateAt.END
                activity.tv_desc_expand.setImageDrawable(activity.resources.getDrawable(R.mipmap.ic_hot_topic_txt_expand))
            } else {
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_open_qudongshijian").track()
                activity.tv_topic_desc.setLines(lines)
                activity.tv_desc_expand.setImageDrawable(activity.resources.getDrawable(R.mipmap.ic_hot_topic_txt_back))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun refreshDescExpand(activity: HotTopicDetailActivity) {
            activity.updateDescExpand()
        }
    }
    private lateinit var topicId: String
    private lateinit var pageAdapter: HotTopicPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is stored before super.onCreate so that createPresenter can read this lateinit
        // field if the base class builds the presenter there. A missing extra falls back to an
        // empty string.
        intent?.also {
            topicId = it.getStringExtra(topicIdKey) ?: ""
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_topic_detail)
        initView()
        HotTopicDetailHelper.onPageCreated()
    }

    override fun createPresenter(): HotTopicInfoPresenter {
        return HotTopicInfoPresenter(topicId, this)
    }

    override fun showHotTopicList(hotTopicListInfo: HotTopicListInfo) {
        // An empty name or a zero score shows the placeholder dash text.
        tv_topic_name.text = if (TextUtils.isEmpty(hotTopicListInfo.name)) "- -" else hotTopicListInfo.name
        tv_topic_hit.text = if (hotTopicListInfo.score == 0) "- -" else hotTopicListInfo.score.toString()
        // Only positive values get a plus sign, and all values show two decimals: 1.234 gives
        // +1.23%, -0.5 gives -0.50% and 0 gives 0.00%, which is then colored gray.
        tv_topic_range.text = if (hotTopicListInfo.updown > 0) "+${String.format("%.2f", hotTopicListInfo.updown)}%" else "${String.format("%.2f", hotTopicListInfo.updown)}%"
        if (hotTopicListInfo.updown > 0) {
            tv_topic_range.setTextColor(resources.getColor(R.color.common_quote_red))
        } else if (hotTopicListInfo.updown < 0) {
            tv_topic_range.setTextColor(resources.getColor(R.color.common_quote_green))
        } else {
            tv_topic_range.setTextColor(resources.getColor(R.color.common_quote_gray))
        }
        if (TextUtils.isEmpty(hotTopicListInfo.event)) {
            tv_topic_desc.visibility = View.GONE
        } else {
            tv_topic_desc.visibility = View.VISIBLE
            tv_topic_desc.text = "驱动事件：${hotTopicListInfo.event}"
            // lineCount is only valid once the text is laid out, so the fold check runs at the
            // next pre-draw. The listener then removes itself, so it runs once per call.
            tv_topic_desc.viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    refreshDescExpand(this@HotTopicDetailActivity)
                    tv_topic_desc.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
        }
    }

    /**
     * Text longer than 3 lines shows the toggle icon and starts folded. The full count, for
     * example 5, is read before setLines(3) and captured by the click lambda so that a later
     * expand can restore it. Shorter text hides the icon.
     */
    fun updateDescExpand() {
        if (tv_topic_desc.lineCount > 3) {
            val lines = tv_topic_desc.lineCount
            tv_desc_expand.visibility = View.VISIBLE
            tv_desc_expand.setImageDrawable(resources.getDrawable(R.mipmap.ic_hot_topic_txt_expand))
            tv_desc_expand.setOnClickListener {
                onDescExpandClick(this,lines,it)
            }
            tv_topic_desc.setLines(3)
            tv_topic_desc.ellipsize = TextUtils.TruncateAt.END
        } else {
            tv_desc_expand.visibility = View.GONE
        }
    }

    /**
     * Only the chart block and its divider are hidden. The header and the pager stay visible.
     */
    override fun showError() {
        ll_chart.visibility = View.GONE
        chart_divider.visibility = View.GONE
    }

    override fun showHotTopicUpDown(hotTopicUpDownInfo: HotTopicUpDownInfo) {
        setupPieChart(hotTopicUpDownInfo)
        setupChartList(hotTopicUpDownInfo)
    }

    /**
     * A slice is added only for a count above zero, and its color is added in the same branch, so
     * colors stay index-aligned with entries. For example, up 10, down 5, flat 0 and stop 2 give
     * three slices: red, green and grey. If every count is zero, the data set is empty. The center
     * text shows the reported total, not the sum of the slices.
     */
    fun setupPieChart(hotTopicUpDownInfo: HotTopicUpDownInfo) {
        val entries = arrayListOf<PieEntry>()
        val colors = arrayListOf<Int>()
        if (hotTopicUpDownInfo.up > 0) {
            entries.add(PieEntry(hotTopicUpDownInfo.up.toFloat(), "up"))
            colors.add(resources.getColor(R.color.common_quote_red))
        }
        if (hotTopicUpDownInfo.down > 0) {
            entries.add(PieEntry(hotTopicUpDownInfo.down.toFloat(), "down"))
            colors.add(resources.getColor(R.color.common_quote_green))
        }
        if (hotTopicUpDownInfo.flat > 0) {
            entries.add(PieEntry(hotTopicUpDownInfo.flat.toFloat(), "flat"))
            colors.add(resources.getColor(R.color.common_pager_divide_light))
        }
        if (hotTopicUpDownInfo.stop > 0) {
            entries.add(PieEntry(hotTopicUpDownInfo.stop.toFloat(), "stop"))
            colors.add(resources.getColor(R.color.common_quote_title_grey))
        }
        val dataSet = PieDataSet(entries, null)
        dataSet.sliceSpace = 2f
        dataSet.setColors(colors)
        dataSet.setDrawValues(false)
        val data = PieData(dataSet)
        pie_chart.centerText = "总家数:${hotTopicUpDownInfo.total}"
        pie_chart.data = data
        pie_chart.postInvalidate()
    }

    /**
     * Unlike the pie chart, the list always has all four rows, zeros included, in the order up,
     * down, flat, stop. Each call creates a new adapter and layout manager.
     */
    fun setupChartList(hotTopicUpDownInfo: HotTopicUpDownInfo) {
        val adapter = HotTopicChartListAdapter()
        val dataList = arrayListOf<HotTopicChartListInfo>()
        dataList.add(HotTopicChartListInfo("up", hotTopicUpDownInfo.up))
        dataList.add(HotTopicChartListInfo("down", hotTopicUpDownInfo.down))
        dataList.add(HotTopicChartListInfo("flat", hotTopicUpDownInfo.flat))
        dataList.add(HotTopicChartListInfo("stop", hotTopicUpDownInfo.stop))
        adapter.setNewData(dataList)
        rv_chart_list.layoutManager = LinearLayoutManager(this)
        rv_chart_list.adapter = adapter
    }

    fun initView() {
        PieChartStyles.stylePieDonutWithCenterText(this, pie_chart)
        pageAdapter = HotTopicPagerAdapter(topicId, this, supportFragmentManager)
        view_pager.adapter = pageAdapter
        // Keeps every page in memory, so switching tabs never recreates a page.
        view_pager.offscreenPageLimit = pageAdapter.count
        tab_layout.setupWithViewPager(view_pager)
        tab_layout.setTabSelectedListener(HotTopicTabListener())
        // Waits for a layout pass in which the scroll view height is non-zero, then gives the
        // pager container exactly that height and unregisters. While the height is 0, the listener
        // stays registered and tries again on the next layout.
        scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (scroll_view.height != 0) {
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scroll_view.height)
                    ll_view_page_container.layoutParams = layoutParams
                    // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                    // earlier method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        scroll_view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                }
            }
        })
    }
}
