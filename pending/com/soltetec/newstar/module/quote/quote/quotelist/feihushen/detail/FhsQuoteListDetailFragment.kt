/*
 * Shows the stocks of one industry in a pull-to-refresh list with sortable column tabs, acting as
 * the view that a presenter drives. The industry is read from saved state or arguments, handed to
 * the presenter, and then used for the title, the initial sort tab and the footer rule. The stock
 * adapter is wrapped in a FooterAdapter, which is what the RecyclerView displays, so full-data
 * changes on the inner adapter are passed on through an observer. A footer with a clickable link
 * is kept only for users without an opened account when the industry's exchange is "HKEX".
 * Presenter callbacks switch the progress widget between content, empty and error states.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.feihushen.detail

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nortevio.ngt.refreshlayout.RefreshHeader
import com.lorneza.data.Industry
import com.lorneza.data.Stock
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.module.fdzq.FdzqAccountHelper
import app.user.UserHelper
import com.soltetec.newstar.module.me.tracking.login.LoginNavigator
import com.soltetec.newstar.module.quote.QuoteSortType
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.listener.OptionalTabClickListener
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.utils.ActionFootHelper
import com.soltetec.newstar.support.widget.CommonViewHolder
import com.soltetec.newstar.support.widget.FooterAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import kotlinx.android.synthetic.main.fragment_fhs_quote_list_detail.*

/**
 * 飞虎神 行业下股票列表
 */
class FhsQuoteListDetailFragment : NBLazyFragment<FhsQuoteListPresenter>(), FhsQuoteListView {
    private lateinit var adapter: FhsQuoteListAdapter

    // The RecyclerView's actual adapter. It stays null until createFooter runs, so updateFooter
    // changes nothing before then.
    var footerAdapter: FooterAdapter? = null
        private set
    private var footerView: View? = null

    // Only onChanged is relayed, so a full data change on the inner adapter redraws the whole
    // wrapper; item-range notifications are not passed on.
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            footerAdapter?.notifyDataSetChanged()
        }
    }
    // Assigned in initIndustry before initViews runs, because the title, tabs and footer rule all
    // read it.
    private lateinit var industry: Industry

    fun newPresenter(): FhsQuoteListPresenter = FhsQuoteListPresenter(FhsQuoteListModel(), this)

    // initIndustry must run first, since every step of initViews depends on industry.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIndustry(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        this.initProgress()
        this.initTitle()
        this.initTabs()
        this.refreshLayout.setHeaderView(RefreshHeader(activity!!))
        // Only pull-down refresh is used; the list never loads further pages.
        this.refreshLayout.setEnableLoadmore(false)
        this.refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                super.onRefresh(refreshLayout)
                presenter.refresh()
            }
        })
        this.initRecycler()
    }

    private fun initProgress() {
        progress_widget.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            override fun onErrorClick() {
            }
        })
    }

    private fun initRecycler() {
        // The stock adapter must exist before createFooter, which wraps it and registers the
        // observer on it.
        this.adapter = FhsQuoteListAdapter(rc, this)

        this.adapter.setOnStockClickListener { stock ->
            startActivity(QuotationDetailActivity.buildIntent(activity,
                stock))
        }
        this.adapter.setOnStockClickListener { stock ->
            startActivity(QuotationDetailActivity.buildIntent(activity,
                stock))
        }
        // createFooter always attaches the footer; the updateFooter call after setup removes it
        // again when the account and exchange rule says it should not show.
        createFooter()
        rc.run {
            adapter = footerAdapter
            layoutManager = LinearLayoutManager(activity!!).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A value of 0 means the first row is fully visible, so the shadow is hidden
                    // and the header is told the list is at the top. Any other value, including -1
                    // when no row is completely visible, shows the shadow.
                    val firstVisableChildPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (firstVisableChildPosition == 0) {
                        shadow_top.visibility = View.GONE
                        oshw.onListAtTop()
                    } else {
                        shadow_top.visibility = View.VISIBLE
                        oshw.onListScrolled()
                    }
                }
            })
        }
        updateFooter()
    }

    // Applies the footer rule again, for example after the account state changes, and then redraws
    // the wrapper.
    override fun refreshFooter() {
        updateFooter()
        footerAdapter?.notifyDataSetChanged()
    }

    private fun updateFooter() {
        val hasAccount = UserHelper.getInstance().hasOpenedAccount()
        // 没有开户且是港股才显示
        if (!hasAccount && industry.exchange == "HKEX") {
            // The count check keeps the same view from being added twice when this runs
            // repeatedly.
            if (footerAdapter?.getFooterCount() == 0) {
                footerAdapter?.addFooterView(footerView)
            }
        } else {
            footerAdapter?.removeFooterViews()
        }
    }

    override fun openAccount() {
        FdzqAccountHelper.openAccount(activity as NBBaseActivity?)
    }

    // The observer is registered only in createFooter, which also sets footerAdapter. A non-null
    // footerAdapter therefore means there is a registration to undo.
    override fun onDestroy() {
        super.onDestroy()
        if (footerAdapter != null) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver)
        }
    }

    /**
     * 创建列表尾部视图
     */
    private fun createFooter() {
        val inflater = LayoutInflater.from(activity!!)
        footerView = inflater.inflate(R.layout.item_gg_tab_foot_view, null)
        val footTv: TextView? = footerView?.findViewById(R.id.item_gg_foot_tv)
        // The link in the footer text leads to onLoginClick. Setting LinkMovementMethod below is
        // what makes that link respond to taps.
        footTv?.text = ActionFootHelper.createFootText(activity, object : ActionFootHelper.NotificationHintListener {
            override fun onLinkClick() {
                onLoginClick()
            }
        })
        footTv?.movementMethod = LinkMovementMethod.getInstance()
        footerAdapter = FooterAdapter(adapter as RecyclerView.Adapter<CommonViewHolder>).apply {
            addFooterView(footerView)
        }
        adapter.registerAdapterDataObserver(adapterDataObserver)
    }

    // Users who are logged out are sent to login first. Users who are logged in go straight to
    // account opening.
    private fun onLoginClick() {
        val userHelper = UserHelper.getInstance()
        if (!userHelper.isLogin()) {
            LoginNavigator.getInstance().startLogin(activity, "other")
        } else {
            FdzqAccountHelper.openAccount(activity as NBBaseActivity?)
        }
    }

    override fun getLayoutResource(): Int = R.layout.fragment_fhs_quote_list_detail

    override fun createPresenter(): FhsQuoteListPresenter = newPresenter()

    private fun initTabs() {
        oshw.initHeader()
        // An upDown value of 1 starts the tabs on HighDown; any other value starts them on
        // DownHigh.
        oshw.setCurrentTitleBarRaiseAndDownState(if (industry.upDown.toInt() == 1) QuoteSortType.HighDown else QuoteSortType.DownHigh)
        oshw.setTabClickListener(object : OptionalTabClickListener {
            override fun onSortTabReselect(quoteSortType: QuoteSortType) {
            }

            // Reselecting the active tab does nothing; only a change of tab is passed to the
            // presenter.
            override fun onSortTabClick(quoteSortType: QuoteSortType) {
                presenter.changeSortType(quoteSortType)
            }
        })
    }

    private fun initTitle() {
        title_bar.setTitle(industry.name)
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefreshing()
    }

    override fun finishLoadMore() {
        refreshLayout?.finishRefreshing()
    }

    override fun clearData() {
        adapter.clear()
    }

    override fun setSortType(quoteSortType: QuoteSortType) {
        oshw.setCurrentTitleBarRaiseAndDownState(quoteSortType)
    }

    // Also leaves the loading or error state, so the list becomes visible after a refresh.
    override fun showStocks(data: List<Stock>?) {
        adapter.setData(data)
        progress_widget?.showContent()
    }

    // Both the error and the empty case stop any running refresh, so the header does not keep
    // spinning.
    override fun showLoadError() {
        adapter.finishLoad()
        refreshLayout?.finishRefreshing()
        progress_widget?.showError()
    }

    override fun showEmpty() {
        adapter.finishLoad()
        refreshLayout?.finishRefreshing()
        progress_widget?.showEmpty()
    }

    override fun showContent() {
        progress_widget?.showContent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that initIndustry can restore the same industry after recreation without
        // relying on the arguments.
        outState.putParcelable(KEY_INDUSTRY, industry)
    }

    private fun initIndustry(savedInstanceState: Bundle?) {
        // Saved state takes priority over the fragment arguments. The arguments!! means the
        // fragment throws if it is created without arguments and has no saved state.
        val industry: Industry = savedInstanceState?.getParcelable<Industry>(KEY_INDUSTRY) ?: arguments!!.getParcelable<Industry>(KEY_INDUSTRY)
        this.industry = industry
        presenter.setIndustry(industry)
    }

    companion object {
        private const val KEY_INDUSTRY = "key_industry"
    }
}
