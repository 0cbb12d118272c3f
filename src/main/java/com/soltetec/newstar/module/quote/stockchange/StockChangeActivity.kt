/*
 * Shows a screen with two tabs of stock-change pages in a ViewPager, a title bar whose right
 * button toggles a category-filter popup, and a banner asking the user to turn on notifications.
 * The selected categories are read from a key-value store at start and handed to the popup on each
 * toggle. When a CategoryListHolder event arrives over EventBus, they are replaced and saved back.
 * The popup is created only once the view model delivers the change types, and that same result
 * sets changeCount, which the CollapsedFlag handler compares with the selection size. EventBus
 * registration happens in initView and is undone in onDestroy.
 */
package com.soltetec.newstar.module.quote.stockchange

import android.content.Context
import com.flyco.tablayout.listener.OnTabSelectListener as TabSelectListener
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityStockChangeBinding
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.switchTabEvent
import app.base.arch.observeResource
import stockchange.StockChangeTwoTabAdapter
import network.NetworkUtils
import app.util.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisibleWhen
import app.ext.toIntOrZero
import eventbus.EventBusHelper
import app.data.CategoryListHolder
import app.data.CollapsedFlag
import app.data.ToggleState
import app.keyvalue.DefaultKeyValueStore

/**
 * 个股异动页面
 */
class StockChangeActivity : BaseMVVMActivity<StockChangeViewModel, ActivityStockChangeBinding>() {

    /**
     * Created lazily in the abnormalTypes observer; while it is null, tapping the filter button
     * does nothing.
     */
    private var popupWindow: StockChangeTypePopupWindow? = null
    /**
     * Loaded from "stock_change_push" in initView, then replaced as a whole and written back by
     * onTypeChangedEvent.
     */
    private var selectedCategories: MutableList<CategoryInfo> = mutableListOf()

    /**
     * Tab to open first, taken from the "index" extra that start puts in; defaults to 0.
     */
    private var index: Int = 0
    // 异动种类的数量
    private var changeCount = 0

    override fun initView() {
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBarMode(true, false, this)
        EventBusHelper.register(this)
        index = intent.getIntExtra("index", 0)
        // Any exception while reading or casting the stored list falls back to an empty selection
        // instead of failing the screen.
        selectedCategories = try {
            val local = DefaultKeyValueStore("stock_change_file_name")
                .getParcelableList("stock_change_push", mutableListOf<CategoryInfo>())
            local as MutableList<CategoryInfo>
        } catch (exception: Exception) {
            //保持原来的空列表数据
            mutableListOf()
        }

        with(viewBinding) {
            titleBar.ivLeft.setDebouncedClick {
                finish()
            }
            titleBar.ivRight.setOnClickListener {
                SensorsBaseEvent.onEvent("click_yidong_screen")
                popupWindow?.toggle(titleBar, selectedCategories)
            }
            titleBar.tvTitle.setDebouncedClick {
                SensorsBaseEvent.onEvent("click_yidong_explain")
                StockChangeDialogFragment.newInstance().show(supportFragmentManager)
            }
            val adapter = StockChangeTwoTabAdapter(supportFragmentManager)
            vpIndividualStock.adapter = adapter
            // A limit equal to the page count keeps every tab's fragment alive while switching.
            vpIndividualStock.offscreenPageLimit = adapter.count
            tlIndividualStock.setViewPager(vpIndividualStock, resources.getStringArray(R.array.individual_stocks_titles))
            tlIndividualStock.setOnTabSelectListener(object : TabSelectListener {
                override fun onTabSelect(position: Int) {
                    switchTabEvent(position)
                }

                override fun onTabReselect(position: Int) {
                }
            })
            vpIndividualStock.currentItem = index
            tvOpenNotify.setDebouncedClick {
                NetworkUtils.openNotificationSettings(this@StockChangeActivity)
            }
            // Saving true hides the banner from then on, because onResume checks this same flag.
            ivClose.setDebouncedClick {
                rlNotifyContainer.setGone()
                val stareFileName = DefaultKeyValueStore("stare_file_name")
                stareFileName.saveBoolean("stare_push", true)
            }
        }
    }


    override fun initViewModel() {
        viewModel?.let { viewModel ->
            viewModel.abnormalTypes.observeResource(this, { result ->
                if (popupWindow == null) {
                    popupWindow = StockChangeTypePopupWindow(this@StockChangeActivity)
                }
                // Sum of the up, down and trade list sizes, with a null list counting as zero; for
                // example, 3 up, 2 down and a null trade list give 5.
                changeCount = result.data?.up?.size.toIntOrZero() + result.data?.down?.size.toIntOrZero() + result.data?.trade?.size.toIntOrZero()
                popupWindow?.bindData(result.data)
            })
        }
    }

    override fun initData() {
        viewModel!!.requestAbnormalTypes()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowDismissEvent(event: ToggleState) {
        // Shows the dimming background view only while the event reports the popup as selected.
        viewBinding.bgView.setVisibleWhen(event.selected)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the system notification settings hides the
        // banner once notifications are enabled.
        val stareFileName = DefaultKeyValueStore("stare_file_name")
        viewBinding.rlNotifyContainer.setVisibleWhen(
            !NetworkUtils.isNotificationEnabled(this) && !stareFileName.getBoolean("stare_push", false)
        )
    }

    /**
     * 异动类型没有数据 气泡弹窗筛选按钮显示未选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockChangeEmptyEvent(event: CollapsedFlag) {
        // Disabled only when the event is visible and the selection size equals changeCount; for
        // example, 5 of 5 selected with visible true disables it, while 4 of 5 keeps it enabled.
        viewBinding.titleBar.ivRight.isEnabled =
            !(event.visible && selectedCategories.size == changeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeChangedEvent(event: CategoryListHolder) {
        // The list comes straight from the event and is persisted under the same key that initView
        // reads.
        selectedCategories = event.types
        val stareFileName = DefaultKeyValueStore("stock_change_file_name")
        stareFileName.saveParcelableList("stock_change_push", selectedCategories)
    }

    companion object {
        fun start(activity: Context, index: Int, source: String) {
            activity.startActivity<StockChangeActivity>("index" to index, "source" to source)
        }
    }
}
