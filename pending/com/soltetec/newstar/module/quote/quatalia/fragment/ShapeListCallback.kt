/*
 * Connects a shape-list resource to the fragment's shape popup. Success pushes the resource's data
 * into the popup. An empty result gets a do-nothing action, so the popup keeps whatever it showed
 * before.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import app.base.arch.ResourceCallbacks
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.aisignal.ShapeListData

class ShapeListCallback(
    private val fragment: QuataLiaSignalPoolFragment,
    private val resource: Resource<ShapeListData>
) : (ResourceCallbacks<ShapeListData>) -> Unit {
    override fun invoke(callbacks: ResourceCallbacks<ShapeListData>) {
        callbacks.onSuccess(ShowShapePopupAction(fragment, resource))
        callbacks.onEmpty(NoopShapeAction)
    }

    private class ShowShapePopupAction(
        private val fragment: QuataLiaSignalPoolFragment,
        private val resource: Resource<ShapeListData>
    ) : () -> Unit {
        override fun invoke() {
            // The data is read from the captured resource at invocation time, not at construction.
            fragment.shapePopup.setShapeData(resource.data)
        }
    }

    private object NoopShapeAction : () -> Unit {
        override fun invoke() = Unit
    }
}
