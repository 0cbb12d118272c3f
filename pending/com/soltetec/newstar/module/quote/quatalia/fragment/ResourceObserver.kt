/*
 * Reacts to each bulletin-list resource by binding the bulletin update as the main action and
 * hiding the bulletin as the fallback, then dispatching once.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import androidx.lifecycle.Observer
import app.base.arch.bindResource
import app.base.arch.orElse
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo

class ResourceObserver<T : Resource<List<BulletinInfo>>>(private val fragment: QuataLiaSignalPoolFragment) : Observer<T> {
    override fun onChanged(resource: T) {
        resource.bindResource(UpdateBulletinAction(resource, fragment))
            .orElse(HideBulletinAction(fragment))
            .dispatch()
    }
}
