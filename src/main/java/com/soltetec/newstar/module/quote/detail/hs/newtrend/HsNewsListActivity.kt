/*
 * A screen that hosts one news-list fragment for a single stock. start puts the Stock into the
 * launch intent and onCreate reads it back. setupView then titles the bar with the stock name and
 * places a fragment built from that same stock into the container.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.ActivityHsNewsListBinding
import com.soltetec.newstar.provider.framework.NBBaseActivity
import framework.FragmentHelper

class HsNewsListActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

  companion object {
    private const val KEY_STOCK = "key_stock"

    fun start(context: Context, stock: Stock) {
      val intent = Intent(context, HsNewsListActivity::class.java)
      val bundle = Bundle()
      bundle.putParcelable(KEY_STOCK, stock)
      intent.putExtras(bundle)
      context.startActivity(intent)
    }
  }

  private lateinit var viewBinding: ActivityHsNewsListBinding

  private lateinit var stock: Stock

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = ActivityHsNewsListBinding.inflate(layoutInflater)
    // The binding has to be set before setupView, which reads viewBinding.
    setContentView(viewBinding.root)
    // A missing extra produces an empty Stock instead of failing, so the title and fragment still
    // build, only with blank stock fields.
    stock = intent.getParcelableExtra(KEY_STOCK) ?: Stock()
    setupView()
  }

  private fun setupView() {
    viewBinding.titleBar.apply {
      setTitle(stock.name + "-动态")
      setLeftIconAction { finish() }
    }
    // The fragment receives the same Stock, so the list and the title always refer to one stock.
    FragmentHelper.showFragment(supportFragmentManager, R.id.fragment_container, HsNewsListFragment.newInstance(stock))
  }
}
