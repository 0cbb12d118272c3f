/*
 * Trading-day counterpart of the signal-pool handling. Success stores the data in observePoolData,
 * shows the trading day plus the up and down counts on the radar, and applies the data without
 * starting a new list. Empty sets the radar to preparing and closes the refresh and loading
 * indicators.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import app.base.arch.ResourceCallbacks
import app.ext.setGone
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData

class SignalPoolTradingCallback(
    private val fragment: QuataLiaSignalPoolFragment,
    private val resource: Resource<SignalPoolData>
) : (ResourceCallbacks<SignalPoolData>) -> Unit {
    override fun invoke(callbacks: ResourceCallbacks<SignalPoolData>) {
        callbacks.onSuccess(SignalPoolTradingDayAction(fragment, resource))
        callbacks.onEmpty(ShowTradingNoPermissionAction(fragment))
    }

    private class SignalPoolTradingDayAction(
        private val fragment: QuataLiaSignalPoolFragment,
        private val resource: Resource<SignalPoolData>
    ) : () -> Unit {
        override fun invoke() {
            // Assigned before the null check, so a null result also replaces the fragment's
            // previous value.
            fragment.observePoolData = resource.data
            if (resource.data != null && !fragment.isLoadMore) {
                fragment.viewBinding.signalRadarView.setTradingInfo(
                    tradingDay = resource.data!!.tradingDay,
                    countUp = resource.data!!.countUp,
                    countDown = resource.data!!.countDown
                )
            }
            // initList is false here, whereas the non-trading callback passes true.
            fragment.applySignalData(
                initList = false,
                resource.data
            )
        }
    }

    private class ShowTradingNoPermissionAction(private val fragment: QuataLiaSignalPoolFragment) : () -> Unit {
        override fun invoke() {
            // Unlike the non-trading empty path, the radar counts are not reset to zero here.
            fragment.viewBinding.signalRadarView.setObserveStatus("preparing")
            fragment.viewBinding.rlNoPermissionLayout.setGone()
            fragment.viewBinding.smartRefreshLayout.finishRefresh()
            fragment.viewBinding.progressContent.hideLoading()
            fragment.applyFilterState(false)
        }
    }
}
