/*
 * Shows the emotion-turn list through BaseLoadMoreFragment, with MockLoadMoreFirstPresenter as
 * presenter and EmotionTurnDelegate as row model. A title row is added above the list. Clicking an
 * EmotionTurn row opens ResearchReportDetailActivity.
 */
package com.soltetec.newstar.module.report

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import com.sina.ggt.httpprovider.data.report.EmotionTurn
import delegate.BaseQuoteDelegate
import app.quote3.BaseLoadMorePresenter
import app.mock.getDefaultStock
import app.report.adapter.EmotionTurnDelegate
import app.mockdata.MockLoadMoreFirstPresenter

/**
 * 情绪拐点
 */
class EmotionTurnFragment : BaseLoadMoreFragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is added after super has built the base view.
        inflateTitleView(R.layout.list_title_research_report_emotion_turn)
    }

    override fun createPresenter(): BaseLoadMorePresenter {
        return MockLoadMoreFirstPresenter(this)
    }

    override fun onNewsClick(t: Any?) {
        // Only the row's type is checked. The detail screen gets getDefaultStock(), not data from
        // the clicked row.
        if(t is EmotionTurn){
            activity?.startActivity(
                ResearchReportDetailActivity.createIntent(
                    context!!,
                    getDefaultStock()
                )
            )
        }
    }

    override fun createModel(): BaseQuoteDelegate<EmotionTurn> {
        return EmotionTurnDelegate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
