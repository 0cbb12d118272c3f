/*
 * Shows a tab strip of institution types above a pager of per-type pages, plus a clickable title
 * and a function card. bindData drives it: a null or empty list hides the view, otherwise it
 * stores the source, builds the tabs through setupIndicator and installs an InstTrendPagerAdapter
 * on the same pager. The stored source is read later by tab clicks and by the title click. The
 * title listener is attached once in init, so it works before any data is bound.
 */
package com.soltetec.newstar.module.select

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.hyphenate.im.R
import com.soltetec.newstar.base.support.widget.indicator.AiStokePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.soltetec.newstar.base.support.widget.indicator.StokePagerTitleView
import com.soltetec.newstar.databinding.InstitutionalTrendsViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstTypeInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.clickJiGouEvent
import com.sina.ggt.sensorsdata.trackInstitutionMore
import config.EnvConfig
import ext.color
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.select.strategy.InstTrendPagerAdapter
import app.util.DateFormatter
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil

class InstitutionalTrendsView constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val viewBinding by ViewGroupViewBindingDelegate(InstitutionalTrendsViewBinding::class.java)

    /**
     * Null until bindData runs. Until then, tab events send an empty string and the title click
     * treats it like any source other than "xuangu_home".
     */
    private var source: String? = null

    init {
        bindTitleClick()
    }

    fun setupIndicator(list: List<InstTypeInfo>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.7f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // Returns the size of the same list that getTitleView indexes, so every index it
            // receives is in range.
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = StokePagerTitleView(context)
                simplePagerTitleView.text = list[index].name
                simplePagerTitleView.textSize = 14F
                simplePagerTitleView.normalColor = context.color(R.color.text_666)
                simplePagerTitleView.selectedColor = context.color(R.color.white)
                simplePagerTitleView.setOnClickListener {
                    // Passing false jumps straight to the page without a scroll animation.
                    viewBinding.instViewPage.setCurrentItem(index, false)
                    // A null source or tab name is sent to the click event as an empty string.
                    val sourceType = source ?: ""
                    clickJiGouEvent(sourceType, list[index].name ?: "")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return AiStokePagerIndicator(context)
            }
        }

        commonNavigator.setAdjustMode(false)
        commonNavigator.setSkimOver(true)
        commonNavigator.setTitlePadding(true, 80, 28, 4)

        viewBinding.magicIndicator.navigator = commonNavigator
        // Links the indicator to the pager, so swiping pages also moves the selected tab.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.instViewPage)
    }

    /**
     * 点击标题打开机构动向页面
     */
    fun bindTitleClick() {
        viewBinding.titleView.setDebouncedClick {
            SensorsBaseEvent.onEvent("click_jigou_more", "title", "jigou_more")
            trackInstitutionMore()
            // With source "xuangu_home" the format argument is "jigou_more". Any other value,
            // including null, gives "main_information". The argument is inserted into the
            // INST_TREND page domain from EnvConfig by String.format.
            context.startActivity(WebViewActivityUtil.buildUrlIntent(context, String.format(EnvConfig.getPageDomain(PageType.INST_TREND), if ("xuangu_home" != source) "main_information" else "jigou_more")))
        }
    }

    /**
     * Returns a new list of six entries, each with both fields set to "--".
     */
    fun createPlaceholderTypes(): List<InstTypeInfo> {
        return List(6) { InstTypeInfo("--", "--") }
    }
    fun showFunctionCard(activity: FragmentActivity, label: String, onFunCloseEvent: () -> Unit) {
        // Makes the card layout visible before asking it to show the card for the given label.
        viewBinding.funCardDismissLayout.setVisible()
        viewBinding.funCardDismissLayout.showFunCard(activity, viewBinding.root, label, onFunCloseEvent)
    }

    fun bindData(childFragmentManager: FragmentManager, instTypeInfoList: List<InstTypeInfo>?, isConceptOrWelfare: Boolean, source: String) {
        // isNullOrEmpty lets the compiler treat the list as non-null below. An empty result hides
        // this whole view instead of leaving an empty tab strip.
        if (instTypeInfoList.isNullOrEmpty()) {
            setGone()
            return
        }
        setVisible()
        this.source = source
        setupIndicator(instTypeInfoList)
        // A new adapter is built for each bindData call with the current fragment manager, list,
        // source and flag.
        viewBinding.instViewPage.adapter = InstTrendPagerAdapter(childFragmentManager, instTypeInfoList, this.source ?: "", isConceptOrWelfare).apply {
            // The offscreen limit equals the page count, so with six types every page stays alive
            // while the user switches tabs.
            viewBinding.instViewPage.offscreenPageLimit = count
        }
    }

    /**
     * Returns the binding's root instead of the window-level root view that View.getRootView
     * normally gives.
     */
    override fun getRootView(): View {
        return viewBinding.root
    }

    fun setUpdateTime(updateTime: Long) {
        // Turns the millisecond timestamp into display text with DateFormatter before the card
        // shows it.
        viewBinding.funCardDismissLayout.setUpdateTime(
            DateFormatter.formatDateOrEmpty(updateTime)
        )
    }
}
