/*
 * Shows AI radar bulletins in a three-column grid, starting with built-in default bulletins until
 * the view model's ranking data arrives. A successful response with data replaces the list and
 * posts the server time on the EventBus, an empty one hides the whole view, and an error shows the
 * defaults again. Polling is stopped whenever the fragment becomes invisible and restarted when it
 * becomes visible, but only if the network is available. The "isHome" argument picks the source
 * labels passed on both navigation paths: tapping a bulletin opens the stock detail screen, and
 * the title's "more" action opens the signal pool.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote.nopermission

import ai.radar.createBulletins
import ai.radar.stockFromBulletin
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.base.arch.observeResource
import app.ext.setGone
import app.ext.setVisible
import network.NetworkUtils
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.LayoutQuataLiaHsNoPermissionFragmentBinding
import com.soltetec.newstar.module.quote.quatalia.QuataLiaSignalPoolActivity
import com.soltetec.newstar.module.quote.quatalia.hsquote.HsQuataLiaViewModel
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import com.sina.ggt.httpprovider.data.event.HomeQuataLiaTimeEvent
import org.greenrobot.eventbus.EventBus

class HsRadarNoPermissionFragment :
    BaseMVVMFragment<HsQuataLiaViewModel, LayoutQuataLiaHsNoPermissionFragmentBinding>() {
    private val adapter by lazy {
        RadarNoAdapter().apply {
            // The item is looked up by position in the adapter's data, and taps are ignored unless
            // it is a BulletinInfo with both symbol and market non-empty.
            setOnItemClickListener { adapter, _, i ->
                val item = adapter.data[i]
                if (item is BulletinInfo && !TextUtils.isEmpty(item.symbol) && !TextUtils.isEmpty(
                        item.market
                    )
                ) {

                    // A missing or false "isHome" argument gives "maket_lsgc"; only true gives
                    // "main_information_aild".
                    val type =
                        if (arguments?.getBoolean("isHome") == true) "main_information_aild" else "maket_lsgc"
                    requireActivity().startActivity(
                        QuotationDetailActivity.buildK1dStockIntent(
                            context,
                            stockFromBulletin(item),
                            "RADAR", type
                        )
                    )
                }
            }
        }
    }

    override fun initView() {
        initTitleView()
        initRecyclerView()
    }

    override fun initData() {
        // Polling is stopped before it is started, so each start begins from a stopped state.
        viewModel.stopPolling()
        viewModel.startPolling()
    }

    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        // Polling stops here whatever the flag's value.
        viewModel.stopPolling()
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // With no network, polling stays stopped after the last invisible callback until a later
        // visible callback finds a connection.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.stopPolling()
            viewModel.startPolling()
        }
    }

    override fun initViewModel() {
        bindViewModel {
            rankingData.observeResource(
                viewLifecycleOwner,
                onSuccess = {
                    if (it.data.isNullOrEmpty()) {
                        // A successful but null or empty result hides the whole fragment view
                        // instead of falling back to the defaults.
                        binding.root.setGone()
                    } else {
                        binding.root.setVisible()
                        adapter.setNewData(it.data)

                        //请求成功，更新时间
                        EventBus.getDefault().post(HomeQuataLiaTimeEvent(it.currentTime * 1000))
                    }
                },
                onError = {
                    binding.root.setVisible()
                    //请求失败，展示默认数据
                    adapter.setNewData(createBulletins())
                }
            )
        }
    }

    private fun initRecyclerView() {
        binding.radarRecyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@HsRadarNoPermissionFragment.adapter
        }
        //先展示默认数据
        adapter.setNewData(createBulletins())
    }

    private fun initTitleView() {
        binding.radarNoTitle.setMoreText(getString(R.string.ai_radar_no_permission_title), true)
        binding.radarNoTitle.setMoreAction {
            val from = if (arguments?.getBoolean("isHome") == true) "main_information" else "other"
            QuataLiaSignalPoolActivity.start(requireContext(), from)
        }
    }

}
