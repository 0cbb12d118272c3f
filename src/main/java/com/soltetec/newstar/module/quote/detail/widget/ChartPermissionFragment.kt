/*
 * Bottom dialog that shows a stock's chart permission pages as tabs. newInstance stores indexType,
 * lineType, mStock and enterSource through fragmentProperty. onViewCreated builds a
 * StockPermissionPagerAdapter from those values, links it to the ViewPager and tab layout, and
 * opens the tab matching indexType. While open it posts BooleanHolder(true) on the default
 * EventBus, and it posts BooleanHolder(false) on dismiss so subscribers can track whether it is
 * showing.
 */
package com.soltetec.newstar.module.quote.detail.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.flyco.tablayout.SlidingTabLayout
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import delegate.fragmentProperty
import org.greenrobot.eventbus.EventBus
import app.quote.report.StockPermissionPagerAdapter
import app.stockpage.BooleanHolder

/**
 * Description: 图表权限弹窗
 */
class ChartPermissionFragment : BaseBottomDialogFragment() {

    companion object {

        /**
         * Use this factory so all four properties are set before the dialog is shown; bindViews
         * reads mStock, lineType, enterSource and indexType.
         */
        fun newInstance(
            indexType: String,
            lineType: String,
            mStock: Stock,
            enterSource: String
        ): ChartPermissionFragment {
            return ChartPermissionFragment().also {
                it.indexType = indexType
                it.lineType = lineType
                it.mStock = mStock
                it.enterSource = enterSource
            }
        }
    }

    /**
     * 指标类型
     */
    var indexType: String by fragmentProperty()

    /**
     * k线类型
     */
    var lineType: String by fragmentProperty()

    /**
     * 股票
     */
    var mStock: Stock by fragmentProperty()

    /**
     * 入口来源
     */
    var enterSource: String by fragmentProperty()

    override fun getDialogHeight(): Int {
        // Four fifths of the screen height, e.g. 1600 px on a 2000 px display. The !! throws if
        // this is called while the fragment is detached.
        return context!!.resources.displayMetrics.heightPixels * 4 / 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_dialog_chart_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * 绑定UI
     */
    private fun bindViews(view: View) {
        val viewPager = view.findViewById<ViewPager>(R.id.view_page)
        val tabLayout = view.findViewById<SlidingTabLayout>(R.id.tab_layout)

        val adapter = StockPermissionPagerAdapter(
            requireContext(),
            childFragmentManager,
            mStock,
            lineType,
            enterSource
        )
        // Pages in the adapter can close the whole dialog through this callback. Allowing state
        // loss lets it close even after the host's state has been saved.
        adapter.callback = {
            dismissAllowingStateLoss()
        }
        viewPager.adapter = adapter
        // Keeps every page alive, so switching tabs never recreates them.
        viewPager.offscreenPageLimit = adapter.count
        tabLayout.setViewPager(viewPager, adapter.tabs)

        // The adapter maps the indicator type to its tab position, so the dialog opens directly on
        // the page for that indicator.
        val selectPosition = adapter.getTabIndex(indexType)
        viewPager.currentItem = selectPosition
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        EventBus.getDefault().post(BooleanHolder(true))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(BooleanHolder(false))
    }

    override fun shouldDim(): Boolean {
        return true
    }
}
