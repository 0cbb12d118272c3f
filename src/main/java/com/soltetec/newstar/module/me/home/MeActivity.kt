/*
 * Hosts the me screen by inflating the shared common layout and adding a MeFragment built with
 * true, passing false to addFragmentOption.
 */
package com.soltetec.newstar.module.me.home

import android.os.Bundle
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity

class MeActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_common_layout)
        addFragmentOption(MeFragment.newInstance(true), false)
    }
}
