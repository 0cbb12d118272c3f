/*
 * Hosts a two-tab pager whose layout, view IDs, adapter and titles come from the subclass through
 * the abstract hooks. After the view is created, initViews finds the pager and tab views, then
 * setupViewPager wires switching both ways: swiping sets currentTab through the page listener, and
 * tapping sets currentTab, calls resetTabState and moves the pager. Both paths end in
 * updateTabSelection, which selects one title from currentTab.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.soltetec.newstar.R as NewstarR
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import ui.lifecycle.BaseFragment2
import app.presenter.HeadlessPresenter

/**
 * 抽象Tab Fragment基类
 */
abstract class BaseTabFragment : BaseFragment2<HeadlessPresenter<*, *>>() {

    /**
     * 获取布局ID
     */
    abstract fun getLayoutResource(): Int

    /**
     * 获取ViewPager的ID
     */
    abstract fun getViewPagerId(): Int

    /**
     * 获取TabLayout的ID
     */
    abstract fun getTabLayoutId(): Int

    /**
     * 创建ViewPager的适配器
     * @param fragmentManager Activity的FragmentManager
     */
    abstract fun createTabAdapter(fragmentManager: FragmentManager): androidx.viewpager.widget.PagerAdapter

    /**
     * 获取Tab项列表（用于初始化Tab标题）
     */
    abstract fun getTabItems(): ArrayList<com.flyco.tablayout.listener.CustomTabEntity>

    /**
     * 重置Tab状态
     */
    abstract fun resetTabState()

    private lateinit var viewPage: ViewPager
    /**
     * Left public so subclasses can reach the tab strip; it must contain ll_tab_one, ll_tab_two,
     * tv_tab_one and tv_tab_two, since initViews looks them up inside it.
     */
    lateinit var tabLayout: LinearLayout
    /**
     * Nullable and used only through ?., so a layout without container_trade still works.
     */
    private var container: LinearLayout? = null
    private lateinit var tabOne: LinearLayout
    private lateinit var tabTwo: LinearLayout
    private lateinit var tvTabOne: TextView
    private lateinit var tvTabTwo: TextView

    /**
     * Index of the shown tab, 0 or 1; updateTabSelection reads it, so it is set before each call.
     */
    var currentTab = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutResource(), container, false)
    }

    private fun initViews() {
        // Reads the base class's contentView rather than the view argument passed to
        // onViewCreated.
        viewPage = contentView.findViewById(getViewPagerId())
        tabLayout = contentView.findViewById(getTabLayoutId())
        container = contentView.findViewById(NewstarR.id.container_trade)
        
        tabOne = tabLayout.findViewById(R.id.ll_tab_one)
        tabTwo = tabLayout.findViewById(R.id.ll_tab_two)
        tvTabOne = tabLayout.findViewById(R.id.tv_tab_one)
        tvTabTwo = tabLayout.findViewById(R.id.tv_tab_two)
        
        setupViewPager()
    }

    private fun setupViewPager() {
        // Throws unless the context is a FragmentActivity; the adapter gets that activity's
        // fragment manager.
        val activity = context as FragmentActivity
        val tabAdapter = createTabAdapter(activity.supportFragmentManager)
        viewPage.adapter = tabAdapter
        viewPage.offscreenPageLimit = 0
        container?.isSelected = true

        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentTab = position
                
                container?.isSelected = position == 0

                updateTabSelection()
            }
        })

        tabOne.setOnClickListener {
            currentTab = 0
            // Only taps call resetTabState; a swipe reaches onPageSelected and skips it.
            resetTabState()
            // When the page actually changes, the pager also fires onPageSelected, which updates
            // container selection; tapping the current tab does not.
            viewPage.currentItem = 0
            updateTabSelection()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tabTwo.setOnClickListener {
            currentTab = 1
            resetTabState()
            viewPage.currentItem = 1
            updateTabSelection()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 初始化Tab标题
        val tabItems = getTabItems()
        // getTabItems must return at least two entries or this throws; later entries are ignored.
        tvTabOne.text = tabItems[0].tabTitle
        tvTabTwo.text = tabItems[1].tabTitle
        updateTabSelection()
    }

    /**
     * 更新Tab选中状态
     */
    private fun updateTabSelection() {
        // Any value other than 0 or 1 leaves both titles as they were.
        when (currentTab) {
            0 -> {
                tvTabOne.isSelected = true
                tvTabTwo.isSelected = false
            }
            1 -> {
                tvTabOne.isSelected = false
                tvTabTwo.isSelected = true
            }
        }
    }
}
