/*
 * Shows the user's strategy list in a pull-to-refresh recycler view with a load-more footer, and
 * lets the user open a strategy or toggle its subscription. Row taps go to the detail screen or to
 * a members-only page, depending on the code's category and the user's access. Subscribe taps ask
 * the view model to subscribe or unsubscribe and store the direction and code in two fields. The
 * subscribeResult observer reads those fields to update the row and, after a subscribe, may show a
 * push-settings dialog. The specialList observer drives the loading, empty, error and content
 * states.
 */
package com.soltetec.newstar.module.me.myFocus

import android.view.View
import app.base.arch.onCallback
import com.nortevio.silver.R
import app.dialog7.PushSettingDialog
import ext.visible
import app.user.permission.StockCategory
import network.NetworkUtils
import androidx.core.app.NotificationManagerCompat
import app.util.ToastUtil
import app.util2.StockNavigator
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentMyStrategyListBinding
import com.soltetec.newstar.module.quote.select.special.ElroToActivity
import com.soltetec.newstar.module.quote.select.special.ElroToViewModel
import com.soltetec.newstar.module.quote.select.special.StrategyDetailActivity
import com.soltetec.newstar.module.quote.select.special.unauthorized.SpecialNotStockActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import loadmore.LoadMoreFooterView

class MyStrategyListFragment : BaseMVVMFragment<ElroToViewModel, FragmentMyStrategyListBinding>() {

    companion object {
        fun newInstance(): MyStrategyListFragment {
            return MyStrategyListFragment()
        }
    }

    /**
     * These two fields remember the last subscribe request, because the result observer gets no
     * item. A second tap before the first result arrives overwrites both.
     */
    private var subscribing = false
    private var currentCode: String = ""

    /**
     * The adapter is built on first access in initView. Its click handler calls requireContext and
     * viewModel only when a child view is tapped.
     */
    private val adapter by lazy {
        MyStrategyListAdapter().apply {
            //初始化加载更多
            setLoadMoreView(LoadMoreFooterView())
            //开启自动加载更多
            setEnableLoadMore(true)
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as SpecialStockInfo
                when (view.id) {
                    R.id.cl_main_layout -> {
                        // A code that findByCategory does not match opens the detail screen with
                        // no access check. A matched code needs SPECIAL_GOLD_STOCK access,
                        // otherwise the members-only page opens. A null code is passed on as an
                        // empty string.
                        if (ElroToActivity.SpecialCategory.findByCategory(item.code ?: "") == null) {
                            StrategyDetailActivity.start(requireContext(), item.code ?: "", "other")
                        } else if (StockNavigator.hasDiagnosisAccess(requireContext(), StockCategory.SPECIAL_GOLD_STOCK)) {
                            //判断是否有权限进入详情
                            StrategyDetailActivity.start(requireContext(), item.code ?: "", "other")
                        } else {
                            //无权限跳“仅会员可见页”
                            startActivity(SpecialNotStockActivity.createIntent(requireContext(), item.code ?: "", true))
                        }
                    }
                    R.id.tv_subscribe -> {
                        SensorsBaseEvent.onEvent("click_dingyue")
                        currentCode = item.code ?: ""
                        // The request is the opposite of the current state. A subscribed item
                        // sends 0 with subscribing false, and an unsubscribed item sends 1 with
                        // subscribing true.
                        if (item.isSubscribe) {
                            subscribing = false
                            viewModel.subscribeStrategy(item.code, 0)
                        } else {
                            subscribing = true
                            viewModel.subscribeStrategy(item.code, 1)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        viewBinding.refreshLayout.setRefreshHeader(RefreshLottieHeader(requireContext(), "MyStrategyListFragment"))
        // Pull-to-refresh and the retry button both reload the same list.
        viewBinding.refreshLayout.setOnRefreshListener { viewModel.getSpecialListData() }
        viewBinding.recyclerView.adapter = adapter
        viewBinding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {

            override fun onRetryClick() {
                viewModel.getSpecialListData()
            }

            override fun onEmptyClick() {}
        })
        // The loading state stays until the first specialList result replaces it with empty, error
        // or content.
        viewBinding.progressContent.showLoading()
    }

    /**
     * This fetches on every call, whether visible is true or false.
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        viewModel.getSpecialListData()
    }

    override fun initViewModel() {
        bindViewModel {
            specialList.observe(this@MyStrategyListFragment) {
                it.onCallback {
                    onSuccess {
                        viewBinding.refreshLayout.finishRefresh()
                        // Null or empty data shows the empty state and leaves the adapter's
                        // previous rows in place.
                        if (it.data.isNullOrEmpty()) {
                            viewBinding.progressContent.showEmpty()
                        } else {
                            // The load-end view is looked up by id under this fragment's root and
                            // made visible before the new rows are set.
                            viewBinding.root.findViewById<View>(com.hyphenate.im.R.id.load_more_load_end_view).visible()
                            viewBinding.progressContent.showContent()
                            adapter.setNewData(it.data)
                        }
                    }
                    onError {
                        viewBinding.progressContent.showError()
                    }
                }
            }
            subscribeResult.observe(this@MyStrategyListFragment) {
                it.onCallback {
                    onSuccess {
                        // The remembered direction and code choose which row changes and how. The
                        // dialog appears only after a successful subscribe while app notifications
                        // are disabled.
                        adapter.updateSubscribeStatus(subscribeStatus = subscribing, strategyCode = currentCode)
                        if (subscribing && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                            val dialog = PushSettingDialog(requireContext())
                            dialog.show()
                        }
                    }
                    onError {
                        // subscribing picks the message: a subscribe failure or an unsubscribe
                        // failure.
                        if (subscribing) {
                            ToastUtil.showToast("订阅失败，请稍候重试")
                        } else {
                            ToastUtil.showToast("取订失败，请稍候重试")
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
