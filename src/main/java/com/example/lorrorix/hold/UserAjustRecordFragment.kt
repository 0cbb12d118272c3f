/*
 * Shows a screen of two tabbed pages whose fragments come from QueryDealPagerAdapter, which is
 * given userToken, tradeType and weekCode. newInstance sets those three delegated properties, and
 * initView reads them to build the title and the adapter. initView also places the title bar,
 * links the ViewPager to the tab layout and reports each page selection through
 * trackChangeRecordClick. initViewModel does nothing, and initData only calls bindViewModel with
 * an empty block.
 */
package com.example.lorrorix.hold

import simulate.hold.QueryDealPagerAdapter
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.example.lorrorix.databinding.UserAjustRecordFragmentBinding
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import delegate.argument
import delegate.argumentOrNull
import app.simulate2.SimulateServiceProxy
import app.stats.trackChangeRecordClick
import app.util.StatusBarUtils

class UserAjustRecordFragment : BaseMVVMFragment<LifecycleViewModel, UserAjustRecordFragmentBinding>() {

    /**
     * Created in initView; the page listener reads it with safe calls, so a null adapter reports
     * an empty title.
     */
    private var pagerAdapter: QueryDealPagerAdapter? = null

    /**
     * Compared with the signed-in user's username to choose the title prefix, and passed unchanged
     * to the adapter.
     */
    private var userToken: String by argument()
    private var tradeType: String by argument()
    /**
     * May stay null; the adapter receives it as is.
     */
    private var weekCode: String? by argumentOrNull()

    override fun initViewModel() {
    }

    override fun initView() {
        super.initView()
        // Push the title bar below the status bar
        val titleBarParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        titleBarParams.topMargin = StatusBarUtils.getStatusBarHeight(requireContext())
        binding.titleBar.layoutParams = titleBarParams
        // When no user is signed in, getCurrentUser() gives null, the comparison with the non-null
        // userToken is false, and the second prefix is used.
        binding.titleBar.setTitle("${if (userToken == SimulateServiceProxy.getCurrentUser()?.username) "我" else "他"}的调仓")
        binding.titleBar.setLeftIconAction {
            requireActivity().finish()
        }
        setStatusBarColor(Color.WHITE)
        setStatusBarTextColor(true)

        pagerAdapter = QueryDealPagerAdapter(
            this.childFragmentManager,
            tabTitles, userToken, tradeType, weekCode
        )
        with(binding) {
            viewPager.adapter = pagerAdapter
            // With two tabs the limit is 2, so ViewPager keeps both pages alive and does not
            // rebuild either one while swiping.
            viewPager.offscreenPageLimit = tabTitles.size
            tabLayout.setViewPager(viewPager, tabTitles.toTypedArray())
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // Only a date range ("至") is reported along with the page
                    val title = if (pagerAdapter?.currentFragment?.dateRangeText?.contains("至") == true) {
                        pagerAdapter?.currentFragment?.dateRangeText ?: ""
                    } else ""
                    // The position matches the index in tabTitles, so 0 is the first tab and 1 is
                    // the second.
                    trackChangeRecordClick(position, title)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // Opens on the first tab in tabTitles.
            viewPager.currentItem = 0
        }
    }

    override fun initData() {
        bindViewModel {
        }
    }


    companion object {

        /**
         * The order sets both the tab labels and the page positions passed to the adapter and the
         * tracker.
         */
        val tabTitles = listOf("今日调仓", "历史调仓")

        /**
         * mCode becomes userToken; weekCode may be null.
         */
        fun newInstance(mCode: String, tradeType: String, weekCode: String?) =
            UserAjustRecordFragment().apply {
                this.userToken = mCode
                this.tradeType = tradeType
                this.weekCode = weekCode
            }
    }
}
