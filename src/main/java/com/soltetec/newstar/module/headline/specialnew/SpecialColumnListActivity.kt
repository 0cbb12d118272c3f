/*
 * Hosts a special-column list. start puts the column code into the launching intent, and
 * initParams reads it back. initView then places a SpecialColumnListFragment built from that code,
 * and initLazyData reports an entry event tagged by the code.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.content.Context
import android.content.Intent
import app.util2.FragmentUtils
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivitySpecialColumBinding
import headline.trackApngListEnterWithTitle

class SpecialColumnListActivity : BaseMVVMActivity<LifecycleViewModel, ActivitySpecialColumBinding>() {

    /**
     * Null when the intent carries no "code" extra; in that case initView passes an empty string
     * to the fragment.
     */
    var code: String? = ""

    companion object {
        fun start(context: Context, code: String) {
            context.startActivity(
                Intent(context, SpecialColumnListActivity::class.java)
                    .putExtra("code", code)
            )
        }
    }

    override fun initParams() {
        super.initParams()
        // initView builds the fragment from this value, so it has to be read first.
        code = intent.getStringExtra("code")
    }

    override fun initViewModel() {
    }

    override fun initView() {
        FragmentUtils.replaceFragment(
            supportFragmentManager,
            binding.fragmentLayout.id,
            SpecialColumnListFragment.newInstance(code ?: "")
        )
    }

    override fun initLazyData() {
        // Only the three listed column codes get their own tag. Any other code, including null, is
        // tracked as "other".
        val apngTagName = when (code) {
            SpecialNewsType.HXG_APNG_AGU.type -> {
                "Agu"
            }
            SpecialNewsType.HXG_APNG_CAIJING.type -> {
                "caijing"
            }
            SpecialNewsType.HXG_APNG_CHANYELIAN.type -> {
                "chanyelian"
            }
            else -> {
                "other"
            }
        }
        trackApngListEnterWithTitle(apngTagName)
    }

    override fun initData5() {
    }

}
