/*
 * Hosts one LannoTroAndNoticeFragment for the ZIXUAN channel, chooses its NoticeScope from an int
 * extra, and closes when the back icon is tapped. onCreate must read the extra before initFragment
 * runs, because the scope choice depends on type.
 */
package com.soltetec.newstar.module.quotation.optional.news

import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.optional.news.fragment.NoticeScope
import com.soltetec.newstar.module.quote.optional.news.fragment.LannoTroAndNoticeFragment
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.base.arch.BaseMvpPresenter
import kotlinx.android.synthetic.main.activity_optional_news.*

class LannoTroActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    companion object {
        const val TYPE_NAME = "TYPE_NAME"
    }

    // Holds the TYPE_NAME extra; -1 marks a missing extra and leads to the default scope.
    private var type: Int = -1

    private val channel = "ZIXUAN"

    private lateinit var currentFragment: LannoTroAndNoticeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_optional_news)

        loadTypeFromIntent()
        initFragment()
        bindListeners()
    }

    private fun initFragment() {
        // After recreation the fragment manager has already re-added the fragment, so reusing it
        // avoids stacking a second copy in the same container.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_optional_news_and_notice) as? LannoTroAndNoticeFragment
        if (restored != null) {
            currentFragment = restored
            return
        }
        // Only ONLY_OPTIONAL_NOTICE changes the result. Any other value, including -1, gets
        // OPTIONAL_NEWS_AND_NOTICE.
        currentFragment = when (type) {
            NoticeScope.OPTIONAL_NEWS_AND_NOTICE.value -> LannoTroAndNoticeFragment.newInstance(NoticeScope.OPTIONAL_NEWS_AND_NOTICE, channel, "optional_zixun")
            NoticeScope.ONLY_OPTIONAL_NOTICE.value -> LannoTroAndNoticeFragment.newInstance(NoticeScope.ONLY_OPTIONAL_NOTICE, channel, "optional_zixun")
            else -> LannoTroAndNoticeFragment.newInstance(NoticeScope.OPTIONAL_NEWS_AND_NOTICE, channel, "optional_zixun")
        }
        supportFragmentManager.beginTransaction().add(R.id.fl_optional_news_and_notice, currentFragment).commit()
    }

    private fun loadTypeFromIntent() {
        type = intent.getIntExtra(TYPE_NAME, -1)
    }

    private fun bindListeners() {
        iv_back.setOnClickListener {
            finish()
        }
    }
}
