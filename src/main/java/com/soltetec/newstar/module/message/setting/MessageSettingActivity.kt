/*
 * Message settings screen with five global push switches and a list of per-application switches.
 * The presenter loads both parts, and the view callbacks fill the switches and the list. Tapping
 * any global switch sends all five states to the presenter through loadRange and logs a tracking
 * event. Tapping an application's switch asks the presenter to store the opposite status.
 * refreshRecommend then writes the returned status into that row.
 */
package com.soltetec.newstar.module.message.setting

import android.os.Bundle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.data.ApplicationMsgInfo
import com.sina.ggt.httpprovider.data.MessageSettingInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.ext.setGone
import app.ext.setVisible
import kotlinx.android.synthetic.main.activity_message_setting.*
import app.message5.MessagePresenter
import app.message5.MessageView

class MessageSettingActivity : NBBaseActivity<MessagePresenter>(), MessageView {

    lateinit var adapter: ApplicationMsgInfoAdapter

    override fun createPresenter(): MessagePresenter {
        return MessagePresenter(this)
    }

    /**
     * When no saved settings exist, every global switch defaults to on.
     */
    override fun showSettingsEmpty() {
        cb_switch_noon.isChecked = true
        cb_switch_evening.isChecked = true
        cb_switch_weekly.isChecked = true
        cb_switch_financial.isChecked = true
        cb_switch_stock_change.isChecked = true
    }

    override fun showMessageSettings(data: MessageSettingInfo) {
        // Only the value 1 turns a switch on; any other number turns it off.
        cb_switch_noon.isChecked = data.isNoon == 1
        cb_switch_evening.isChecked = data.isEvening == 1
        cb_switch_weekly.isChecked = data.isWeekly == 1
        cb_switch_financial.isChecked = data.isFinancialReport == 1
        cb_switch_stock_change.isChecked = data.isStockChange == 1
    }

    override fun showApplicationMsgsEmpty() {
        // An empty application list hides the whole application section rather than showing an
        // empty list.
        ll_application_msg.setGone()
    }

    override fun showApplicationMsgs(data: List<ApplicationMsgInfo>) {
        ll_application_msg.setVisible()
        adapter.setNewData(data)
    }

    override fun refreshRecommend(pushStatus: Int, position: Int) {
        // The position must still index the adapter's data. The model is updated first, so the
        // rebind of that single row draws the checkbox from the new status.
        adapter.data[position].isPushMsg = pushStatus
        adapter.notifyItemChanged(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_setting)
        // setupView sets the listeners that read the switch states for tracking, and it runs
        // before loadMessageSettings. The states are read at each click.
        setupView()
        presenter.loadMessageSettings()
        presenter.loadApplicationMsgs()
    }

    fun setupView() {
        adapter = ApplicationMsgInfoAdapter()
        rv_application_msg.adapter = adapter
        // Change animations are turned off so that notifyItemChanged redraws the flipped row
        // without a cross-fade. The cast only works if the list's animator is a
        // SimpleItemAnimator.
        val itemAnimator = rv_application_msg.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        adapter.setOnItemChildClickListener { quickAdapter, _, position ->
            (quickAdapter.data[position] as ApplicationMsgInfo).apply {
                // The requested status is the opposite of the stored one: isPushMsg 1 sends 0, and
                // any other value sends 1. The event's status follows the same rule, so a row
                // stored as 1 is reported as "off".
                presenter.loadRecommendAuthor(code, refType, if (isPushMsg == 1) 0 else 1, position)
                SensorsBaseEvent.onEvent("switch_application_message_set", "type", "application_message", "status", if (isPushMsg == 1) "off" else "on")
            }
        }
        // switch states are read at each click and reported with it
        val noon = { if (cb_switch_noon.isChecked) "on" else "off" }
        val evening = { if (cb_switch_evening.isChecked) "on" else "off" }
        val weekly = { if (cb_switch_weekly.isChecked) "on" else "off" }
        val financial = { if (cb_switch_financial.isChecked) "on" else "off" }
        val stock_change = { if (cb_switch_stock_change.isChecked) "on" else "off" }
        // A CheckBox toggles its checked state before its OnClickListener runs, so noon() returns
        // the state after the tap.
        cb_switch_noon.setOnClickListener { trackSwitchChange(noon(), "noon_review") }
        cb_switch_evening.setOnClickListener { trackSwitchChange(evening(), "night_commentary") }
        cb_switch_weekly.setOnClickListener { trackSwitchChange(weekly(), "optional_weekly_report") }
        cb_switch_financial.setOnClickListener { trackSwitchChange(financial(), "caibao") }
        cb_switch_stock_change.setOnClickListener { trackSwitchChange(stock_change(), "ggydlist") }
    }

    fun trackSwitchChange(switchState: String, type: String) {
        // All five states are sent, not just the tapped one. For example, turning weekly off while
        // the others stay on calls loadRange(1, 1, 0, 1, 1).
        val isNoonCheck = if (cb_switch_noon.isChecked) 1 else 0
        val isEveningCheck = if (cb_switch_evening.isChecked) 1 else 0
        val isWeekCheck = if (cb_switch_weekly.isChecked) 1 else 0
        val isFinancialCheck = if (cb_switch_financial.isChecked) 1 else 0
        val isStockChangeCheck = if (cb_switch_stock_change.isChecked) 1 else 0
        presenter.loadRange(isNoonCheck, isEveningCheck, isWeekCheck, isFinancialCheck, isStockChangeCheck)
        // The event carries the tapped switch's key as "title" and its new state as "status".
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("switch_smart_kanpan_set")
                .withParam("title", type)
                .withParam("status", switchState)
                .track()
    }

}
