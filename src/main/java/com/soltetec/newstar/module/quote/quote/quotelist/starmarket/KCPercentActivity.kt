/*
 * Hosts a quote list chosen by the kc_type extra inside a pull-to-refresh layout under a title
 * bar. onCreate sets the layout, then initView builds the list delegate and binds it into the
 * fragment container. onResume and onPause then register and unregister that delegate on the event
 * bus, so it only takes events while the screen is in the foreground.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.starmarket

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import app.base.arch.BaseMvpPresenter
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.view.RefreshTitleBar
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import syderex.SydeRexListFragment

class KCPercentActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {
    private lateinit var kcConceptDelegate: SydeRexListFragment
    companion object {
        /**
         * Start this screen through here so the type lands under the kc_type key that initView
         * reads.
         */
        fun newIntent(context: Context, type: String): Intent {
            val intent = Intent(context, KCPercentActivity::class.java)
            intent.putExtra("kc_type", type)
            return intent
        }
    }

    /**
     * Only ends the pull-to-refresh animation; the list itself is not asked to reload here.
     */
    private fun onRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
    }

    fun initView() {
        // A missing extra becomes an empty string, which picks the second title below, as does any
        // value other than percent.
        val type = intent.getStringExtra("kc_type") ?: ""
        kcConceptDelegate = SydeRexListFragment(type, false)
        kcConceptDelegate.bindToActivity(this, findViewById<FrameLayout>(R.id.fragment_container_kc))
        titleBar.setTitle(if (type == "percent") "科创板成分股" else "科创板概念股")
        titleBar.setTitleColor(Color.BLACK)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(RefreshLottieHeader(this, "KCPercentActivity"))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { onRefresh() }
        findViewById<RefreshTitleBar>(R.id.title_bar).setSource("market")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.nortevio.silver.R.layout.activity_kc_concept)
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; kcConceptDelegate is already set because
        // initView runs in onCreate.
        kcConceptDelegate.unregisterEventBus()
    }

    override fun onResume() {
        super.onResume()
        kcConceptDelegate.registerEventBus()
    }
}
