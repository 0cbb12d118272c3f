/*
 * Hosts ImportQuoteSampleFragment in its fragment container and, on entry, records an analytics
 * click event tagged with the source that the caller passed to start.
 */
package com.soltetec.newstar.module.select.imports

import android.content.Context
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityImportsQuoteBinding
import com.sina.ggt.sensorsdata.SensorsDataHelper
import fragments.FragmentHelper
import launcher.ActivityLauncher

class ImportsQuoteActivity : BaseMVVMActivity<LifecycleViewModel, ActivityImportsQuoteBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context, source: String) {
            context.startActivity(ActivityLauncher.createIntent(context, ImportsQuoteActivity::class.java, arrayOf("source" to source)))
        }
    }

    override fun initViewModel() {
    }

    override fun initView() {
        addImportFragment()
    }

    override fun initData5() {
    }

    override fun initLazyData() {
        super.initLazyData()
        // If the activity was started without start(), getStringExtra returns null and the event
        // is tracked with that null source.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("enter_aishitu_import").withParam("source", intent.getStringExtra("source")).track()
    }

    private fun addImportFragment() {
        FragmentHelper.addFragment(supportFragmentManager, binding.fragmentContainer.id, ImportQuoteSampleFragment())
    }
}
