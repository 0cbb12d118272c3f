/*
 * Clears the opinion view in the fragment's header when invoked.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

class ClearOpinionAction(private val fragment: QuataLiaSignalPoolFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewBinding.headrLayout.opinionView.clear()
    }
}
