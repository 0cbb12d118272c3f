/*
 * Hides the header's bulletin container on the fragment whenever this no-argument action runs.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import app.ext.setGone

class HideBulletinAction(private val fragment: QuataLiaSignalPoolFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewBinding.headrLayout.clBulletin.setGone()
    }
}
