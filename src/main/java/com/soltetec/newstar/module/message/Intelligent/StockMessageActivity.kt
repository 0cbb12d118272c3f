/*
 * Hosts a StockMessageFragment in the fl_push_message_center container under a title bar, and
 * wires the bar's two actions. The right action records a tracking event and then opens
 * MessageSettingActivity. The left action records an exit event and then finishes the activity.
 * setupView runs once per onCreate and reuses any fragment that the fragment manager has already
 * restored, so the list is attached only once.
 */
package com.soltetec.newstar.module.message.Intelligent

import android.os.Bundle
import android.view.View
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.silver.R
import com.soltetec.newstar.R as AppR
import com.soltetec.newstar.module.message.setting.MessageSettingActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.base.arch.BaseMvpPresenter
import org.jetbrains.anko.internals.AnkoInternals

class StockMessageActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {
  private lateinit var currentFragment: StockMessageFragment
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_stock_message)
    setupView()
  }

  private fun setupView() {
    val titleBar = findViewById<TitleBar>(AppR.id.title_bar)
    titleBar.setRightTextAction(this::onSettingClick)
    titleBar.setLeftIconAction(this::onExitClick)

    // After recreation, such as a rotation, the fragment manager has already re-attached the
    // fragment, and adding it again would stack a second copy in the same container.
    val restored = supportFragmentManager.findFragmentById(R.id.fl_push_message_center) as? StockMessageFragment
    currentFragment = restored ?: StockMessageFragment()

    if (restored == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.fl_push_message_center, currentFragment)
        .commit()
    }

  }

  private fun onSettingClick(view: View) {
    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
      .withElementContent("click_smart_kanpan_set")
      .track()
    // Starts the settings screen with an empty extras array, so it gets no intent parameters.
    AnkoInternals.internalStartActivity(this, MessageSettingActivity::class.java, emptyArray())
  }

  private fun onExitClick(view: View) {
    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
      .withElementContent("exit_smart_kanpan")
      .track()
    finish()
  }
}
