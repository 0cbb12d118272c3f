package com.belromex.view.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.soltetec.android.widget.R

/**
 * Shows one of three state views (loading, empty, error) in place of content. Each state view is
 * inflated from its layout on first use; the callbacks given to onEmpty/onError run once on the
 * inflated view (typically to set a retry click).
 */
class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var emptyLayout: Int = R.layout.widget_empty_view_new
    var errorLayout: Int = R.layout.widget_error_view_new
    var loadingLayout: Int = R.layout.widget_loading_view_new

    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null
    private var onEmptyBlock: (View.() -> Unit)? = null
    private var onErrorBlock: (View.() -> Unit)? = null

    fun onEmpty(block: View.() -> Unit) {
        onEmptyBlock = block
        emptyView?.let(block)
    }

    fun onError(block: View.() -> Unit) {
        onErrorBlock = block
        errorView?.let(block)
    }

    /**
     * With changeNow false the loading view is only prepared; the current state stays on screen
     * (used by retry clicks so the tapped view does not flicker away).
     */
    fun showLoading(changeNow: Boolean = true) {
        val view = loadingView ?: inflateState(loadingLayout).also { loadingView = it }
        if (changeNow) show(view)
    }

    fun showEmptyChild() {
        val view = emptyView ?: inflateState(emptyLayout).also { v ->
            emptyView = v
            onEmptyBlock?.let { v.it() }
        }
        show(view)
    }

    fun showErrorLoading() {
        val view = errorView ?: inflateState(errorLayout).also { v ->
            errorView = v
            onErrorBlock?.let { v.it() }
        }
        show(view)
    }

    private fun inflateState(layoutRes: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
        addView(view)
        view.visibility = View.GONE
        return view
    }

    private fun show(target: View) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === target) View.VISIBLE else View.GONE
        }
    }
}
