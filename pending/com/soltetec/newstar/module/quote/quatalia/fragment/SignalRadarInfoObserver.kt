/*
 * Casts each emitted value to SignalRadarInfo, updates the radar view, then adds the signal to the
 * fragment for each pool type it matches.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import androidx.lifecycle.Observer
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo

class SignalRadarInfoObserver<T>(
    private val fragment: QuataLiaSignalPoolFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        val signalRadarInfo = t as SignalRadarInfo
        fragment.binding.signalRadarView.updateRadarInfo(signalRadarInfo)
        // The two checks are independent, so a value that matches both is added twice, first with
        // false and then with true.
        if (signalRadarInfo.isSignalPoolData()) {
            fragment.addSignal(signalRadarInfo, false)
        }
        if (signalRadarInfo.isObservablePoolData()) {
            fragment.addSignal(signalRadarInfo, true)
        }
    }
}
