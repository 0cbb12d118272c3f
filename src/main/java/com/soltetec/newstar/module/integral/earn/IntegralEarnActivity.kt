/*
 * Hosts IntegralEarnFragment on a screen with a transparent, light-mode status bar and records an
 * entry event with the caller's source. start is the entry point that puts that source into the
 * intent extras.
 */
package com.soltetec.newstar.module.integral.earn

import androidx.core.os.bundleOf
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.welfare.trackZhuanjifenEnter
import app.base.arch.BaseMvpPresenter
import app.ext.orDefault
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity

class IntegralEarnActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_center)
        StatusBarUtils.transparent(this)
        StatusBarUtils.setLightMode(true, true, this)
        // The fragment is created by reflection and given an empty Bundle as its arguments.
        addFragment(IntegralEarnFragment::class.java.newInstance().apply {
            arguments = bundleOf()
        })
        // A missing source extra is reported as other.
        trackZhuanjifenEnter(intent.getStringExtra("source").orDefault { "other" })
    }

    companion object {
        fun start(context: Context, source: String) {
            val intent = Intent(context, IntegralEarnActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("source", source)
            })
            context.startActivity(intent)
        }
    }

}
