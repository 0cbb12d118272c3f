/*
 * Shows a strip of radio-button tabs paired with a ViewPager of sector pages, keeping the checked
 * tab and the shown page in step by using each tab's index as its id. setupWithFragment must be
 * called before any list is bound, since the pager adapter is built from the stored
 * FragmentManager. It first binds three "--" placeholders behind a loading view, and updateList
 * later replaces them with real data or hides the block. Page changes record the position and send
 * an analytics event, and item clicks open the plate detail screen with every current sector as
 * slide data.
 */
package com.soltetec.newstar.module.home.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisible
import app.quote.openPlateDetail as navigateOpenPlateDetail
import app.select.strategy.PageScaleTransformer
import app.select.strategy.TodayFocusPagerAdapter
import app.util.DateFormatter
import app.util2.DensityUtil2
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.DelegateNewTodayFocusBinding
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.WindGapBean
import com.sina.ggt.sensorsdata.SensorsDataHelper

class HotFocusView(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var viewBinding: DelegateNewTodayFocusBinding? = null
    /**
     * Read by onPageSelected through dataList[position], so it must hold the same list the adapter
     * shows.
     */
    private var dataList: List<WindGapBean> = emptyList()
    /**
     * Shared by both listeners and reapplied in bindList, so a rebind keeps the page the user was
     * on.
     */
    private var currentPosition = 0
    private var pagerAdapter: TodayFocusPagerAdapter? = null
    private var isDefaultMode = true
    /**
     * Only reaches the adapter when the adapter is first created in bindList, so later values only
     * affect a new adapter.
     */
    private var titleVisible = false
    /**
     * Must be set before bindList runs, or the non-null assertion there throws.
     */
    private var fragmentManager: FragmentManager? = null
    private var source: String = ""

    init {
        viewBinding = DelegateNewTodayFocusBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Runs the block only while the view binding exists
    private fun DelegateNewTodayFocusBinding?.apply(block: DelegateNewTodayFocusBinding.() -> Unit) {
        // The block is skipped when the binding is null.
        this?.block()
    }

    /**
     * Rebuilds every tab from the list, marks the first one checked, and pushes the list and
     * update time into one shared adapter.
     */
    private fun bindList(list: List<WindGapBean>, titleVisible: Boolean, updateTime: Long) =
        viewBinding.apply {
            dataList = list
            rgTabContainer.removeAllViews()
            val total = list.size
            list.forEachIndexed { index, bean ->
                val name = bean.name ?: ""
                // The tab id equals its index, so RadioGroup.check(position) and checkedId map
                // straight to pager pages.
                rgTabContainer.addView(createTabButton(name, index, total).apply { isChecked = index == 0 })
            }
            // The adapter is created once and reused, with its data and anchor replaced on each
            // bind.
            if (pagerAdapter == null) {
                pagerAdapter = TodayFocusPagerAdapter(fragmentManager!!, source, titleVisible)
                pagerAdapter?.itemClickListener = { _, index -> openPlateDetail(index) }
            }
            pagerAdapter?.quoteSectors = list
            pagerAdapter?.anchorId = updateTime
            todayFocusViewPager.adapter = pagerAdapter
            pagerAdapter?.notifyDataSetChanged()
            todayFocusViewPager.currentItem = currentPosition
        }

    /**
     * Builds one tab button with a 24dp height and a rank icon on its left.
     */
    private fun createTabButton(text: String, index: Int, total: Int): RadioButton {
        val res = context.resources
        return RadioButton(context).apply {
            viewBinding.apply {
                paint.apply {
                    // Stroking the glyphs as well as filling them draws the tab text slightly
                    // bolder.
                    strokeWidth = 0.9f
                    style = android.graphics.Paint.Style.FILL_AND_STROKE
                }
                setBackgroundColor(ColorUtils.getColor(context, R.color.transparent))
                val height = DensityUtil2.dpToPxFloat(res, 24f).toInt()
                layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, height).apply {
                    gravity = Gravity.CENTER
                    // Every tab but the last gets a 16dp gap on its right; with three tabs the
                    // margins are 16dp, 16dp and 0.
                    rightMargin =
                        if (index == total - 1) 0 else DensityUtil2.dpToPxFloat(res, 16f).toInt()
                }
                val foregroundColor =
                    ContextCompat.getColorStateList(context, R.color.text_color_home_today_focus_selector)
                setText(text)
                setTextColor(foregroundColor)
                textSize = 14f
                includeFontPadding = false
                compoundDrawablePadding = DensityUtils.dpToPx(4)
                // Indexes 0 and 1 get their own drawables, and every index from 2 up shares the
                // third one.
                val iconRes = when (index) {
                    0 -> ColorUtils.getDrawable(context, R.drawable.bg_focus_first)
                    1 -> ColorUtils.getDrawable(context, R.drawable.bg_focus_second)
                    else -> ColorUtils.getDrawable(context, R.drawable.bg_focus_third)
                }
                setCompoundDrawablesWithIntrinsicBounds(iconRes, null, null, null)
                id = index
                // Removing the button drawable hides the radio circle, leaving only the icon and
                // text.
                buttonDrawable = null
            }

        }
    }

    /**
     * Three entries filled with "--" and a zero time, so the tabs and pages have content before
     * real data arrive.
     */
    private fun createPlaceholderList(): List<WindGapBean> {
        return List(3) {
            WindGapBean("--", "--", "--", "--", "--", "--", 0L, 0.0, "", emptyList())
        }
    }

    /**
     * Makes the dismiss layout visible before handing it the activity, the root view and the close
     * callback.
     */
    fun showFunctionCard(activity: FragmentActivity, label: String, onFunCloseEvent: () -> Unit) =
        viewBinding.apply {
            funCardDismissLayout.setVisible()
            funCardDismissLayout.showFunCard(activity, root, label, onFunCloseEvent)
        }

    /**
     * Entry point: stores the manager and source that bindList and the analytics calls need, then
     * builds the views.
     */
    fun setupWithFragment(fragmentManager: FragmentManager, source: String) {
        this.fragmentManager = fragmentManager
        this.source = source
        setupViews()
    }

    /**
     * The stored visibility is used by later binds, not by the current adapter.
     */
    fun setTitle(title: String, titleVisible: Boolean) {
        this.titleVisible = titleVisible
        viewBinding.apply {
            tvTitleFocus.setTitle(title)
        }
    }

    private fun setupViews() = viewBinding.apply {
        gLoading.setVisible()
        // Keeps up to three pages on each side alive, so the placeholder set and short lists are
        // never recreated while paging.
        todayFocusViewPager.offscreenPageLimit = 3
        todayFocusViewPager.pageMargin = 0
        todayFocusViewPager.setPageTransformer(true, PageScaleTransformer())
        todayFocusViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Swiping checks the matching tab and reports the page's sector name; the position
            // indexes dataList directly.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                rgTabContainer.check(position)
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("switch_duanxianfengkou")
                    .withParam("position", source)
                    .withParam("title", dataList[position].name)
                    .track()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Choosing a tab moves the pager to the page with the same index.
        rgTabContainer.setOnCheckedChangeListener { group, checkedId ->
            todayFocusViewPager.currentItem = checkedId
            currentPosition = checkedId
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        if (!isDefaultMode) {
            tvTitleFocus.setTitle("短线风口")
            viewDuanxianfengkouDivider.setVisible()
            viewDuanxianfengkouDivider2.setGone()
        }
        // Binds placeholders with an anchor time of 0 until updateList supplies data.
        bindList(createPlaceholderList(), titleVisible, 0L)
    }

    /**
     * 跳转到板块详情
     */
    private fun openPlateDetail(index: Int) {
        val sectors = pagerAdapter?.quoteSectors
        if (sectors.isNullOrEmpty()) {
            return
        }
        val stockList = ArrayList<Parcelable>()
        // The index comes from the adapter's click callback and must lie within sectors.
        val data = sectors[index]
        val slideModels = sectors.map {
            val name = it.name ?: ""
            val symbol = it.symbol ?: ""

            val stock = Stock().apply {
                this.name = name
                this.symbol = symbol
                market = "AHZSECTOR"
            }
            stockList.add(stock)
            // Every slide model gets the clicked index, not its own position in the list.
            QuoteListSlideModel(name, PlateComponentType.BK_PLATE_COMPONENT, symbol, it.typeCode ?: "", source, "", index)
        }
        navigateOpenPlateDetail(
            context,
            stockList,
            data.market ?: "",
            data.name ?: "",
            data.symbol ?: "",
            source,
            slideModels,
            index
        )
    }

    /**
     * Hides loading; a null or empty list hides the whole block, otherwise binds with the newest
     * update time as anchor, e.g. times "100" and "250" give 250.
     */
    fun updateList(list: List<WindGapBean>?) = viewBinding.apply {
        gLoading.setGone()
        if (list.isNullOrEmpty()) {
            llNewTodayFocusRoot.setGone()
        } else {
            llNewTodayFocusRoot.setVisible()
            bindList(list, titleVisible, list.maxOfOrNull { NumberUtils.toLongValue(it.updateTime) } ?: 0L)
        }
        // Computed again for the relative date label; a null or empty list gives null, so the
        // label is left unchanged.
        val updateTime = list?.maxOfOrNull { NumberUtils.toLongValue(it.updateTime) }
        if (updateTime != null) {
            funCardDismissLayout.setUpdateTime(DateFormatter.formatRelativeMonthDay(updateTime))
        }
    }

    /**
     * Throws if the binding is null.
     */
    val rlTitleView: View
        get() = viewBinding?.rlTitle!!
}
