/*
 * Hosts a plate rank list. It reads the title and list options from the intent, fills in defaults
 * for any that are missing, and passes them to a new ZenriMexPlateFragment as arguments before
 * adding it.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import android.os.Bundle
import androidx.core.os.bundleOf
import app.base.arch.BaseMvpPresenter
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType as PlateRankPage
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.provider.framework.NBBaseActivity
import kotlinx.android.synthetic.main.activity_quote_rank.*

/**
 * 板块排行
 *
 */
class ZenriMexPlateActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quote_rank)
        StatusBarUtils.setStatusBarStyle(true, false, this)
        title_bar.setTitle(intent.getStringExtra("title"))
        title_bar.setSource("market")
        // Defaults: GG_HOT page, a default RankSortConfig, an empty extra, and icons shown.
        val rankPage = intent.getSerializableExtra("rankPage") ?: PlateRankPage.GG_HOT
        val sortConfig = intent.getParcelableExtra<RankSortConfig>("sortConfig") ?: RankSortConfig()
        val extra = intent.getStringExtra("extra") ?: ""
        val itemIconShow = intent.getBooleanExtra("item_icon_show", true)

       // Class.newInstance needs an accessible no-argument constructor on the fragment.
       val fragment = ZenriMexPlateFragment::class.java.newInstance()
            .apply {
                // The argument keys repeat the intent keys, so the fragment reads the same names
                // the caller sent.
                arguments = bundleOf(
                    "rankPage" to rankPage,
                    "sortConfig" to sortConfig,
                    "extra" to extra,
                    "item_icon_show" to itemIconShow
                )
            }
        addFragment(fragment)
    }
}
