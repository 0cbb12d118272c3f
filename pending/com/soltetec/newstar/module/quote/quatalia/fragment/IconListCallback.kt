/*
 * Routes the outcome of an icon-list resource to the fragment. On success, the header icons are
 * refreshed from the resource's data; on empty, nothing happens.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import app.base.arch.ResourceCallbacks
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.IconListInfo

class IconListCallback(
    private val fragment: QuataLiaSignalPoolFragment,
    private val resource: Resource<List<IconListInfo>>
) : (ResourceCallbacks<List<IconListInfo>>) -> Unit {
    override fun invoke(callbacks: ResourceCallbacks<List<IconListInfo>>) {
        callbacks.onSuccess(UpdateIconsAction(fragment, resource))
        callbacks.onEmpty(NoopIconsAction)
    }

    private class UpdateIconsAction(
        private val fragment: QuataLiaSignalPoolFragment,
        private val resource: Resource<List<IconListInfo>>
    ) : () -> Unit {
        override fun invoke() {
            // Reads resource.data when the action runs rather than when it is built, and passes it
            // on even if it is null.
            fragment.showHeaderIcons(resource.data)
        }
    }

    /**
     * Handed to the empty case so that an empty result never touches the header icons.
     */
    private object NoopIconsAction : () -> Unit {
        override fun invoke() = Unit
    }
}
