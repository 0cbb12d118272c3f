/*
 * Hosts a vertical list of explosion fund rows inside a ConstraintLayout, with a title bar whose
 * explain text comes from RemoteConfig. The list starts with createMockProducts data, and
 * updateProducts later replaces it or hides the whole view. Tapping a row opens the fund page and
 * reports a click event.
 */
package com.soltetec.newstar.module.fund.explosion

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltetec.newstar.databinding.LayoutFundExplosionViewBinding
import com.sina.ggt.httpprovider.data.fund.Product
import com.sina.ggt.sensorsdata.clickFundJJEvent
import app.util2.RemoteConfig
import app.webview.WebViewActivityUtil
import app.viewbinding.ViewGroupViewBindingDelegate
import app.ext.setGone
import app.ext.setVisible
import fund.createMockProducts

/**
 * 爆款基金 ConstraintLayout 容器
 */
class FundExplosionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val viewBindingDelegate = ViewGroupViewBindingDelegate(LayoutFundExplosionViewBinding::class.java)
  private val mViewBinding: LayoutFundExplosionViewBinding by viewBindingDelegate
  /**
   * Created lazily but first touched in init, so the click listener is attached before any data is
   * shown.
   */
  private val mAdapter by lazy {
    FundExplosionAdapter().apply {
      setOnItemClickListener { adapter, _, position ->
        val product = adapter.getItem(position) as Product
        // Rows without a product code neither navigate nor report a click.
        val productCode = product.productCode ?: return@setOnItemClickListener
        // 跳转到基金详情页面
        context.startActivity(WebViewActivityUtil.buildHowbuyFundIntent(context, productCode))

        // The reported position is one-based, so the first row sends "1".
        clickFundJJEvent("click_bk_jj", product.name.orEmpty(), productCode, (position + 1).toString())
      }
    }
  }

  init {
    // 直接在 XML 布局中创建 RecyclerView
    val layoutManager = LinearLayoutManager(context)
    mViewBinding.list.layoutManager = layoutManager
    mViewBinding.list.adapter = mAdapter
    // This initial data stays on screen until updateProducts is called.
    mAdapter.setNewData(createMockProducts())
    mViewBinding.titleBar.setExplainText(
      RemoteConfig.getBkjjConfig(context)
    )
  }

  /**
   * 更新爆款基金数据，最多展示前 3 条
   *
   * @param productList 基金数据列表
   */
  fun updateProducts(productList: List<Product>?) {
    // Null or empty input hides the whole container and keeps the previous rows in the adapter.
    if (productList.isNullOrEmpty()) {
      setGone()
      return
    }
    setVisible()
    // Only the first three products are shown, so a list of five displays items 0 to 2.
    mAdapter.setNewData(productList.take(3))
  }
}
