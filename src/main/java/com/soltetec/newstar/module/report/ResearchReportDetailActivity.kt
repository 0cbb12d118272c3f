/*
 * Hosts `ResearchReportDetailFragment` for one stock; `createIntent` stores the `Stock` under
 * "key_stock_data", and `onCreate` reads it back and passes it to the fragment.
 */
package com.soltetec.newstar.module.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.util.StatusBarUtils
import app.util.ToastUtil

/**
 * 股票研报详情页
 */
class ResearchReportDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    companion object {
        fun createIntent(context: Context, stock: Stock): Intent {
            val intent = Intent(context, ResearchReportDetailActivity::class.java)
            intent.putExtra("key_stock_data", stock)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_layout)
        // The status bar is made transparent before the fragment is added.
        StatusBarUtils.setTransparent(true, false, this)
        if (intent != null) {
            // A missing extra falls back to an empty `Stock`, so the fragment still receives a
            // non-null stock.
            val stock = intent.getParcelableExtra<Stock>("key_stock_data") ?: Stock()
            addFragment(ResearchReportDetailFragment.newInstance(stock))
        } else {
            ToastUtil.showToast("未找到对应股票信息，请重试")
            finish()
        }
    }

}
