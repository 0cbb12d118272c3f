/*
 * Shows a home screen with four report sections, each with a horizontal or vertical list that the
 * presenter fills. `onCreate` builds the views and adapters in `initView` before calling
 * `presenter.loadAll()`, so the four `show*` callbacks always find their adapters ready. Tapping a
 * section title or its "more" link logs a click event and opens `ResearchReportNuggetActivity`
 * with a per-section index. Tapping a list item logs an event with its source label and opens the
 * report abstract in a web page.
 */
package com.soltetec.newstar.module.report

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.report.home.adapter.NuggetHomeEmotionAdapter
import com.soltetec.newstar.module.report.home.adapter.NuggetHomeMorningAdapter
import com.soltetec.newstar.module.report.home.adapter.NuggetHomeNewestAdapter
import com.soltetec.newstar.module.report.home.adapter.NuggetHomeSpaceAdapter
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.activity_research_nugget_home.*
import app.report2.ResearchReportPresenter
import app.report2.ResearchReportView
import app.webview.WebViewActivityUtil

/**
 * 研报金矿首页展示
 */
class ResearchNuggetHomeActivity : NBBaseActivity<ResearchReportPresenter>(), ResearchReportView {

    /**
     * Created in `initView`; being lateinit, any `show*` callback that arrived before `initView`
     * ran would throw.
     */
    lateinit var spaceAdapter: NuggetHomeSpaceAdapter

    lateinit var newestAdapter: NuggetHomeNewestAdapter

    lateinit var morningAdapter: NuggetHomeMorningAdapter

    lateinit var emotionAdapter: NuggetHomeEmotionAdapter

    override fun createPresenter(): ResearchReportPresenter = ResearchReportPresenter(this)

    /**
     * Each `show*` callback replaces the whole content of one section's adapter with the
     * presenter's list.
     */
    override fun showReportEmotion(data: List<ResearchReportNuggetInfo>) {
        emotionAdapter.setNewData(data)
    }

    override fun showLatestReports(data: List<ResearchReportNuggetInfo>) {
        newestAdapter.setNewData(data)
    }

    override fun showDailyMeeting(data: List<ResearchReportNuggetInfo>) {
        morningAdapter.setNewData(data)
    }

    override fun showArbitrageSpace(data: List<ResearchReportNuggetInfo>) {
        spaceAdapter.setNewData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_research_nugget_home)
        initView()
        // Loading starts only after `initView`, because the presenter's results are written
        // straight into the lateinit adapters.
        presenter.loadAll()
    }

    /**
     * List indices passed to `newInstance`: 0 morning, 1 newest, 2 space, 3 emotion; each
     * `open*List` logs its own event content first.
     */
    fun openNewestList() {
        trackClick("enter_zuixinyanbao_list")
        startActivity(ResearchReportNuggetActivity.newInstance(this, 1))
    }

    fun openSpaceList() {
        trackClick("enter_taolikongjian_list")
        startActivity(ResearchReportNuggetActivity.newInstance(this, 2))
    }

    fun openEmotionList() {
        trackClick("enter_yanbaoqinggan_list")
        startActivity(ResearchReportNuggetActivity.newInstance(this, 3))
    }

    fun openMorningList() {
        trackClick("enter_meirvchenhui_list")
        startActivity(ResearchReportNuggetActivity.newInstance(this, 0))
    }

    /**
     * Sends a "NativeAppClick" event whose element content is `clickContent`.
     */
    fun trackClick(clickContent: String) {
        //页面点击事件埋点
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent(clickContent)
            .track()
    }

    /**
     * `source` names the section the item was tapped in and is sent as the "enter_source"
     * parameter of the click event.
     */
    fun openAbstractPage(data: ResearchReportNuggetInfo, source: String) {
        //页面点击事件埋点
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("enter_yanbao_abstract_page")
            .withParam("enter_source", source)
            .track()

        // A bare `Stock` is built only to carry the report's `orgName` as its name into the web
        // page intent, alongside the report and its id.
        val stockFake = Stock()
        stockFake.run { name = data.orgName }
        startActivity(
            WebViewActivityUtil.buildNuggetResearchReportIntent(
                this,
                data,
                data.id,
                stockFake
            )
        )
    }

    fun initView() {
        // A section's title and its "more" view both open the same full list.
        tv_morning.setOnClickListener {
            openMorningList()
        }
        tv_morning_more.setOnClickListener {
            openMorningList()
        }
        tv_newest.setOnClickListener {
            openNewestList()
        }
        tv_newest_more.setOnClickListener {
            openNewestList()
        }
        tv_space.setOnClickListener {
            openSpaceList()
        }
        tv_space_more.setOnClickListener {
            openSpaceList()
        }
        tv_emotion.setOnClickListener {
            openEmotionList()
        }
        tv_emotion_more.setOnClickListener {
            openEmotionList()
        }
        morningAdapter = NuggetHomeMorningAdapter()
        // Morning items scroll horizontally; the other three sections use vertical lists.
        rv_morning.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_morning.adapter = morningAdapter
        // The tapped item is read back from the adapter's data at `position` and cast to the
        // report type.
        morningAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as ResearchReportNuggetInfo
            openAbstractPage(data, "每日晨会_主页")
        }

        // This single divider instance is added to all three vertical lists.
        val dividerItemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        dividerItemDecoration.setDrawable(
            resources.getDrawable(
                R.drawable.list_divider
            )
        )
        newestAdapter = NuggetHomeNewestAdapter()
        rv_newest.layoutManager = LinearLayoutManager(this)
        rv_newest.adapter = newestAdapter
        rv_newest.addItemDecoration(dividerItemDecoration)
        newestAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as ResearchReportNuggetInfo
            openAbstractPage(data, "最新研报_主页")
        }

        spaceAdapter = NuggetHomeSpaceAdapter()
        rv_space.layoutManager = LinearLayoutManager(this)
        rv_space.adapter = spaceAdapter
        rv_space.addItemDecoration(dividerItemDecoration)
        spaceAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as ResearchReportNuggetInfo
            openAbstractPage(data, "套利空间_主页")
        }

        emotionAdapter = NuggetHomeEmotionAdapter()
        rv_emotion.layoutManager = LinearLayoutManager(this)
        rv_emotion.adapter = emotionAdapter
        rv_emotion.addItemDecoration(dividerItemDecoration)
        emotionAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as ResearchReportNuggetInfo
            openAbstractPage(data, "研报情感_主页")
        }
    }

}
