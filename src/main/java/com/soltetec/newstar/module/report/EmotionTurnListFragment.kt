/*
 * Shows the longer emotion-turn list through BaseLoadMoreFragment. MockLoadMoreSecondPresenter
 * acts as presenter and EmotionTurnYearDelegate renders rows. A dedicated title row sits above the
 * list.
 */
package com.soltetec.newstar.module.report

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import delegate.BaseQuoteDelegate
import app.quote3.BaseLoadMorePresenter
import app.report.adapter.EmotionTurnYearDelegate
import app.mockdata.MockLoadMoreSecondPresenter

/**
 * 情绪拐点 更多
 */
class EmotionTurnListFragment : BaseLoadMoreFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val stock = arguments?.getParcelable<Stock>("key_stock_data")


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is added only after super has built the base view.
        inflateTitleView(R.layout.list_title_emotion_turn)
    }

    override fun createPresenter(): BaseLoadMorePresenter {
        return MockLoadMoreSecondPresenter(this, true)
    }

    override fun onNewsClick(t: Any?) {

    }

    override fun createModel(): BaseQuoteDelegate<*> {
        return EmotionTurnYearDelegate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
