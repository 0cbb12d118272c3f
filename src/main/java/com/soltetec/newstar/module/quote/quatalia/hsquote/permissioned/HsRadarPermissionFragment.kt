/*
 * A fragment that shows a market radar panel holding two signal pool views, with one visible at a
 * time, filled from a view model and from live pushes. initArgs registers on the event bus and
 * reads the home flag. initView wires the title links and the two clicks that swap pool
 * visibility. initData resets and requests both pools, or fills empty placeholders when offline,
 * and initViewModel renders the pool results, pushed radar items and trading status. Keyword
 * events from the bus filter both pools, and onDestroy releases the view model and unregisters
 * from the bus.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote.permissioned

import androidx.lifecycle.Observer
import eventbus.EventBusHelper
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.LayoutQuataLiaHsHavePermissionFragmentBinding
import com.soltetec.newstar.module.quote.quatalia.QuataLiaSignalPoolActivity
import com.soltetec.newstar.module.quote.quatalia.viewmodel.QuataLiaSignalPoolModel
import com.sina.ggt.httpprovider.data.event.HomeQuataLiaTimeEvent
import app.ext.toIntOrZero
import ext.toLongOrZero
import ext.visibleWhen
import app.base.arch.observeResource
import network.NetworkUtils
import app.optional.OptionalTextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ai.radar.createEmptySignalPool
import ai.radar.isClosed
import ai.radar.isPreparing

class HsRadarPermissionFragment : BaseMVVMFragment<QuataLiaSignalPoolModel, LayoutQuataLiaHsHavePermissionFragmentBinding>() {

    private var isHome: Boolean = false

    override fun initArgs() {
        // Registration here is paired with the unregister in onDestroy, so the event handler stays
        // active for the fragment's whole life.
        EventBusHelper.register(this)
        // Missing arguments or a missing key both leave isHome false.
        isHome = arguments?.getBoolean("isHome", false) ?: false
    }

    override fun initView() {
        binding.run {
            // On home the title shows a "see more" text link; elsewhere it shows a right-side
            // picture arrow. Both actions are set either way and open the same screen.
            if (isHome) {
                radarPermissionTitle.setMoreText("查看更多", true)
                radarPermissionTitle.setSeeMoreVisible(true)
            } else {
                radarPermissionTitle.setRightPicMoreShow(true)
            }
            // The source tag passed to the activity depends only on where the fragment is
            // embedded.
            val source = if (isHome) {
                "main_information"
            } else {
                "market"
            }
            radarPermissionTitle.setMoreAction {
                QuataLiaSignalPoolActivity.start(requireContext(), source)
            }
            radarPermissionTitle.setRightPicMoreAction {
                QuataLiaSignalPoolActivity.start(requireContext(), source)
            }
            radarPermissionSignal.bindGccClick("market") {
                updatePoolVisibility(true)
            }
            radarPermissionSignal.bindXhcClick("market") {
                updatePoolVisibility(false)
            }
            // Both pool views get isHome as their permission flag.
            radarPermissionObservePool.setHasPermission(isHome)
            radarPermissionSignalPool.setHasPermission(isHome)
        }
    }

    /**
     * Exactly one pool is visible: true shows the observe pool view and false shows the signal
     * pool view.
     */
    private fun updatePoolVisibility(showObservePool: Boolean) {
        binding.run {
            radarPermissionSignalPool.visibleWhen(!showObservePool)
            radarPermissionObservePool.visibleWhen(showObservePool)
        }
    }

    override fun initData() {
        bindViewModel {
            // The pool is reset and the radar push subscribed before any request, so results and
            // pushes land on a cleared state.
            resetPool()
            subscribeRadarPush()

            if (NetworkUtils.isNetworkAvailable(context)) {
                // Both pools are requested independently, and their results arrive through the
                // observers set in initViewModel.
                requestSignalPool(null, false, 3)
                requestObservePool(null, false, 3)
            } else {
                // Offline, no request is made: counts show 0/0, the status shows "preparing", and
                // both views get empty pools.
                binding.run {
                    radarPermissionSignal.setCounts(0, 0)
                    radarPermissionSignal.setObserveStatus("preparing")
                    radarPermissionObservePool.setSignalData(createEmptySignalPool(), true)
                    radarPermissionSignalPool.setSignalData(createEmptySignalPool(), true)
                }
            }
        }
    }

    override fun initViewModel() {
        bindViewModel {
            signalPool.observeResource(
                viewLifecycleOwner,
                {
                    binding.run {
                        radarPermissionSignal.setCounts(
                            it.data?.countUp.toIntOrZero(),
                            it.data?.countDown.toIntOrZero(),
                        )
                        // A missing status becomes an empty string. A closed status gives isOpen
                        // false, which shows the signal pool view and switches the radar off.
                        val isOpen = !isClosed(it.data?.tradingStatus ?: "")
                        updatePoolVisibility(isOpen)
                        radarPermissionSignal.switchRadar("market", isOpen)

                        // signalPool data fills the observe pool view with the flag true.
                        radarPermissionObservePool.setSignalData(it.data, true)
                        radarPermissionSignal.setObserveStatus(it.data?.tradingStatus ?: "")
                        // tradingDay is multiplied by 1000 before posting, and a missing day posts
                        // 0.
                        EventBus.getDefault().post(HomeQuataLiaTimeEvent(it.data?.tradingDay.toLongOrZero() * 1000))
                    }
                },
                {
                    // On failure only the observe pool view is emptied; counts and status keep
                    // their last values.
                    binding.run {
                        radarPermissionObservePool.setSignalData(createEmptySignalPool(), true)
                    }
                }
            )
            observePool.observeResource(
                viewLifecycleOwner,
                {
                    binding.run {
                        // observePool results set the last-signal counts together with the trading
                        // day, not the current counts.
                        radarPermissionSignal.setLastSignalCounts(
                            it.data?.tradingDay.toLongOrZero(),
                            it.data?.countUp.toIntOrZero(),
                            it.data?.countDown.toIntOrZero()
                        )
                        val isOpen = !isClosed(it.data?.tradingStatus ?: "")
                        updatePoolVisibility(isOpen)
                        radarPermissionSignal.switchRadar("market", isOpen)

                        radarPermissionSignalPool.setSignalData(it.data, false)
                        radarPermissionSignal.setObserveStatus(it.data?.tradingStatus ?: "")
                    }
                },
                {
                    binding.run {
                        radarPermissionSignalPool.setSignalData(createEmptySignalPool(), false)
                    }
                }
            )
            // Each pushed item updates the radar header and is prepended to whichever pools its
            // type checks match, so it can go into both.
            radarInfo.observe(viewLifecycleOwner, Observer { dto ->
                binding.run {
                    radarPermissionSignal.updateRadarInfo(dto)

                    if (dto.isSignalPoolData()) {
                        radarPermissionSignalPool.addSignalToTop(dto, false)
                    }
                    if (dto.isObservablePoolData()) {
                        binding.radarPermissionObservePool.addSignalToTop(dto, true)
                    }
                }
            })
            containerStatus.observe(viewLifecycleOwner, Observer {
                binding.radarPermissionSignal.setObserveStatus(it.tradingStatus)
                // A preparing status clears the observe pool view by passing null data.
                if (isPreparing(it.tradingStatus)) {
                    binding.radarPermissionObservePool.setSignalData(null, true)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released before the fragment stops receiving bus events.
        viewModel.release()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        // Null text is ignored, and otherwise the same keyword is applied to both pools.
        event.text?.let {
            binding.run {
                radarPermissionObservePool.setFilterKeyword(it)
                radarPermissionSignalPool.setFilterKeyword(it)
            }
        }
    }
}
