/*
 * Shows a list of stocks in a RecyclerView whose adapter is wrapped by a footer adapter, under a
 * sort header (oshw) that expands or collapses with a top shadow as the list scrolls. Callers push
 * data through setStockList, which switches the content or empty state (pc) and hands the stocks
 * to the presenter, and the presenter answers through onStocksLoaded, which fills the list adapter
 * on the UI thread. The footer row offers login or account opening, and it is shown only when the
 * caller asks for it and the user has not opened an account. Sort selections from the header are
 * forwarded to the presenter.
 */
package com.soltetec.newstar.module.subject.stock

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nortevio.mvp.framework.model.LiveHallModel
import com.lorneza.data.Stock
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
import com.soltetec.newstar.support.widget.FooterAdapter
import kotlinx.android.synthetic.main.fragment_subject_stock.*

class SubjectStockFragment : NBLazyFragment<SubjectStockPresenter>(), OptionalTabClickListener, SubjectStockView {

    private var stockAdapter: SubjectStockAdapter? = null
    var footerAdapter: FooterAdapter? = null
        private set
    private var footView: View? = null
    private var showFootView: Boolean = false
    private var stockList: ArrayList<Stock> = arrayListOf()
    // Forwards every full data change of stockAdapter to footerAdapter so the wrapping adapter
    // redraws too; it is registered in addFootView.
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            footerAdapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutResource(): Int = R.layout.fragment_subject_stock

    override fun createPresenter(): SubjectStockPresenter = SubjectStockPresenter(LiveHallModel(), this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // activity!! throws if the fragment is detached; the recycler and footer adapters exist
        // only after this call, so the footer logic depends on it.
        initRecycler(activity!!)
        oshw.setup()
    }

    private fun setupTabs() {
        oshw.setTabClickListener(this)
    }

    private fun updateAdapter(stocks: ArrayList<Stock>) {
        stockAdapter?.setData(stocks)
    }

    // The flag is stored before updateFootView reads it; an empty list only shows the empty state
    // and leaves the adapter and footer as they were.
    fun setStockList(stocks: ArrayList<Stock>, showFootView: Boolean) {
        this.showFootView = showFootView
        stockList = stocks
        if (stocks.isNotEmpty()) {
            pc.showContent()
            presenter.updateStocks(stocks)
            updateFootView()
        } else {
            pc.showEmpty()
        }
    }

    override fun onStocksLoaded(data: List<Stock>?) {
        // The update runs on the activity's main thread and is dropped when the fragment has no
        // activity.
        activity?.runOnUiThread { updateAdapter(data as ArrayList<Stock>) }
    }

    private fun addFootView() {
        val inflate = LayoutInflater.from(activity!!)
        // Inflated without a parent, so the footer row's layout params come from the adapter that
        // hosts it.
        footView = inflate.inflate(R.layout.item_gg_tab_foot_view, null)
        val footViewTv: TextView? = footView?.findViewById(R.id.item_gg_foot_tv)
        footViewTv?.text = ActionFootHelper.createFootText(activity!!, object : ActionFootHelper.NotificationHintListener {
            override fun onClick() {
                openAccountOrLogin()
            }
        })
        footViewTv?.movementMethod = LinkMovementMethod.getInstance()
        // footerAdapter wraps stockAdapter, so stockAdapter must already exist, which initRecycler
        // ensures by creating it first.
        footerAdapter = FooterAdapter(stockAdapter)
        stockAdapter?.registerAdapterDataObserver(adapterObserver)
    }

    // Re-evaluates the footer, for example after the user's account state has changed, and redraws
    // the list.
    override fun onRefresh() {
        updateFootView()
        footerAdapter?.notifyDataSetChanged()
    }

    private fun updateFootView() {
        val userHelper = UserHelper.getInstance()
        // The footer is removed once an account is opened or when the caller disabled it;
        // otherwise it is added only while footerCount is 0, so repeated calls never add it twice.
        if (userHelper.hasOpenedAccount() || !showFootView) {
            footerAdapter?.removeFooter()
        } else {
            footerAdapter?.footerCount()?.let {
                if (it == 0) {
                    footerAdapter?.addFooter(footView)
                }
            }

        }
    }

    override fun onOpenAccount() {
        FdzqAccountHelper.openAccount(activity as NBBaseActivity?)
    }

    override fun onSortSelected(sortType: QuoteSortType) {
        presenter.sortStocks(sortType)
    }

    override fun onSortStateChanged(sortType: QuoteSortType) {
        oshw.setCurrentTitleBarRaiseAndDownState(sortType)
    }

    override fun onSortReset(sortType: QuoteSortType) {
    }

    // Users who are not logged in go to login with the "other" source tag, and logged-in users go
    // straight to account opening.
    private fun openAccountOrLogin() {
        val userHelper = UserHelper.getInstance()
        if (!userHelper.isLogin) {
            LoginNavigator.getInstance().login(activity, "other")
        } else {
            FdzqAccountHelper.openAccount(activity as NBBaseActivity?)
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecycler(context: FragmentActivity) {
        frv_stock?.layoutManager = LinearLayoutManager(context)
        stockAdapter = SubjectStockAdapter(this)
        stockAdapter?.setOnItemClickListener({
            // Opens the quote detail screen for the clicked item.
            activity?.startActivity(QuotationDetailActivity.newIntent(activity!!, it))
        })
        addFootView()
        // The RecyclerView shows footerAdapter rather than stockAdapter, so the footer row appears
        // after the stock rows.
        frv_stock.adapter = footerAdapter
        frv_stock.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                handleScroll(dy)
            }
        })
    }

    // A scroll with dy of 0 is ignored; whenever the list is away from the top it shows the shadow
    // and expands, and at the top it does so only while scrolling down with more content below,
    // e.g. at the top with dy of -10 it hides the shadow and collapses.
    private fun handleScroll(dy: Int) {
        if (dy != 0 && frv_stock != null) {
            val canScrollDown = frv_stock.canScrollVertically(1)
            val canScrollTop = frv_stock.canScrollVertically(-1)
            when {
                canScrollDown && canScrollTop -> {
                    showTopShadow()
                    expandHeader()
                }
                !canScrollDown && canScrollTop -> {
                    showTopShadow()
                    expandHeader()
                }
                canScrollDown && dy > 0 -> {
                    showTopShadow()
                    expandHeader()
                }
                else -> {
                    if (!canScrollDown || dy <= 0) {
                        hideTopShadow()
                        collapseHeader()
                    }
                }
            }
        }
    }

    private fun expandHeader() {
        oshw?.expand()
    }

    private fun collapseHeader() {
        oshw?.collapse()
    }

    private fun showTopShadow() {
        top_shadow?.visibility = View.VISIBLE
    }

    private fun hideTopShadow() {
        // INVISIBLE keeps the shadow's space in the layout, so hiding it does not shift the views
        // around it.
        top_shadow?.visibility = View.INVISIBLE
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
