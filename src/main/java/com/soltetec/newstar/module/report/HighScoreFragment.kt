/*
 * Shows the high-score list through BaseLoadMoreFragment, with MockHighScorePresenter as presenter
 * and HighScoreDelegate rendering rows. A title row is added above the list. Clicking a HighScore
 * row opens ResearchReportDetailActivity.
 */
package com.soltetec.newstar.module.report

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import com.sina.ggt.httpprovider.data.report.HighScore
import delegate.BaseQuoteDelegate
import app.quote3.BaseLoadMorePresenter
import app.mock.getDefaultStock
import app.report.adapter.HighScoreDelegate
import app.mockdata.MockHighScorePresenter

/**
 * 高分研选
 */
class HighScoreFragment : BaseLoadMoreFragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is added after super has built the base view.
        inflateTitleView(R.layout.list_title_research_report_high_score)
    }

    override fun createPresenter(): BaseLoadMorePresenter {
        return MockHighScorePresenter(this)
    }

    override fun onNewsClick(t: Any?) {
        // Only the type is checked; the detail screen always gets getDefaultStock(). The launch is
        // skipped when no activity is attached.
        if (t is HighScore) {
            activity?.startActivity(
                ResearchReportDetailActivity.createIntent(
                    context!!,
                    getDefaultStock()
                )
            )
        }
    }

    override fun createModel(): BaseQuoteDelegate<HighScore> {
        return HighScoreDelegate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
