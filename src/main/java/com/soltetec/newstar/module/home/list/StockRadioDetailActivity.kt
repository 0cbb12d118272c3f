/*
 * Screen that titles itself stock radio and places a new StockRadioDetailFragment in its
 * container, and createIntent gives callers the intent to start it.
 */
package com.soltetec.newstar.module.home.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity

class StockRadioDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(){

    companion object {
        fun createIntent(context: Context) = Intent(context, StockRadioDetailActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_radio)
        titleBar.setTitle(R.string.stock_radio)
        // Replace swaps out whatever the container holds, and allowing state loss keeps the commit
        // from throwing when state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, StockRadioDetailFragment())
            .commitAllowingStateLoss()
    }
}
