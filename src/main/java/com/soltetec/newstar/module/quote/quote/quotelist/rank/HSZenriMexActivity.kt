/*
 * Hosts HSZenriMexFragment under a title bar and passes it the sort config from the launch intent,
 * or a fresh RankSortConfig when the intent has none. The companion keeps a single default config
 * (percent column, descending) that start puts into the intent and createArguments puts into a
 * Bundle.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.arch.BaseMvpPresenter
import com.nortevio.mvp.frameworks.BaseFragment
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.provider.framework.NBBaseActivity
import kotlinx.android.synthetic.main.activity_quote_rank.*
import app.util.StatusBarUtils

/**
 * Description: A股排行
 */
class HSZenriMexActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quote_rank)
        StatusBarUtils.setStatusBarStyle(true, false, this)
        title_bar.setTitle(resources.getString(R.string.stock_rank))
        title_bar.setSource("market")
        val sortConfig: RankSortConfig? = intent.getParcelableExtra("sortConfig")
        // newInstance needs a public no-argument constructor on HSZenriMexFragment.
        val fragment: Fragment = HSZenriMexFragment::class.java.newInstance()
        // A missing extra becomes a fresh RankSortConfig, so the fragment always finds a non-null
        // sortConfig argument.
        fragment.arguments = bundleOf("sortConfig" to (sortConfig ?: RankSortConfig()))
        addFragment(fragment as BaseFragment<*>)
    }

    companion object {
        /**
         * One shared instance returned by getDefaultSortConfig on every call.
         */
        private val DEFAULT_SORT_CONFIG = RankSortConfig(sortKey = "percent", sortType = SortOrder.DES)

        fun createArguments(): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("sortConfig", getDefaultSortConfig())
            return bundle
        }

        fun getDefaultSortConfig() = DEFAULT_SORT_CONFIG

        fun start(context: Context) {
            val intent = Intent(context, HSZenriMexActivity::class.java)
            intent.putExtra("sortConfig", getDefaultSortConfig())
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
