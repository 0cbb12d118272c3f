/*
 * Shows three quotes in a three-column grid inside a lazily loaded fragment. setQuoteList keeps
 * the full list and hands the adapter only its first three entries, in a fixed order. Tapping a
 * child view of a cell opens the detail screen for that quote, with the whole stored list passed
 * along. show and hide switch the root view's visibility.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.adapters.TopWelmeVanAdapter
import app.quote.componentsToStocks
import presenter.BasePresenter2
import quotes.SimpleQuote
import app.util2.StockUtils

class TopWelmeVanFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {

        fun newInstance(): TopWelmeVanFragment {
            return TopWelmeVanFragment()
        }
    }

    private val adapter by lazy {
        TopWelmeVanAdapter()
    }

    private var quoteList: List<SimpleQuote>? = null

    override fun getLayoutResource(): Int {
        return R.layout.fragment_top_hot_stock;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView(view)
        setupListeners()
    }

    private fun setupListeners() {

    }

    private fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        // Three columns fit the three cells from setQuoteList on one row.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val stock = StockUtils.toStock(adapter.getItem(position))
            // The detail screen gets every stored quote, not just the three shown. This lets it
            // move beyond the grid.
            startActivity(QuotationDetailActivity.buildIntentWithList(requireContext(), stock, componentsToStocks(quoteList), "other"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun show() {
        view?.visibility = View.VISIBLE
    }

    fun hide() {
        view?.visibility = View.GONE
    }

    fun setQuoteList(quoteList : List<SimpleQuote>) {
        this.quoteList = quoteList
        // The caller must pass at least three quotes, or indexing throws
        // IndexOutOfBoundsException. For example, [A, B, C, D] shows as B, A, C, and D is only
        // kept for the detail screen.
        adapter.setNewData(listOf(quoteList[1], quoteList[0], quoteList[2]));
    }
}
