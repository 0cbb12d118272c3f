/*
 * Starts the model's polling on every change of the observed flag, whether the new value is true
 * or false.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import androidx.lifecycle.Observer
import com.soltetec.newstar.module.quote.quatalia.viewmodel.QuataLiaSignalPoolModel

class PollingStartObserver<T : Boolean>(private val model: QuataLiaSignalPoolModel) : Observer<T> {
    override fun onChanged(enabled: T) {
        model.startPolling()
    }
}
