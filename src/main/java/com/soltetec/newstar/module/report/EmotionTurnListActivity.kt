/*
 * Hosts EmotionTurnListFragment in a full screen. The caller builds the launch intent with
 * createIntent, passing a Stock that onCreate reads back and places in the fragment's arguments.
 */
package com.soltetec.newstar.module.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.base.arch.BaseMvpPresenter
import app.util.StatusBarUtils

/**
 * 情绪拐点列表 更多
 */
class EmotionTurnListActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    companion object {
        fun createIntent(context: Context, stock: Stock): Intent {
            return Intent(context, EmotionTurnListActivity::class.java).apply {
                // onCreate reads the stock back under this same key.
                putExtra("key_stock_data", stock)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emotion_turn_list)
        // Sets the status bar mode before the fragment is added.
        StatusBarUtils.setStatusBarMode(true, false, this)
        val stock =
            intent.getParcelableExtra<Stock>("key_stock_data") ?: Stock()
        addFragment(
            EmotionTurnListFragment::class.java.newInstance().apply {
                arguments = bundleOf(Pair("stock", stock))
            }
        )
    }
}
