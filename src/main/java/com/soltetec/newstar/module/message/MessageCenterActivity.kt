/*
 * Hosts MessageCenterFragment in the common container layout and offers createIntent to open the
 * screen.
 */
package com.soltetec.newstar.module.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import fragments.FragmentHelper
import app.base.arch.BaseMvpPresenter

/**
 * @desc:消息中心
 */
class MessageCenterActivity: NBBaseActivity<BaseMvpPresenter<*, *>>() {
    /** ========== Lifecycle ========== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_layout)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            setupView()
        }
    }

    private fun setupView() {
        //添加fragment
        FragmentHelper.addFragment(supportFragmentManager, R.id.fragment_container, MessageCenterFragment())

    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MessageCenterActivity::class.java)
        }
    }

}
