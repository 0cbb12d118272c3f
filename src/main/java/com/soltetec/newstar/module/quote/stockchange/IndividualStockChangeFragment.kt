/*
 * Shows one stock's change lists in four pager tabs, plus a filter popup for change categories.
 * initView builds the tabs and registers for EventBus events, and initData requests the category
 * types. The result sets the category total and fills the popup. Selected categories are saved to
 * a key-value store on each CategoryListHolder event and read back on every filter tap. Other
 * events update the filter icon, whether the filter is enabled, and the stock tab's title.
 */
package com.soltetec.newstar.module.quote.stockchange

import android.text.TextUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentIndividualStockChangeBinding
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.data.CategoryListHolder
import app.data.CollapsedFlag
import event.FilterClickEvent
import app.data.ToggleState
import app.ext.NumberUtils
import app.base.arch.observeResource
import app.news2.StockEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stockchange.StockChangePagerAdapter
import app.util2.StockUtils as QuoteEventUtils
import app.keyvalue.DefaultKeyValueStore
import eventbus.EventBusHelper
import delegate.argument

class IndividualStockChangeFragment : BaseMVVMFragment<StockChangeViewModel, FragmentIndividualStockChangeBinding>() {

    /**
     * Sum of the up, down and trade category counts from the last successful request; 0 until one
     * arrives.
     */
    private var totalCategoryCount = 0
    /**
     * Current selection; reloaded from the store on each filter tap and replaced by
     * CategoryListHolder events.
     */
    private var categories: List<CategoryInfo> = arrayListOf()
    private var mStock: Stock by argument()
    /**
     * Built on first use, so one popup and its bound data are reused for the fragment's lifetime.
     */
    private val popupWindow: StockChangeTypePopupWindow by lazy {
        StockChangeTypePopupWindow(requireContext())
    }

    override fun initView() {
        with(binding) {
            ivFilter.setOnClickListener {
                // Reads the list saved by onTypeChangedEvent under the same file name and key,
                // defaulting to an empty list.
                val store = DefaultKeyValueStore(KV_NAME)
                categories = store.getParcelableList(KEY, ArrayList<CategoryInfo>()) as MutableList<CategoryInfo>
                SensorsBaseEvent.onEvent("click_yidong_screen")
                // The icon is picked from the state before the toggle: a popup that is showing
                // gets the disabled icon, otherwise the enabled one.
                ivFilter.setImageResource(
                    if (popupWindow.isShowing) {
                        R.mipmap.ic_stock_detail_filter_disabled
                    } else {
                        R.mipmap.ic_stock_detail_filter_enabled
                    }
                )
                EventBus.getDefault().post(FilterClickEvent())
                // The toggle runs 300 ms after the FilterClickEvent is posted and is anchored to
                // the tab layout.
                ivFilter.postDelayed({ popupWindow.toggle(tlIndividualStock, categories) }, 300L)
            }
            // The second tab uses the stock's own name, or the name from completeStock when that
            // is empty.
            val name = if (TextUtils.isEmpty(mStock.name)) {
                NBApplication.instance.completeStock(mStock).name
            } else {
                mStock.name
            }
            val titles = arrayOf("全部", name.toString(), "相关个股", "自选")
            val adapter = StockChangePagerAdapter(childFragmentManager, mStock, titles)
            vpIndividualStock.adapter = adapter
            // Keeps all four pages alive, so switching tabs never recreates them.
            vpIndividualStock.offscreenPageLimit = adapter.count
            tlIndividualStock.setViewPager(vpIndividualStock, titles)
            tlIndividualStock.setSnapOnTabClick(true)
        }
        // Paired with unregister in onDestroyView, so the subscribers below run only while the
        // view binding exists.
        EventBusHelper.register(this)
    }

    override fun initData() {
        viewModel.requestAbnormalTypes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowDismissEvent(event: ToggleState) {
        binding.ivFilter.setImageResource(
            if (event.selected) {
                R.mipmap.ic_stock_detail_filter_enabled
            } else {
                R.mipmap.ic_stock_detail_filter_disabled
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockChangeEmptyEvent(event: CollapsedFlag) {
        // Enabled unless the event is visible and the selected count equals totalCategoryCount;
        // for example, with a total of 5 and a visible event, 5 saved categories disable the
        // filter and 4 keep it enabled.
        binding.ivFilter.isEnabled = event.visible.not() || categories.size != totalCategoryCount
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Only events that isSameValidItem matches to mStock change the title.
        if (QuoteEventUtils.isSameValidItem(stockEvent, mStock)) {
            try {
                // Index 1 is the stock-name tab; the event's name is used first, then astatic's
                // name, and if both are empty the title is left as is; any exception here is
                // ignored.
                val tab = binding.tlIndividualStock.getTitleView(1)
                stockEvent.stock?.run {
                    if (!TextUtils.isEmpty(name)) {
                        tab.text = name
                    } else if (astatic != null && !TextUtils.isEmpty(astatic!!.name)) {
                        tab.text = astatic!!.name
                    }
                }
            } catch (e: Exception) {
                // Do nothing.
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeChangedEvent(event: CategoryListHolder) {
        // Replaces the selection and saves it under the key that the next filter tap reads.
        categories = event.types
        val store = DefaultKeyValueStore(KV_NAME).apply {
            saveParcelableList(KEY, categories)
        }
    }

    override fun initViewModel() {
        bindViewModel {
            // Null lists count as zero, so up 3, down 2 and a null trade list give a total of 5.
            abnormalTypes.observeResource(viewLifecycleOwner, onSuccess = {
                val totalCount = NumberUtils.orZero(it.data?.up?.size) + NumberUtils.orZero(it.data?.down?.size) + NumberUtils.orZero(it.data?.trade?.size)
                totalCategoryCount = totalCount
                popupWindow.bindData(it.data)
            })
        }
    }

    companion object {

        private const val KV_NAME = "stock_change_file_name"
        private const val KEY = "stock_change_push"

        /**
         * The stock is stored through the argument delegate that backs mStock.
         */
        fun newInstance(stock: Stock): IndividualStockChangeFragment {
            return IndividualStockChangeFragment().apply {
                this.mStock = stock
            }
        }
    }
}
