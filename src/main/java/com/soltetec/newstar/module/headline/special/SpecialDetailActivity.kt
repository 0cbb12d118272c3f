/*
 * Hosts a SpecialFragment in the shared fragment layout and hands it the special code this
 * activity was started with.
 */
package com.soltetec.newstar.module.headline.special

import android.os.Bundle

import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity

import app.base.arch.BaseMvpPresenter

import app.util.StatusBarUtils

class SpecialDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    companion object {
        private const val KEY_SPECIAL_CODE = "key_special_code"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_with_fragment)
        StatusBarUtils.setupStatusBar(this)
        val specialFragment = SpecialFragment()
        val bundle = Bundle()
        val stringExtra = intent.getStringExtra(KEY_SPECIAL_CODE)
        // This literal must match the key SpecialFragment reads in onFirstUserVisible. If the
        // extra is missing, null is stored and the fragment sends no request.
        bundle.putString("key_special_code",stringExtra)
        specialFragment.arguments = bundle
        pushFragment(specialFragment, "SpecialFragment")
    }

    override fun onDestroy() {

        super.onDestroy()
    }

}
