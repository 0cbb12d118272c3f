/*
 * Sets up, on the fragment's first visibility, a pull-to-refresh header, a list backed by
 * QuoteListGoldAdapter in a LinearLayoutManager, and a progress view whose retry click calls its
 * own retry.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.support.widget.HeaderRefreshView
import kotlinx.android.synthetic.main.fragment_quote_list_hj.*
import presenter.BasePresenter2

class HJQuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Assigned in initViews, so reading it before the first visible callback throws.
     */
    private lateinit var adapter: QuoteListGoldAdapter

    override fun onFirstUserVisible() {
        initViews()
        super.onFirstUserVisible()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_quote_list_hj

    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
    }

    private fun initViews() {
        refresh_layout.setRefreshHeader(HeaderRefreshView(context))
        refresh_layout.setOnRefreshListener {
        }
        adapter = QuoteListGoldAdapter().apply {
            clickListener = { _, _ -> }
        }
        // A LinearLayoutManager built with only a context lays items out vertically.
        recycler_view.setLayoutManager(LinearLayoutManager(context))
        recycler_view.adapter = adapter
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }
            // Retry is handed straight back to progress_content; the empty-state click does
            // nothing.
            override fun onRetryClick() {
                progress_content.retry()
            }
        })
    }

}
