/*
 * Hosts the follow list screen: a white status bar with dark style, a title bar whose left icon
 * closes the screen, and a ViewPager whose pages come from MyFocusPagerAdapter and whose tab
 * titles come from the tab_my_focus string array.
 */
package com.soltetec.newstar.module.me.myFocus

import android.content.Context
import android.content.Intent
import app.focus.MyFocusPagerAdapter
import app.util.StatusBarUtils
import app.ext.ColorUtils
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityMyFocusListBinding

/**
 * 我的关注页面
 */
class MyFocusListActivity : BaseMVVMActivity<LifecycleViewModel, ActivityMyFocusListBinding>() {

    private val pagerAdapter by lazy {
        MyFocusPagerAdapter(supportFragmentManager)
    }

    override fun initView() {
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBarStyle(true, false, this)
        with(binding) {
            titleBar.setLeftIconAction {
                finish()
            }
            viewPager.adapter = pagerAdapter
            // Setting the offscreen limit to the adapter's page count keeps every page alive while
            // switching tabs instead of destroying and recreating it.
            viewPager.offscreenPageLimit = pagerAdapter.count
            tabLayout.setViewPager(viewPager,resources.getStringArray(R.array.tab_my_focus))
        }
    }

    override fun initViewModel() {

    }

    override fun initData5() {
    }

    companion object{
        fun createIntent(context: Context): Intent = Intent(context, MyFocusListActivity::class.java)
    }
}
