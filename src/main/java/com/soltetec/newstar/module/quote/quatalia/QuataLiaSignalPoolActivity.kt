/*
 * Hosts QuataLiaSignalPoolFragment and is opened through start with a source string. The source
 * travels as the "source" extra and is reported with the enter_leida_signal_pool event in
 * initView, where the fragment is also added to fl_container.
 */
package com.soltetec.newstar.module.quote.quatalia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ext.ColorUtils
import app.util.StatusBarUtils
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityQuataLiaSignalPoolLayoutBinding
import com.soltetec.newstar.module.quote.quatalia.fragment.QuataLiaSignalPoolFragment
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import fragments.FragmentHelper
import org.jetbrains.anko.internals.AnkoInternals

class QuataLiaSignalPoolActivity : BaseMVVMActivity<LifecycleViewModel, ActivityQuataLiaSignalPoolLayoutBinding>(){

    override fun initView() {
        // Paints the status bar white and switches it to light mode to match.
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setLightStatusBar(true, false, this)
        SensorsBaseEvent.onEvent("enter_leida_signal_pool", "source", intent.getStringExtra("source"))

        FragmentHelper.addFragment(
            supportFragmentManager,
            R.id.fl_container,
            QuataLiaSignalPoolFragment.newInstance()
        )
    }

    override fun initData() {
    }

    override fun initViewModel() {
    }

    companion object {
        /**
         * Builds a bundle under the same "source" key that initView reads, for callers that pass
         * arguments rather than calling start.
         */
        fun createArguments(source: String): Bundle {
            val bundle = Bundle()
            bundle.putString("source", source)
            return bundle
        }

        fun start(context: Context, source: String) {
            val intent = "source" to source
            val clazz = QuataLiaSignalPoolActivity::class.java
            AnkoInternals.createIntent(context, clazz, arrayOf(intent)).apply {
                // Starting an activity from a non-Activity context, such as an application
                // context, requires FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the default
                // flags.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }.also {
                context.startActivity(it)
            }
        }
    }
}
