/*
 * Shows two boards in a ViewPager with two TextViews acting as tabs. selectedIndex is the shared
 * state kept in sync both ways: a tab click sets it and moves the pager, and a swipe sets it
 * through onPageSelected. Both paths end in updateTabSelection, which marks the matching tab.
 * setupViews builds the pager before the tabs, so viewPager is assigned before any tab click can
 * reach it.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.presenter.HeadlessPresenter
import com.nortevio.silver.R
import simulate.BonusBoardPagerAdapter
import ui.lifecycle.BaseFragment2

/**
 * 收益&奖金
 *
 */
class ProceedsBonusFragment : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvTabOne: TextView
    private lateinit var tvTabTwo: TextView
    private lateinit var viewPager: ViewPager
    /**
     * Only ever 0 or 1, written by both tab clicks and the page listener.
     */
    private var selectedIndex:Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_proceeds_bonus, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    /**
     * tab切换
     */
    fun initTabs() {
        tvTabOne = contentView.findViewById(R.id.tv_tab_name_1)
        tvTabTwo = contentView.findViewById(R.id.tv_tab_name_2)

        tvTabOne.text = "收益榜"
        tvTabTwo.text = "奖金榜"
        tvTabOne.setOnClickListener(this)
        tvTabTwo.setOnClickListener(this)
        // Matches the pager's starting page, index 0.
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
        //刷新ViewPager-同步下标
        viewPager.setCurrentItem(selectedIndex)
        updateTabSelection()
    }

    /**
     * 初始化ViewPager
     */
    fun initViewPager() {
        viewPager = contentView.findViewById(R.id.vp_proceed_bonus)
        // The cast throws if the host is not a FragmentActivity; the pages are managed by the
        // activity's fragment manager.
        val adapter = BonusBoardPagerAdapter((context as FragmentActivity).supportFragmentManager)
        viewPager.adapter = adapter
        // With count pages, e.g. 2, every page stays alive instead of being destroyed when off
        // screen.
        viewPager.offscreenPageLimit = adapter.count//直接创建count个页面
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                selectedIndex = position
                updateTabSelection()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    fun setupViews() {
        initViewPager()
        initTabs()
    }

    /**
     * 刷新tab的选中状态
     */
    fun updateTabSelection(){
        // For index 0 or 1 exactly one tab ends up selected.
        tvTabOne.isSelected = selectedIndex == 0
        tvTabTwo.isSelected = selectedIndex == 1
    }
}
