/*
 * Hosts the stare market screen: a ViewPager of two tabs from StarePagerAdapter, a back button, a
 * help dialog and a banner that asks the user to turn on notifications. initView runs setup in a
 * fixed order: status bar and the "source" extra first, then top bar, banner and tabs. The banner
 * is checked again in onRestart, so a change made in system settings shows on return. The source
 * read during setup is sent with the entry event from initLazyData.
 */
package com.dalvazo.staremarket

import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisibleWhen
import app.keyvalue.DefaultKeyValueStore
import app.stare.StarePagerAdapter
import network.NetworkUtils
import app.util.StatusBarUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dalvazo.staremarket.databinding.LayoutStareActivityBinding
import com.dalvazo.staremarket.view.StareDialogFragment
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.sensorsdata.clickEnterStareMarketEvent
import com.sina.ggt.sensorsdata.switchStareMarketTabEvent

@NBSInstrumented
class StareActivity : BaseMVVMActivity<LifecycleViewModel, LayoutStareActivityBinding>() {
  /**
   * Becomes null when the launching intent has no "source" extra, so readers coalesce it.
   */
  private var source: String? =""


  override fun initViewModel() {
  }

  override fun initLazyData() {
    super.initLazyData()
    clickEnterStareMarketEvent(source ?: "")
  }

  private fun readSourceExtra() {
    StatusBarUtils.setStatusBarColor(this, R.color.white)
    StatusBarUtils.setLightStatusBar(true, false, this)
    // The !! throws if the activity has no intent.
    source = intent!!.getStringExtra("source")
  }

  private fun initPushBanner() {
    val pushBinding = binding.starePush
    val store = DefaultKeyValueStore("stare_file_name")
    // The banner shows only while notifications are off and the user has not dismissed it; the
    // dismissal flag lives under "stare_push" in the "stare_file_name" store.
    pushBinding.starePushNotification.setVisibleWhen(!NetworkUtils.isNotificationEnabled(this) && !store.getBoolean("stare_push", false))
    pushBinding.starePushOpen.setDebouncedClick { NetworkUtils.openNotificationSettings(this) }
    pushBinding.starePushClose.setDebouncedClick {
      // A new store with the same file name writes the flag that the check above reads, so the
      // banner stays hidden on later visits.
      DefaultKeyValueStore("stare_file_name").saveBoolean("stare_push", true)
      pushBinding.starePushNotification.setGone()
    }
  }

  override fun initView() {
    readSourceExtra()
    initTopBarActions()
    initPushBanner()
    initTabs()
  }

  //初始化顶部按钮
  private fun initTopBarActions() {
    binding.stareBack.setDebouncedClick { finish() }
    binding.stareQuestion.setDebouncedClick { StareDialogFragment.showDialog(supportFragmentManager) }
  }

  override fun onRestart() {
    super.onRestart()
    // Reruns the banner check and its click setup, e.g. after the user enables notifications in
    // settings and comes back.
    initPushBanner()
  }

  private fun initTabs() {
    binding.stareViewPager.adapter = adapter
    // tabTitles gives titles by index, so the position sent to switchStareMarketTabEvent is 0 for
    // the first title and 1 for the second.
    binding.stareTabLayout.setViewPager(binding.stareViewPager, tabTitles)
    binding.stareTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
      override fun onTabSelect(position: Int) {
        switchStareMarketTabEvent(position)
      }

      override fun onTabReselect(position: Int) {}
    })
  }

  override fun initData() {
  }

  /**
   * Built lazily on first use in initTabs, bound to this activity's fragment manager.
   */
  private val adapter: StarePagerAdapter by lazy { StarePagerAdapter(supportFragmentManager) }

  companion object {
    private val tabTitles = arrayOf("盯热股","盯自选")
  }

}
