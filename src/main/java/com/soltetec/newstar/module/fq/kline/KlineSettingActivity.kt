/*
 * Shows the K-line indicator list as a RecyclerView whose rows can be reordered and toggled.
 * initViewModel loads the saved list, or falls back to the defaults and saves them, then fills the
 * lazily built adapter and wires drag support. Every toggle and every drop writes the whole list
 * back through saveIndexList. initView binds that same adapter to the view, so both steps rely on
 * getAdapter returning one shared instance.
 */
package com.soltetec.newstar.module.fq.kline

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import chart.util2.IndicatorUtils.getDefaultIndexList
import chart.util2.loadIndexList
import chart.util2.saveIndexList
import app.ext.ColorUtils
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.nortevio.stock.chart.data.IndexBean
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.LayoutKlineSettingActivityBinding
import com.sina.ggt.sensorsdata.clickKlineSettingItemShowHideEvent
import org.jetbrains.anko.internals.AnkoInternals
import android.app.Activity

/**
 * @Description K线设置界面
 *
 */


class KlineSettingActivity : BaseMVVMActivity<LifecycleViewModel, LayoutKlineSettingActivityBinding>() {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from a non-activity context needs a new task. The source string travels as the
     * "source" extra.
     */
    companion object Launcher {
        fun launch(context: Context, source:String) {
            //跳转方式
            val intent = AnkoInternals.createIntent(context, KlineSettingActivity::class.java, arrayOf("source" to source))
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }


    fun getAdapter()= adapterLazy.value

    /**
     * Built once on first access. A child click flips the item's isToggle, redraws only that row,
     * saves the full list and reports the new state together with the title.
     */
    private val adapterLazy = lazy {
        val subIndexAdapter = KlineSettingAdapter(mutableListOf())
        subIndexAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                val _data = adapter.data as MutableList<IndexBean>
                // Ignores positions outside the list, such as a negative one.
                if (position >= 0 && position < _data.size) {
                    _data.let {
                        _data[position].isToggle = !_data[position].isToggle
                        adapter.notifyItemChanged(position)
                        saveIndexList(this@KlineSettingActivity, it)

                        val title = _data[position].indicatorsType.title
                        clickKlineSettingItemShowHideEvent(_data[position].isToggle,title)
                    }

                }
            }
            setOnItemDragListener(DragListener(this,this@KlineSettingActivity))
        }
    }



    override fun initView() {
        //状态栏颜色
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBarMode(true, false,this)

        initTitleBar()
        initRecyclerView()
    }

    override fun initData5() {

    }

    override fun initViewModel() {
        //如果loadIndexList为空，则需要获取默认指标列表
        var allIndexList = loadIndexList(this)
        if (allIndexList.isNullOrEmpty()) {
            allIndexList = getDefaultIndexList()
            saveIndexList(this, allIndexList)
        }
        //设置数据源
        getAdapter().setNewData(allIndexList)

        val helperCallback = ItemDragAndSwipeCallback(getAdapter())
        val itemTouchHelper = ItemTouchHelper(helperCallback)
        itemTouchHelper.attachToRecyclerView(getBinding().subIndexList)
        // Drags start from the iv_index_drag_container handle, and with true also on long press.
        getAdapter().enableDragItem(itemTouchHelper, R.id.iv_index_drag_container, true)
    }




    internal fun initTitleBar() {
        //关闭
        getBinding().titleBar.setLeftIconAction {
            close()
        }
    }

    internal fun initRecyclerView() {
        getBinding().run {
            subIndexList.layoutManager = LinearLayoutManager(this@KlineSettingActivity)
            subIndexList.adapter=getAdapter()
        }
    }

    private fun close() {
        finish()
    }

}
