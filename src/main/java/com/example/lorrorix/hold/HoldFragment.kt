/*
 * Shows held positions and totals inside a pull-to-refresh scroll view, with loading handed to a
 * HoldPositionFragment object that is created only once the view exists. onCreate reads the
 * arguments set by newInstance, and onViewCreated then builds the view and the presenter. The
 * presenter calls back with a title for both sort headers and with four totals for updateSummary.
 * Its data is started again by onUserVisible and released by onUserInvisible and onDestroyView,
 * and holdListener ends the refresh animation.
 */
package com.example.lorrorix.hold

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import app.dialog.PromptOrderDialog
import app.ext.setDebouncedClick
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.simulate.share.formatPrice
import app.simulate2.SimulateServiceProxy
import com.nortevio.mvp.frameworks.LazyFragment
import com.example.lorrorix.R
import kotlinx.android.synthetic.main.fragment_hold.*
import mvp.HoldPositionFragment
import lorrorix.position.SimulatePositionAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.math.BigDecimal
import presenter.BasePresenter2

/**
 * 持仓记录
 */
open class HoldFragment : LazyFragment<BasePresenter2<*, *>>(), OnRefreshListener {
    /**
     * Null until initPresenter runs from onViewCreated, so every call goes through a safe call.
     */
    private var holdPresenter: HoldPositionFragment? = null
    /**
     * Replaced in onCreate by the bundle value, which is null when the key is absent; newInstance
     * always writes both keys, though weekCode may be null.
     */
    private var tradeType: String? = ""
    private var weekCode: String? = ""

    /**
     * Built on the first click only; the context!! throws if the fragment is detached by then.
     */
    private val tipDialog by lazy {
        PromptOrderDialog(context!!, getString(R.string.my_simulate_tip))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        holdPresenter?.loadData(true)
    }

    override fun getLayoutResource() = R.layout.fragment_hold

    /**
     * 初始化控件
     */
    private fun initView() {
        // The pinned copy of the header appears once the scroll passes the header's height, e.g. a
        // 300px header with scrollY 301 shows it and scrollY 300 hides it.
        fixed_hold_scrollview?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                my_hold_header_show.setVisibility(
                    if (scrollY > ll_header_view.height) View.VISIBLE else View.GONE
                )
            }
        )

        // The custom refresh header is applied only when the proxy returns one.
        SimulateServiceProxy.getTagData(requireActivity(), "HoldFragment")?.run {
            refresh_layout?.setRefreshHeader(this)
        }

        // Only pull-to-refresh is wired; there is no paging.
        refresh_layout?.setEnableLoadMore(false)
        refresh_layout?.setOnRefreshListener(this)

        // Must run after the view exists, because the presenter binds to the hold_stock container
        // and the callbacks touch synthetic view fields.
        initPresenter()

        ll_user_layout.setDebouncedClick {
            tipDialog.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tradeType = it.getString("trade_type")
            weekCode = it.getString("weekCode")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        holdPresenter?.releaseResources()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        holdPresenter?.releaseResources()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        holdPresenter?.initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Chooses the id type in initPresenter: the account id for "type_simulate_trade", the device
     * id for any other value, including null.
     */
    private val isLorroRix: Boolean
        get() = tradeType == "type_simulate_trade"

    companion object {
        fun newInstance(type: String, weekCode: String? = null): HoldFragment {
            val fragment = HoldFragment()
            val args = Bundle()
            args.putString("trade_type", type)
            args.putString("weekCode", weekCode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 根据持仓的最新数据，更新页面
     */
    private fun updateSummary(
        allMoney: BigDecimal?,
        allMarking: BigDecimal?,
        allYk: BigDecimal?,
        userMoney: BigDecimal?
    ) {
        tv_all_money.setText(allMoney.formatPrice())
        tv_all_marking.setText(allMarking.formatPrice())
        tv_user_money.setText(userMoney.formatPrice())
        tv_all_yk.setText(allYk.formatPrice())
        // Sets the colour by sign: positive uses E63535, negative uses 02AC48, zero uses the
        // neutral colour, and a null total matches no branch, so the previous colour stays.
        when (allYk?.compareTo(BigDecimal.ZERO)) {
            1 -> {
                tv_all_yk.setTextColor(resources.getColor(R.color.color_E63535))
            }
            -1 -> {
                tv_all_yk.setTextColor(resources.getColor(R.color.color_02AC48))
            }
            0 -> {
                tv_all_yk.setTextColor(resources.getColor(R.color.simulate_333333))
            }
        }
    }

    /**
     * 初始化presenter
     */
    private fun initPresenter() {
        // The !! on activity and on the chosen id throws if either is null.
        holdPresenter = HoldPositionFragment(
            activity!!,
            SimulatePositionAdapter.MODE_FOLD,
            (if (isLorroRix) {
                SimulateServiceProxy.getAccountId()
            } else {
                SimulateServiceProxy.getDeviceId()
            })!!,
            {
                my_hold_header.setTitle(it)
                my_hold_header_show.setTitle(it)
            }, { allMoney, allMarking, allYk, userMoney ->
                updateSummary(allMoney, allMarking, allYk, userMoney)
            },
            tradeType = tradeType, weekCode = weekCode
        ).apply {
            // view may still be null here, in which case a null container is passed to
            // bindToFragment.
            bindToFragment(this@HoldFragment, this@HoldFragment.view?.findViewById<FrameLayout>(R.id.hold_stock))
        }
        holdPresenter?.initData()
        holdPresenter?.holdListener = {
            refresh_layout?.finishRefresh()
        }
        // Both the inline header and the pinned header send the same sort parameters to the one
        // presenter.
        my_hold_header.setListener { sortType, sortStatus ->
            holdPresenter?.setSortParams(sortType, sortStatus)
        }
        my_hold_header_show
            .setListener { sortType, sortStatus ->
                holdPresenter?.setSortParams(sortType, sortStatus)
            }
    }
}
