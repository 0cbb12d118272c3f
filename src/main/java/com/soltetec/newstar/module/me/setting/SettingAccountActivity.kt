/*
 * Shows the account settings page: the back icon closes it, and the logout row opens the deletion
 * screen and logs an analytics click.
 */
package com.soltetec.newstar.module.me.setting

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import app.account.LogoutPresenter
import com.soltetec.newstar.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper

class SettingAccountActivity : NBBaseActivity<LogoutPresenter>(){
    private fun gotoDestroyAccount(){
        DestroyAccountActivity.start(this)
        // The click event is tracked with element content "log_off" after the deletion screen is
        // started.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("log_off")
            .track()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_account)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_set_logout).setOnClickListener {
            gotoDestroyAccount()
        }
    }
}
