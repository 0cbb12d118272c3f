/*
 * Shows two tabs above a ViewPager whose pages come from BoardPagerAdapter, and keeps the
 * highlighted tab in step with the visible page. Tab taps and page swipes both write
 * selectedIndex, and updateTabs then restyles both labels and logs a tab event. onViewCreated runs
 * initTabs, which builds the pager before the tab views because a tab tap reads viewPager.
 * isFirstTab reports whether index 0 is current.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.ext.ColorUtils as ContextColorUtils
import app.presenter.HeadlessPresenter
import simulate.BoardPagerAdapter
import ui.lifecycle.BaseFragment2

class AccountTabDelegate(private var fragmentManager: FragmentManager) : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {

    private lateinit var viewPager: ViewPager
    private lateinit var tvTabOne: MediumBoldTextView
    private lateinit var tvTabTwo: MediumBoldTextView

    /**
     * Index of the current tab, 0 or 1. Tab taps and page selection write it; updateTabs and
     * isFirstTab read it.
     */
    private var selectedIndex = 0

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_stock_account, container, false)
    }

    private fun initTabViews() {
        tvTabOne = contentView.findViewById(R.id.tv_tab_name_1)
        tvTabTwo = contentView.findViewById(R.id.tv_tab_name_2)
        tvTabOne.text = "A股账户"
        tvTabTwo.text = "黄金账户"
        tvTabOne.setOnClickListener(this)
        tvTabTwo.setOnClickListener(this)
        tvTabOne.isSelected = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_tab_name_1 -> {
                selectedIndex = 0
            }
            R.id.tv_tab_name_2 -> {
                selectedIndex = 1
            }
        }
        // Setting currentItem to the page the pager already shows fires no onPageSelected, so the
        // tabs are restyled here directly. Otherwise the pager moves and its listener calls
        // updateTabs: tapping the second tab while on page 0 sets page 1, and onPageSelected(1)
        // follows.
        if (viewPager.currentItem == selectedIndex) {
            updateTabs()
        } else {
            viewPager.currentItem = selectedIndex
        }
    }

    private fun initViewPager() {
        viewPager = contentView.findViewById(R.id.vp_proceed_bonus)
        val adapter = BoardPagerAdapter(fragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Keeps selectedIndex in step when the user swipes, so isFirstTab reflects the
                // visible page.
                selectedIndex = position
                updateTabs()
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }

    fun isFirstTab(): Boolean {
        return selectedIndex == 0
    }

    private fun updateTabs() {
        tvTabOne.isSelected = selectedIndex == 0
        tvTabTwo.isSelected = selectedIndex == 1
        var title = ""
        // The analytics title follows the selected tab. The event fires on every call, whether
        // from a tap or a swipe.
        if (tvTabOne.isSelected) {
            title = "Astock"
            styleTab(tvTabOne, true)
            styleTab(tvTabTwo, false)
        } else {
            title = "TD"
            styleTab(tvTabOne, false)
            styleTab(tvTabTwo, true)
        }

        SensorsBaseEvent.onEvent("click_headline_tab", "title", title)
    }

    private fun styleTab(view: MediumBoldTextView, isSelected: Boolean) {
        if (isSelected) {
            // The selected label gets a thicker stroke than the unselected one (0.9 against 0.1)
            // and a different color.
            view.setStrockWidth(0.9f)
            view.setTextColor(ContextColorUtils.getColor(context, R.color.color_FFF4C4))
        } else {
            view.setStrockWidth(0.1f)
            view.setTextColor(ContextColorUtils.getColor(context, R.color.color_FADEB1))
        }
    }

    private fun initTabs() {
        initViewPager()
        initTabViews()
        // Marks the first tab as selected, matching tvTabOne.isSelected from initTabViews, without
        // the analytics event that updateTabs would log.
        styleTab(tvTabOne, true)
        styleTab(tvTabTwo, false)
    }
}
