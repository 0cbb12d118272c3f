/*
 * A load-more footer for the SmartRefresh layout that inflates one layout and shows either its
 * loading view or its end-of-list view. The noMoreData flag decides which one; setNoMoreData
 * changes it, and every refresh-state change applies it again.
 */
package com.soltetec.newstar.base.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.soltetec.newstar.base.R
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import app.ext.setVisibleWhen
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

class CommonLoadMoreFooter @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : InternalAbstract(context, attrs, defStyleAttr), RefreshFooter {

    private var loadEndView: View
    private val loadingView: LinearLayout
    private var noMoreData = false
    var mRootView: View? = null

    init {
        mRootView = LayoutInflater.from(context).inflate(R.layout.nb_common_load_more_view, this, true)
        // The !! throws at construction if the inflated layout lacks either id.
        loadEndView = findViewById(R.id.load_more_load_end_view)!!
        loadingView = findViewById(R.id.load_more_loading_view)!!
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        updateFooterVisibility(noMoreData)
    }

    /**
     * Views are updated only when the flag actually changes; returning true reports that the
     * footer handles the no-more-data state.
     */
    override fun setNoMoreData(noMore: Boolean): Boolean {
        if (noMoreData != noMore) {
            noMoreData = noMore
            updateFooterVisibility(noMore)
        }
        return true
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Milliseconds the layout waits before finishing: 1500 when there is no more data so the
        // end message stays visible, otherwise 200.
        return if (noMoreData) 1500 else 200
    }

    override fun getView(): View {
        return mRootView!!
    }

    fun updateFooterVisibility(finish: Boolean) {
        loadingView.setVisibleWhen(!finish)
        loadEndView.setVisibleWhen(finish)
    }
}
