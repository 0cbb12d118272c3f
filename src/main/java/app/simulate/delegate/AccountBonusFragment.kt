/*
 * Hosts a two-tab pager whose tab highlight and current page are kept in step through the shared
 * currentIndex, whichever of a tab tap or a swipe changed it. The fragment registers with EventBus
 * once its view exists and unregisters in onDestroy, so a BooleanHolder event re-applies login
 * state while it is alive. initViews must run initViewPager and initTabs before updateLoginState,
 * because that method touches views found by both. While logged out, the login prompt replaces the
 * pager and the second tab is disabled; tapping the prompt opens the login page.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.soltetec.newstar.module.simulateStock.fragment.MyAccountFragment
import common.BooleanHolder
import simulate.AccountPagerAdapter
import app.presenter.HeadlessPresenter
import ui.lifecycle.BaseFragment2
import app.user.UserHelper
import app.util2.openLoginPage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountBonusFragment : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {
    /**
     * Index of the selected page, 0 or 1, written by both tab clicks and page-change callbacks and
     * read by updateTabSelection.
     */
    private var currentIndex = 0
    private lateinit var adapter: AccountPagerAdapter
    private lateinit var viewPage: ViewPager
    private lateinit var llLogin: LinearLayout
    private lateinit var tvLogin: TextView
    private lateinit var tvTabOne: TextView
    private lateinit var tvTabTwo: TextView
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_account_bonus, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_tab_name_1 -> {
                currentIndex = 0
            }
            R.id.tv_tab_name_2 -> {
                currentIndex = 1
            }
        }

        // A click on any other view id leaves currentIndex unchanged but still re-syncs the pager
        // and tab highlight.
        viewPage.currentItem = currentIndex
        updateTabSelection()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: BooleanHolder) {
        updateLoginState()
    }

    fun initViews() {
        initViewPager()

        initTabs()

        // Must come last: it reads llLogin and viewPage from initViewPager and tvTabTwo from
        // initTabs, which would still be uninitialized lateinit fields if called earlier.
        updateLoginState()
    }

    fun initTabs() {
        tvTabOne = rootView.findViewById(R.id.tv_tab_name_1)
        tvTabTwo = rootView.findViewById(R.id.tv_tab_name_2)
        tvTabOne.setOnClickListener(this)
        tvTabTwo.setOnClickListener(this)
        // Matches the initial currentIndex of 0, so the first tab starts highlighted before any
        // page event arrives.
        tvTabOne.isSelected = true
    }

    fun updateTabSelection() {
        tvTabOne.isSelected = currentIndex == 0
        tvTabTwo.isSelected = currentIndex == 1
    }


    fun initViewPager() {
        llLogin = rootView.findViewById<LinearLayout>(R.id.ll_not_login_container)
        tvLogin = rootView.findViewById<TextView>(R.id.tv_login)
        viewPage = rootView.findViewById(R.id.view_pager_account_bonus)
        adapter = AccountPagerAdapter((context as FragmentActivity).supportFragmentManager)
        viewPage.adapter = adapter
        // Setting the offscreen limit to the page count keeps every page alive while switching
        // tabs rather than destroying and rebuilding it.
        viewPage.offscreenPageLimit = adapter.count
        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Swipes update currentIndex here, so a later tab click or updateTabSelection sees
                // the page actually shown.
                currentIndex = position
                updateTabSelection()
            }
        })
    }

    fun updateLoginState() {
        if (UserHelper.getInstance().isLogin) {
            llLogin.visibility = View.GONE
            viewPage.visibility = View.VISIBLE
            tvTabTwo.isEnabled = true
        } else {
            llLogin.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the pager's layout space while the login prompt is
            // shown over it.
            viewPage.visibility = View.INVISIBLE
            tvTabTwo.isEnabled = false
            llLogin.setOnClickListener { openLoginPage(context,"game_homepage_bonus") }
        }
    }


    fun refreshMyAccount(hasAccount: Boolean) {
        // A no-op unless the page at index 1 is a MyAccountFragment.
        val fragment = adapter.getFragment(1)
        if (fragment is MyAccountFragment) {
            fragment.updateDetailEnabled(hasAccount)
        }
    }
}
