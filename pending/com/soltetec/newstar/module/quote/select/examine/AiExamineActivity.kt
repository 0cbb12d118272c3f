/*
 * Hosts one AiExamineFragment in the shared common layout as an immersive screen, and when the
 * base class calls initLayout it sends an enter_zhengu analytics event carrying the launching
 * intent's source extra.
 */
package com.soltetec.newstar.module.quote.select.examine

import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.presenter.ActivityPresenter

class AiExamineActivity : NBBaseActivity<ActivityPresenter<*, *>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_layout)
        addFragment(AiExamineFragment())
    }

    override fun isImmersive() = true

    override fun initLayout() {
        SensorsBaseEvent.onEvent("enter_zhengu","source",intent.getStringExtra("source"))
    }
}
