/*
 * Shows one news special: a collapsing header with title, introduction and image, above a list of
 * themed sections. onViewCreated wires the event bus, the footer, the header and the list, in that
 * order. The first request is deferred to onFirstUserVisible. Results arrive through showSpecial
 * or showError, and retry and pull-to-refresh send the same request again. Section expand clicks
 * change the page count on the section item and rebuild the list. Item clicks from the nested news
 * lists come back here to open the news.
 */
package com.soltetec.newstar.module.headline.special

import android.graphics.Color
import android.os.Bundle
import android.view.View

import news.special.SpecialNewsModelImpl
import news.special.SpecialNewsPresenter
import news.special.SpecialNewsView2

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.headline.list.ListDecorHelper
import app.headline.list.NewsClickHelper

import app.ext.dpi

import app.news2.ReadNewsEvent

import app.data.ExitFullScreenEvent

import app.rx.scheduler.MainThreadScheduler

import app.referer.RefererGlideUrlFactory

import com.nortevio.silver.R as SilverR

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.mainnews.MainNewsAdapter
import com.soltetec.newstar.support.widget.MovingToast
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.SpecialInfo
import com.sina.ggt.httpprovider.data.ThemeNews

import com.scwang.smartrefresh.layout.api.RefreshLayout

import kotlin.math.abs

import kotlinx.android.synthetic.main.fragment_special_news_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk27.coroutines.onClick

class SpecialFragment : NBLazyFragment<SpecialNewsPresenter>(), SpecialNewsView2,
        ProgressContent.ProgressItemClickListener,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, AppBarLayout.OnOffsetChangedListener {

    private var specialCode: String? = null
    /**
     * Lazily created so the same adapter instance is kept until setupRecyclerView attaches it.
     */
    private val specialNewsAdapter: SpecialNewsAdapter by lazy { SpecialNewsAdapter(SilverR.layout.item_special_news_outer) }
    private var footerView: View? = null


    override fun createPresenter(): SpecialNewsPresenter {
        val headLineApi = HttpApiFactory.getHeadLineApi()
        val model = SpecialNewsModelImpl(headLineApi)
        return SpecialNewsPresenter(MainThreadScheduler(), model, this)
    }

    /**
     * 重试请求数据
     */
    override fun onRetry() {
        // Called from the progress view's error state. Nothing is sent while specialCode is still
        // null, which is the case before onFirstUserVisible has read it.
        specialCode?.let { presenter?.requestSpecial(it) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh re-requests the whole special. The spinner is stopped by finishRefresh in
        // showSpecial or showError.
        specialCode?.let { presenter?.requestSpecial(it) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun showError() {
        // Switches to the error view and stops any running refresh so the layout does not keep
        // spinning.
        progress_content.showError()
        refresh_layout.finishRefresh()
        MovingToast(activity!!).show("刷新失败，请稍后再试", 200.dpi)
    }

    override fun showSpecial(info: SpecialInfo) {
        progress_content.showContent()
        MovingToast(activity!!).show("已为您获取最新内容", 200.dpi)
        tv_content_title.text = info.themeName
        tv_content_subtitle.text = info.introduction
        context?.let {
            GlideRequestManagers.getRequestManager(it).load(RefererGlideUrlFactory.createRefererUrl(info.imgUrl))
                    .into(iv_head_bg)
        }
        // The list is rebuilt from the presenter's stored specialInfo rather than from info, the
        // same call the expand click uses.
        getNewsAdapter().setNewData(presenter?.preparePages(presenter?.specialInfo))
        refresh_layout.finishRefresh()
    }

    override fun finishLoading() {
        // Hands control to the refresh layout's automatic refresh instead of hiding a loader here.
        refresh_layout.autoRefresh()
    }

    private fun setupEventBusAndFooter() {
        // Registration is paired with unregister in onDestroyView, so the fragment receives events
        // only while its view exists.
        EventBus.getDefault().register(this)
        // Must run before setupRecyclerView, which attaches this footer to the adapter.
        footerView = ListDecorHelper.createFootViewWithText(context, "没有更多内容啦")
    }

    private fun getNewsAdapter(): SpecialNewsAdapter {
        return specialNewsAdapter
    }

    override fun getLayoutResource(): Int {
        return SilverR.layout.fragment_special_news_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        getNewsAdapter().onExitFullScreen()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        progress_content.showProgress()
        // Read only on first visibility, so the code is set before any retry or refresh can use
        // it.
        specialCode = arguments?.getString("key_special_code")
        specialCode?.let { presenter?.requestSpecial(it) }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            SilverR.id.tv_expand -> {
                // The cast holds because the outer adapter's items are ThemeNews.
                val info = adapter?.getItem(position) as ThemeNews
                // Raising pageNumber widens the slice SpecialNewsAdapter shows. With pageSize 5,
                // going from page 1 to 2 shows 10 items instead of 5.
                info.pageNumber++
                getNewsAdapter().setNewData(presenter?.preparePages(presenter?.specialInfo))
            }
            SilverR.id.iv_live -> {
                adapter?.getItem(position)?.let { item ->
                    NewsClickHelper.openNewsItem(context, item, position)
                }
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only clicks from the nested MainNewsAdapters, which get this listener through
        // SpecialNewsAdapter, are handled.
        if (adapter is MainNewsAdapter) {
            val item = adapter.getItem(position)
            if (item != null) {
                val newsInfo = item.newsInfo
                // Tells subscribers the news was read, then opens it and redraws the row.
                EventBus.getDefault().post(ReadNewsEvent(newsInfo.newsId))
                NewsClickHelper.openNewsItem(context, item, position)
                // Offset the position by the visible header view
                val headerViewsCount = if (adapter.headerLayout != null && adapter.headerLayout.visibility == View.VISIBLE) 1 else 0
                adapter.notifyItemChanged(position + headerViewsCount)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEventBusAndFooter()
        setupHeaderView()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recycler_view.adapter = getNewsAdapter()
        getNewsAdapter().setNewsItemClickListener(this)
        getNewsAdapter().onItemChildClickListener = this
        getNewsAdapter().setFooterView(footerView)
        ListDecorHelper.bindRefreshLayout(context, refresh_layout, this, this, SpecialFragment::class.java.simpleName)
        progress_content.setProgressItemClickListener(this)
    }

    private fun setupHeaderView() {
        tv_title.text = "资讯专题"
        iv_back.onClick {
          activity?.finish()
        }
        iv_right.onClick {
            specialCode
        }
        // Calls onOffsetChanged on every scroll of the app bar to fade the header.
        appbar.addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The fraction runs from 0 when expanded to 1 when fully collapsed. An offset of -150 with
        // a range of 300 gives 0.5, so the header is drawn at half alpha.
        val offset = abs(verticalOffset) * 1.0f / appBarLayout?.totalScrollRange!!
        layout_head.alpha = 1 - offset
        // The solid toolbar colour is applied only at exactly full collapse, and the toolbar is
        // transparent otherwise.
        toolbar.setBackgroundColor(if (offset == 1f) Color.parseColor("#3E536E") else Color.TRANSPARENT)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
    }

    companion object
}
