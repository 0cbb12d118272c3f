/*
 * Hosts the points center screen: start() puts the caller's source string into the intent extras,
 * and onCreate sets a full-screen layout with the status bar mode set, then hands those extras to
 * a new IntegralCenterFragment.
 */
package com.soltetec.newstar.module.integral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.arch.BaseMvpPresenter
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity

class IntegralCenterActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_center)
        StatusBarUtils.setFullScreen(this)
        StatusBarUtils.setStatusBarMode(true, true, this)
        val fragment = IntegralCenterFragment()
        // Every extra is passed through unchanged, so the "source" key written by start() arrives
        // in the fragment's arguments.
        fragment.arguments = intent.extras
        addFragment(fragment)
    }

    companion object IntegralCenterStarter {
        fun start(context: Context, source: String) {
            val bundle = Bundle()
            bundle.putString("source", source)
            val intent = Intent(context, IntegralCenterActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
