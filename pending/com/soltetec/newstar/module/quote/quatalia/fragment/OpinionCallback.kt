/*
 * Fills the header's opinion view from an opinion-list resource, and shows the view's empty state
 * instead when there is nothing to display.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.aisignal.OpinionModelItem

class OpinionCallback(
    private val fragment: QuataLiaSignalPoolFragment
) : (Resource<List<OpinionModelItem>>) -> Unit {
    override fun invoke(resource: Resource<List<OpinionModelItem>>) {
        // A null list and a list with no items both count as no data.
        if (resource.data.isNullOrEmpty()) {
            fragment.viewBinding.headrLayout.opinionView.showEmpty()
        } else {
            fragment.viewBinding.headrLayout.opinionView.setOpinionData(resource.data)
        }
    }
}
