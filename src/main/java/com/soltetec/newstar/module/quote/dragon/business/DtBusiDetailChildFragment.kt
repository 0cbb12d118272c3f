/*
 * Shows detail rows in a RecyclerView backed by one lazily created DtBusiDetailDetailAdapter. The
 * parent can replace or append rows, toggle a footer, jump to the top and add an outside
 * horizontal scroll view to the rows' shared scrolling. Because the adapter is created on first
 * use, data can be pushed before the view exists. The RecyclerView and footer are attached only in
 * onViewCreated, so scrollToTop and setFooterVisible do nothing before then.
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.dragon.DtDetailData
import app.base.arch.BaseRxPresenter

class DtBusiDetailChildFragment :
    NBBaseFragment<BaseRxPresenter<*, *>>() {
    private var recyclerView: RecyclerView? = null
    private var footerView: View? = null
    private val detailAdapter by lazy { DtBusiDetailDetailAdapter() }

    fun setDetailData(detailData: List<DtDetailData>) {
        detailAdapter.setNewData(detailData)
    }

    fun appendDetailData(detailData: List<DtDetailData>) {
        detailAdapter.addData(detailData)
    }

    fun bindScrollView(scroll: NewHorizontalScrollView?) {
        scroll?.run {
            detailAdapter.bindScrollView(this)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_dt_busi_detail_child
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.rcyDetailList)
        recyclerView?.adapter = detailAdapter

        initFooterView()
        // initFooterView must run first so that a non-null footer view, created hidden, is passed
        // to the adapter.
        detailAdapter.setFooterView(footerView)
    }

    private fun initFooterView() {
        footerView = LayoutInflater.from(activity).inflate(R.layout.foot_common_list, null, false)
        footerView?.findViewById<TextView>(R.id.tvNoMore)?.text = "没有更多了"
        setFooterVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setFooterVisible(isVisible: Boolean) {
        // INVISIBLE, unlike GONE, keeps the footer's space in the layout while it is hidden.
        footerView?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

}
