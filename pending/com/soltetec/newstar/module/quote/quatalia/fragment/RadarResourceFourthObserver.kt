package com.soltetec.newstar.module.quote.quatalia.fragment

import androidx.lifecycle.Observer
import common.handleResource
import com.soltetec.newstar.base.provider.framework.Resource

class RadarResourceFourthObserver<T>(
    private val fragment: QuataLiaSignalPoolFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws unless the value is a Resource. ShapeListCallback handles its states.
        val resource = t as Resource<*>
        resource.handleResource(ShapeListCallback(fragment, resource))
    }
}
