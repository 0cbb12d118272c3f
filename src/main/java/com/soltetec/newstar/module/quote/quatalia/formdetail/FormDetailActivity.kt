/*
 * Opens a form detail screen driven by three string extras. start packs the name, code and source
 * into the intent. initView reads the name and code to set the title bar and add a
 * FormDetailFragment to fl_container, and initLazyData passes the source to tracking.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail

import android.content.Context

import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityFormDetailBinding
import com.soltetec.newstar.module.quote.quatalia.formdetail.fragment.FormDetailFragment
import com.sina.ggt.sensorsdata.enterAIFormDetailTrack

import app.ext.ColorUtils
import app.util.StatusBarUtils

import fragments.FragmentHelper

import org.jetbrains.anko.internals.AnkoInternals

class FormDetailActivity : BaseMVVMActivity<LifecycleViewModel, ActivityFormDetailBinding>() {

    companion object {
        /**
         * Fills the extras that initView and initLazyData read; without them the title and code
         * fall back to empty strings and the source is null.
         */
        fun start(context: Context, formName: String, formCode: String, source: String) {
            context.startActivity(
                AnkoInternals.createIntent(
                    context,
                    FormDetailActivity::class.java,
                    arrayOf(
                        TITLE_NAME to formName,
                        FORM_CODE to formCode,
                        SOURCE to source
                    )
                )
            )
        }

        /**
         * These keys are private, so callers supply the values through start.
         */
        private const val TITLE_NAME = "form_detail_name"
        private const val FORM_CODE = "form_detail_code"
        private const val SOURCE = "form_detail_source"
    }

    override fun initViewModel() {

    }

    override fun initLazyData() {
        super.initLazyData()
        enterAIFormDetailTrack(intent.getStringExtra(SOURCE))
    }

    override fun initView() {
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBarStyle(true, false, this)

        getBinding().titleBar.setLeftIconAction { finish() }

        val title = intent.getStringExtra(TITLE_NAME).orEmpty()
        val formCode = intent.getStringExtra(FORM_CODE).orEmpty()

        getBinding().titleBar.setTitle(title)

        // The fragment receives the same title and code that the title bar shows.
        FragmentHelper.addFragment(
            supportFragmentManager,
            R.id.fl_container,
            FormDetailFragment.newInstance(title, formCode)
        )
    }

    override fun initData() {
    }
}
