/*
 * Ignores the emitted value and, on every change, reads the fragment's current signal pool mode
 * and pushes it into the model.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import androidx.lifecycle.Observer
import com.soltetec.newstar.module.quote.quatalia.viewmodel.QuataLiaSignalPoolModel

class SignalPoolModelObserver<T>(
    private val model: QuataLiaSignalPoolModel,
    private val fragment: QuataLiaSignalPoolFragment
) : Observer<T> {
    override fun onChanged(b: T?) {
        model.updatePoolMode(fragment.isSignalPoolMode())
    }
}
