/*
 * Casts each emitted value to a Resource of SignalPoolData and passes it to handleResource with a
 * SignalPoolCallback bound to the owning fragment.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import androidx.lifecycle.Observer
import common.handleResource
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData

class RadarResourceSecondObserver<T>(
    private val fragment: QuataLiaSignalPoolFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        @Suppress("UNCHECKED_CAST")
        val resource = t as Resource<SignalPoolData>
        resource.handleResource(SignalPoolCallback(fragment, resource))
    }
}
