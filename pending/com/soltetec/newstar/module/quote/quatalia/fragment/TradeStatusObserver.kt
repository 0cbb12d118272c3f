/*
 * Forwards each trade status change to the fragment, passing the same trading status to both the
 * radar view and the tips state.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import androidx.lifecycle.Observer
import com.sina.ggt.httpprovider.data.aisignal.TradeStatusData

class TradeStatusObserver<T : TradeStatusData>(private val fragment: QuataLiaSignalPoolFragment) : Observer<T> {
    override fun onChanged(data: T) {
        fragment.viewBinding.signalRadarView.setObserveStatus(data.tradingStatus)
        fragment.applyTipsState(data.tradingStatus)
    }
}
