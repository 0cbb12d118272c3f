/*
 * Shows a fund account summary with total assets, last revenue and accumulated income, which can
 * be masked, plus a paged strip of fund products and a compliance note. The binding is inflated on
 * first use in init, where setupListeners also restores the icon, wires clicks and builds the
 * product adapter. Callers supply the assets link through setUrl and the figures through
 * updateAssets. The hide flag lives in the key-value store, not in a field, so the eye toggle and
 * updateAssets read it again each time and stay in step.
 */
package com.soltetec.newstar.module.trade

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutTradeFundLoginViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.fund.FundAssetsModel
import com.sina.ggt.httpprovider.data.fund.Product
import app.util2.RemoteConfig
import app.ext.setDebouncedClick
import fund.formatAmount
import dorvadex.DorvaDexAdapter
import app.keyvalue.DefaultKeyValueStore
import app.webview.WebViewActivityUtil

class FundLoginView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, but first read inside init through setupListeners, so the layout is inflated and
     * attached to this view while it is being built.
     */
    private val viewBinding: LayoutTradeFundLoginViewBinding by lazy {
        LayoutTradeFundLoginViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Starts empty and is only set by setUrl, so a tap on the total assets before setUrl opens an
     * intent built from an empty link.
     */
    private var url = ""
    /**
     * Kept, even when null, so the eye toggle can redraw the last figures without the caller
     * passing them again.
     */
    private var assetsModel: FundAssetsModel? = null
    private var productAdapter: DorvaDexAdapter? = null

    init {
        setupListeners()
    }

    fun setUrl(url: String) {
        this.url = url
    }

    //处理资产样式
    private fun setAssetsEysStatus(isClose: Boolean) {
        // isClose true means the figures are hidden, so the closed-eye icon is shown.
        if (isClose) {
            viewBinding.assetsEyeOpenImage.setImageResource(R.mipmap.icon_trade_fund_eye_close)
        } else {
            viewBinding.assetsEyeOpenImage.setImageResource(R.mipmap.icon_trade_fund_eye_open)
        }
    }

    //资产点击
    @SensorsDataInstrumented
    private fun onAssetsEyeClick(view: View) {
        // The flag is saved before updateAssets runs because updateAssets reads the store again;
        // saving later would redraw with the old state.
        val defaultKeyValueStore = DefaultKeyValueStore("mmkv_fund_file_name")
        val isHide = defaultKeyValueStore.getBoolean("mmkv_fund_assets_is_hide", false)
        defaultKeyValueStore.saveBoolean("mmkv_fund_assets_is_hide", !isHide)
        //更改图标
        setAssetsEysStatus(!isHide)
        //更新数据
        updateAssets(assetsModel)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    //产品点击
    private fun onProductClick(product: Product) {
        context.startActivity(
            WebViewActivityUtil.buildUrlIntent(
                context,
                product.urlLink
            )
        )
    }

    //添加事件监听
    fun setupListeners() {
        //恢复资产显示状态
        setAssetsEysStatus(
            DefaultKeyValueStore("mmkv_fund_file_name").getBoolean("mmkv_fund_assets_is_hide", false)
        )
        // The whole total-assets row toggles hiding, while the amount text inside it opens the
        // assets link.
        viewBinding.totalAssetsLayout.setOnClickListener {
            onAssetsEyeClick(it)
        }
        viewBinding.tvTotalAssets.setDebouncedClick {
            context.startActivity(
                WebViewActivityUtil.buildUrlIntent(
                    context,
                    url
                )
            )
        }
        viewBinding.tvLastRevenue.setDebouncedClick {}
        viewBinding.tvHold.setDebouncedClick {}
        viewBinding.tvIncomeDetail.setDebouncedClick {
            // Routes to IncomeDetailActivity through its start helper.
            IncomeDetailActivity.start(context)
        }
        viewBinding.tvTradeRecord.setDebouncedClick {}

        // 基金产品适配器
        productAdapter = DorvaDexAdapter(viewBinding.viewPager, "")
        viewBinding.viewPager.adapter = productAdapter
        // Bound after the adapter is set, so the indicator tracks a pager that already has its
        // pages.
        viewBinding.pageIndicator.setViewPager(viewBinding.viewPager)

        //设置底部合规
        viewBinding.complianceText.text = RemoteConfig.getHmfxtsConfig(context)
        //产品点击
        productAdapter?.setOnProductClickListener { product: Product -> onProductClick(product) }
    }

    //更新资产
    @SuppressLint("SetTextI18n")
    fun updateAssets(assetsModel: FundAssetsModel?) {
        this.assetsModel = assetsModel
        // A null model or a null body stops here and leaves the text already shown; the model is
        // still stored so a later toggle uses it.
        val body = assetsModel?.body ?: return
        val defaultKeyValueStore = DefaultKeyValueStore("mmkv_fund_file_name")
        val isHide = defaultKeyValueStore.getBoolean("mmkv_fund_assets_is_hide", false)
        // With the flag set, each of the three fields shows a fixed mask instead of the formatted
        // amount, e.g. a totalAmt of any size becomes "****".
        viewBinding.tvTotalAssets.text = if (isHide) "****" else formatAmount(body.totalAmt)
        viewBinding.tvLastRevenue.text = if (isHide) "****" else formatAmount(body.totalDayProfit)
        viewBinding.totalRevenueText.text = if (isHide) "****" else formatAmount(body.totalAccumIncome)
    }
}
