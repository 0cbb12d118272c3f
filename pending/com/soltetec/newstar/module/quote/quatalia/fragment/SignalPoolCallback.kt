/*
 * Handles a signal-pool resource for the fragment's initial list. Success stores the data, updates
 * the radar's up and down counts, and applies the data as a fresh list. Empty sets the radar to
 * preparing with zero counts and ends the refresh and loading indicators.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import app.base.arch.ResourceCallbacks
import app.ext.setGone
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData

class SignalPoolCallback(
    private val fragment: QuataLiaSignalPoolFragment,
    private val resource: Resource<SignalPoolData>
) : (ResourceCallbacks<SignalPoolData>) -> Unit {
    override fun invoke(callbacks: ResourceCallbacks<SignalPoolData>) {
        callbacks.onSuccess(SignalPoolCountAction(fragment, resource))
        callbacks.onEmpty(ShowNoPermissionAction(fragment))
    }

    private class SignalPoolCountAction(
        private val fragment: QuataLiaSignalPoolFragment,
        private val resource: Resource<SignalPoolData>
    ) : () -> Unit {
        override fun invoke() {
            // Stored first, even when null, so the fragment's copy always reflects the latest
            // result.
            fragment.signalPoolData = resource.data
            // Counts are left alone during a load-more, so paging does not overwrite the radar.
            // The !! is needed because data belongs to another object and is not smart-cast after
            // the null check.
            if (resource.data != null && !fragment.isLoadMore) {
                fragment.viewBinding.signalRadarView.setCounts(
                    countUp = resource.data!!.countUp,
                    countDown = resource.data!!.countDown
                )
            }
            fragment.applySignalData(
                initList = true,
                resource.data
            )
        }
    }

    private class ShowNoPermissionAction(private val fragment: QuataLiaSignalPoolFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewBinding.signalRadarView.setObserveStatus("preparing")
            fragment.viewBinding.signalRadarView.setCounts(0, 0)
            fragment.viewBinding.rlNoPermissionLayout.setGone()
            fragment.viewBinding.smartRefreshLayout.finishRefresh()
            fragment.viewBinding.progressContent.hideLoading()
            // Runs after the indicators are closed, so the filter is disabled only once the screen
            // has settled into the empty state.
            fragment.applyFilterState(false)
        }
    }
}
