/*
 * Hosts a stock detail tab made of four independently loading sections: ChaseWindDelegate,
 * StockNewsFragment, StockVideoFragment and FollowStockFragment, each bound into its own container
 * of the inflated layout. The stock arrives through arguments and is read in onViewCreated. Only
 * after that are the lazily built delegates bound, since their construction reads it. Each
 * delegate reports readiness through a callback into a shared flag, and the progress view switches
 * to empty once all four flags are true on a data-loaded event. EventBus subscriptions exist only
 * while the fragment is visible, and refresh or reconnect events tear down and rebind every
 * section.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentNewTrendBinding
import com.soltetec.newstar.module.quote.view.QuoteTitleBar
import app.quote.detail2.ChaseWindDelegate
import app.quote.detail2.FollowStockFragment
import app.quote.detail2.StockNewsFragment
import app.quote.detail2.StockVideoFragment
import app.data.DataLoadedEvent
import event.NetworkConnectEvent
import app.data.NetworkUnavailableEvent
import eventbus.EventBusHelper
import app.market.index.StockMapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter2

class NewTrendFragment : NBLazyFragment<BasePresenter2<*, *>>() {
    private lateinit var viewBinding: com.soltetec.newstar.databinding.FragmentNewTrendBinding
    private lateinit var stock: Stock

    /**
     * Each flag holds the last value its delegate's callback reported, and onNewTrendEmptyEvent
     * needs all four to be true.
     */
    private var isChaseWindReady: Boolean = false
    private var isFollowStockReady: Boolean = false
    private var isNewsReady: Boolean = false
    private var isVideoReady: Boolean = false

    /**
     * Built on first access, so stock must already be assigned; bindModules in onViewCreated is
     * the earliest use.
     */
    private val newsDelegate: StockNewsFragment by lazy {
        StockNewsFragment(stock, requireActivity()) { ready ->
            isNewsReady = ready
        }
    }
    private val videoDelegate: StockVideoFragment by lazy {
        StockVideoFragment(stock, requireActivity()) { ready ->
            isVideoReady = ready
        }
    }
    private val chaseWindDelegate: ChaseWindDelegate by lazy {
        ChaseWindDelegate(stock, requireActivity()) { ready ->
            isChaseWindReady = ready
        }
    }
    private val followStockDelegate: FollowStockFragment by lazy {
        // The follow-stock section gets the result of StockMapper.applyIndexInfo rather than the
        // raw stock.
        val mapper = StockMapper.applyIndexInfo(stock)
        FollowStockFragment(mapper, requireActivity()) { ready ->
            isFollowStockReady = ready
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = com.soltetec.newstar.databinding.FragmentNewTrendBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val argumentStock: Stock? = it.getParcelable("key_stock")
            // A missing or null parcelable falls back to a default Stock so the delegates still
            // have one to build from.
            stock = argumentStock ?: Stock()
        }
        setupProgressListener()
        bindModules()
    }

    // Shows the empty state only once every section has reported its result.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewTrendEmptyEvent(event: DataLoadedEvent) {
        if (isNewsReady && isVideoReady && isFollowStockReady && isChaseWindReady) {
            viewBinding.progressContent.showEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickTitleRefresh(event: QuoteTitleBar.RefreshEvent) {
        viewBinding.progressContent.showProgress()
        reloadAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        viewBinding.progressContent.showProgress()
        reloadAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkDisConnectEvent(event: NetworkUnavailableEvent) {
        viewBinding.progressContent.showError()
    }

    /**
     * Unregistering here means refresh, network and data-loaded events sent while hidden are not
     * received; the follow-stock rotation is paused alongside.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        followStockDelegate.pauseRotation()
        EventBusHelper.unregister(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBusHelper.register(this)
        followStockDelegate.resumeRotation()
    }

    /**
     * Unbinds only the delegates that report being bound, so a first call or a repeat does not
     * unbind twice, then binds all four again.
     */
    private fun reloadAll() {
        if (chaseWindDelegate.isBound()) {
            chaseWindDelegate.unbindView()
        }
        if (newsDelegate.isBound()) {
            newsDelegate.unbindView()
        }
        if (videoDelegate.isBound()) {
            videoDelegate.unbindView()
        }
        if (followStockDelegate.isBound()) {
            followStockDelegate.unbindView()
        }
        bindModules()
    }

    private fun bindModules() {
        chaseWindDelegate.bindToFragment(this, viewBinding.chaseWindContainer)
        newsDelegate.bindToFragment(this, viewBinding.newsContainer)
        videoDelegate.bindToFragment(this, viewBinding.videoContainer)
        followStockDelegate.bindToFragment(this, viewBinding.stockContainer)
    }

    private fun setupProgressListener() {
        viewBinding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            // Tapping the error view retries the same full reload used by refresh, without first
            // showing progress.
            override fun onErrorClick() {
                reloadAll()
            }

            override fun onEmptyClick() {}
        })
    }

    companion object NewTrendFactory {

        fun newInstance(stockIn: Stock): NewTrendFragment {
            val fragment = NewTrendFragment()
            val args = Bundle()
            // The key must match the one read in onViewCreated.
            args.putParcelable("key_stock", stockIn)
            fragment.arguments = args
            return fragment
        }
    }
}
