/*
 * Edits five moving-average periods through five MaSettingView widgets. initView loads the stored
 * MaSettingBean through MmkvUtils, falling back to createDefaultMaSetting, and fills the views.
 * Leaving by the title back icon or by the back handler collects the views, stores the result
 * under the same key and reports each period. Reset overwrites storage with the defaults and then
 * refreshes the views.
 */
package com.soltetec.newstar.module.fq.ma

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ext.ColorUtils
import app.kline.ma.createDefaultMaSetting
import app.util.MmkvUtils
import app.util.StatusBarUtils
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.MaSettingActivityBinding
import com.sina.ggt.sensorsdata.clickMaItemCycleEvent
import com.sina.ggt.sensorsdata.clickMaResetEvent
import org.jetbrains.anko.internals.AnkoInternals

/**
 * @Description ma设置界面
 *
 */

class MaSettingActivity : BaseMVVMActivity<LifecycleViewModel, MaSettingActivityBinding>() {
    companion object Launcher {
        fun launch(context: Context, source:String) {
            //跳转方式
            val intent = AnkoInternals.createIntent(context, MaSettingActivity::class.java, arrayOf("source" to source))
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the last loaded settings; collectItems reads it to restore periods left blank, so it
     * must be loaded before any save.
     */
    var settings:MaSettingBean? = null

    override fun initView() {
        //状态栏颜色
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBarMode(true, false,this)

        settings = loadSettings()

        initTitleBar()
        refreshViews(false)
    }

    override fun initData5() {

    }

    override fun initViewModel() {

    }

    private fun initTitleBar() {
        getBinding().titleBar.run {
            setLeftIconAction {
                onBackClick()
            }
            setRightTextAction {
                onResetClick()
            }
        }
    }

    private fun onResetClick() {
        clickMaResetEvent()
        resetSettings()
    }

    private fun onBackClick() {
        saveSettings()
        close()
    }

    /**
     * The back handler saves the same way the title back icon does, so edits survive either way of
     * leaving.
     */
    override fun onHandleBack(): Boolean {
        saveSettings()
        return super.onHandleBack()
    }

    private fun saveSettings() {
        val getData = getBinding().run {
            collectItems(averageOne,averageTwo,averageThree,averageFour,averageFive)
        }

        isSameSettings(settings?.data,getData)

        settings?.data = getData
        MmkvUtils.putParcelable("kline_ma_setting","ma_setting",settings)

        settings?.data?.let {
            if (it.isNotEmpty()) {
                // Periods are reported keyed MA1 to MAn by position, for example {MA1=5, MA2=10}
                // for two items.
                val map= mutableMapOf<String,String>()
                settings?.data?.forEachIndexed { index, maSettingItemBean ->
                    val txt = "MA".plus((index+1))
                    map.put(txt,maSettingItemBean.day)
                }
                clickMaItemCycleEvent(map)
            }
        }
    }

    fun isSameSettings(oldData: List<MaSettingItemBean>?, newData: MutableList<MaSettingItemBean>?): Boolean {
        if(oldData == null || newData == null||oldData.size!=newData.size) return false

        oldData.forEachIndexed { index, oldBean ->
            val newBean = newData[index]
            if (oldBean.day != newBean.day || oldBean.status != newBean.status) return false
        }
        return true
    }



    private fun loadSettings(): MaSettingBean {
        // The namespace "kline_ma_setting" and key "ma_setting" must match the putParcelable calls
        // in saveSettings and resetSettings.
        val default = MmkvUtils.getParcelable("kline_ma_setting", "ma_setting",  MaSettingBean::class.java,createDefaultMaSetting())
        return default as MaSettingBean
    }

    private fun resetSettings() {

        // Writes the defaults first and then reloads them, so the views show exactly what is
        // stored.
        MmkvUtils.putParcelable("kline_ma_setting","ma_setting",createDefaultMaSetting())
        settings = loadSettings()
        refreshViews(true)
    }

    private fun refreshViews(reCalculate:Boolean) {
        getBinding().run {
            // Expects at least five items, one for each view in order. reCalculate is passed to
            // setItem unchanged.
            settings?.data?.let {
                averageOne.setItem(it[0],reCalculate)
                averageTwo.setItem(it[1],reCalculate)
                averageThree.setItem(it[2],reCalculate)
                averageFour.setItem(it[3],reCalculate)
                averageFive.setItem(it[4],reCalculate)
            }
        }
    }

    /**
     * Collects each view's item in order, and onInputCleared runs on each view before its text is
     * read.
     */
    fun collectItems(vararg view: MaSettingView): MutableList<MaSettingItemBean> {
        val data = mutableListOf<MaSettingItemBean>()
        //view的数据
        var maxDay = ""

        view.forEachIndexed { index, averageSettingView ->
            averageSettingView.onInputCleared()
            // An empty or zero period falls back to the stored day at the same index, or to an
            // empty string if there is none. For example, a cleared second field with a stored day
            // of "10" saves "10".
            if (averageSettingView.edTextDay.isEmpty() || averageSettingView.edTextDay.toInt() == 0) {
                maxDay = this.settings?.data?.get(index)?.day?:""
            }
            data.add(averageSettingView.getData())
            if (averageSettingView.edTextDay.isEmpty() || averageSettingView.edTextDay.toInt() == 0) data[index].day = maxDay
        }
        return data
    }

    private fun close() {
        finish()
    }
}
