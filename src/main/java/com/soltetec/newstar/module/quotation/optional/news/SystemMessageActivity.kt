/*
 * Hosts a single SystemMessageFragment in its container and finishes when the back icon is tapped.
 */
package com.soltetec.newstar.module.quotation.optional.news

import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.module.message.system.SystemMessageFragment
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.base.arch.BaseMvpPresenter
import kotlinx.android.synthetic.main.activity_system_message.*

class SystemMessageActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    private lateinit var currentFragment: SystemMessageFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_message)
        initFragment()
        bindListeners()
    }

    private fun initFragment() {
        // A fragment found in the container was restored along with the activity, so it is kept
        // rather than adding a second one on top.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_push_message_center) as? SystemMessageFragment
        if (restored != null) {
            currentFragment = restored
            return
        }
        currentFragment = SystemMessageFragment()
        supportFragmentManager.beginTransaction().add(R.id.fl_push_message_center, currentFragment).commit()
    }

    private fun bindListeners() {
        iv_back.setOnClickListener {
            finish()
        }
    }
}
