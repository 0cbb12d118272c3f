/*
 * Shows or hides the header bulletin based on a bulletin-list resource, and feeds non-empty lists
 * into the marquee.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import app.ext.setGone
import app.ext.setVisible
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo

class UpdateBulletinAction(
    private val resource: Resource<List<BulletinInfo>>,
    private val fragment: QuataLiaSignalPoolFragment
) : () -> Unit {
    override fun invoke() {
        // A null or empty list hides the container, so no stale bulletin stays visible.
        if (resource.data.isNullOrEmpty()) {
            fragment.viewBinding.headrLayout.clBulletin.setGone()
        } else {
            fragment.viewBinding.headrLayout.clBulletin.setVisible()
            fragment.marqueeFactory.update(resource.data)
            // Flipping starts only with two or more bulletins. For example, a size of 1 is shown
            // statically, while a size of 3 flips.
            if (resource.data!!.size > 1) {
                fragment.mv.startFlipping()
            }
        }
    }
}
