/*
 * Shows a paged list of question-and-answer entries for one stock passed in through the launching
 * intent. The binding's srv list fetches each page through NormeToQAViewModel using the stock's
 * code, market and current page, and it renders NormeTo items with NormeToAdapter.
 */
package com.soltetec.newstar.module.quote.normeto

import android.content.Context
import android.content.Intent
import normeto.NormeToAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.adapter.CommonLoadMoreFooter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityBoardSecreyaryBinding
import com.sina.ggt.httpprovider.data.NormeTo
import app.ext.setDebouncedClick
import app.quote.trackNormeToQa

@Suppress("SetTextI18n")
class NormeToQAActivity : BaseMVVMActivity<NormeToQAViewModel, ActivityBoardSecreyaryBinding>() {


  companion object {
    fun start(context: Context, stock: Stock) {
      val intent = Intent(context, NormeToQAActivity::class.java)
      // The key "stock" must match the one read back in initParams.
      intent.putExtra("stock", stock)
      context.startActivity(intent)
    }
  }

  private var stock: Stock? = null

  override fun initParams() {
    stock = intent.getParcelableExtra("stock")
  }

  override fun initViewModel() {
  }

  override fun initData5() {
    // Requests the next page from srv, which calls the fetch lambda set in initView.
    binding.srv.loadNextPage()
  }

  override fun initLazyData() {
    super.initLazyData()
    trackNormeToQa(stock?.name, stock?.code)
  }

  override fun initView() {
    initStatusBar()

    val binding = binding
    binding.srv
        .setEnableLoadMore(true)
    val recyclerView = binding.srv
    recyclerView.configure(
        {
          val stockCode = this.stock?.code ?: ""
          // A missing stock yields empty code and market strings; pageSize is left at the view
          // model default of 20, which matches the page size set in options.
          viewModel!!.fetchPage(stockCode, binding.srv.currPage, market = this.stock?.market ?: "")
        },
        {
          register(NormeTo::class.java, NormeToAdapter())
        },
        options = {
          setSilent(true)
          hasMore = true
          pageSize = 20
          enabled = true
        })

    binding.title.apply {
      setTitle(stock?.name + "·问董秘")
      setDebouncedClick {
        finish()
      }
    }
    recyclerView.setRefreshFooter(CommonLoadMoreFooter(this))
  }
}
