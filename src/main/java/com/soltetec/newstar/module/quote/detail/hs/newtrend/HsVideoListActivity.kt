/*
 * Opens a video list for one stock: start puts the Stock in the intent under "key_stock", onCreate
 * reads it back, titles the bar with the stock name plus a suffix and places HsVideoListFragment,
 * built from the same Stock, into the fragment container.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.arch.BaseMvpPresenter
import fragments.FragmentHelper
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.ActivityHsVideoListBinding
import com.soltetec.newstar.provider.framework.NBBaseActivity

/**
 * Desc: 沪深个股视频列表
 */
class HsVideoListActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    private lateinit var viewBinding: ActivityHsVideoListBinding
    private lateinit var stock: Stock

    companion object {
        fun start(context: Context, stock: Stock) {
            val intent = Intent(context, HsVideoListActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable("key_stock", stock)
                })
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHsVideoListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Falls back to a default Stock when the extra is missing, and must run before setupView,
        // which reads stock.name from this lateinit field.
        stock = intent.getParcelableExtra("key_stock") ?: Stock()
        setupView()
    }

    private fun setupView() {
        viewBinding.titleBar.setTitle("${stock.name}-视频")
        viewBinding.titleBar.setLeftIconAction {
            finish()
        }
        // The fragment receives the Stock through its own arguments, not through this activity's
        // intent.
        FragmentHelper.replaceFragment(supportFragmentManager, R.id.fragment_container, HsVideoListFragment.newInstance(stock))
    }
}
