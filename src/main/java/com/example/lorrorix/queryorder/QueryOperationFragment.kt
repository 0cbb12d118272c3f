/*
 * Shows an entry panel with three rows, for deals, orders and reset records; each row opens
 * QueryDetailActivity with query type 1, 2 or 3. The trade type and week code come from the
 * fragment arguments. The reset row is shown only for the simulated-trade type. The fragment is
 * its own debounced click handler, through the (View) -> Unit interface. Views are looked up
 * through a per-id cache that is cleared when the view is destroyed.
 */
package com.example.lorrorix.queryorder

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.mvp.frameworks.BaseFragment
import com.example.lorrorix.R
import com.example.lorrorix.queryorder.QueryDetailActivity.Companion.INTENT_TYPE
import com.example.lorrorix.queryorder.QueryDetailActivity.Companion.WEEK_CODE
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.presenter.FragmentPresenter

/**
 * 成交 委托 重置记录
 */
class QueryOperationFragment : BaseFragment<FragmentPresenter<*, *>>(), (View) -> Unit {
    var tradeType: String? = "type_simulate_trade"
    var weekCode: String? = ""
    private val cachedViews = mutableMapOf<Int, View>()


    companion object {
        // The values go into arguments so they survive fragment recreation; onCreate reads them
        // back.
        fun newInstance(type: String, weekCode: String?): QueryOperationFragment {
            val fragment = QueryOperationFragment()
            //将参数预传给fragment
            val bundle = Bundle()
            bundle.putString(INTENT_TYPE, type)
            bundle.putString(WEEK_CODE, weekCode)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_query_operation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, a missing key yields null and replaces the default value.
        arguments?.let {
            tradeType = it.getString(INTENT_TYPE)
            weekCode = it.getString(WEEK_CODE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedViewById(R.id.layout_deal) as ConstraintLayout).setDebouncedClick(this)

        (findCachedViewById(R.id.layout_delegate) as ConstraintLayout).setDebouncedClick(this)

        (findCachedViewById(R.id.layout_reset_record) as ConstraintLayout).setDebouncedClick(this)

        (findCachedViewById(R.id.layout_reset_record) as ConstraintLayout).setVisibleWhen(isLorroRix())

    }

    /**
     * Finds the clicked row by comparing view references with the cached views, so the cache must
     * still hold the current view hierarchy.
     */
    override fun invoke(v: View) {
        when {
            //成交
            v == findCachedViewById(R.id.layout_deal) as ConstraintLayout? -> {
                activity?.let {
                    // tradeType must be non-null here, or !! throws NullPointerException.
                    QueryDetailActivity.start(it, 1, tradeType!!, weekCode)
                }
            }
            //委托
            v == findCachedViewById(R.id.layout_delegate) as ConstraintLayout? -> {
                activity?.let {
                    QueryDetailActivity.start(it, 2, tradeType!!, weekCode)
                }
            }
            //重置记录
            v == findCachedViewById(R.id.layout_reset_record) as ConstraintLayout? -> {
                activity?.let {
                    QueryDetailActivity.start(it, 3, tradeType!!, weekCode)
                }
            }
        }
    }

    fun isLorroRix(): Boolean {
        return tradeType == "type_simulate_trade"
    }

    fun clearFindViewByIdCache() {
        cachedViews.clear()
    }

    /**
     * 从缓存中取控件，缓存中没有时从根布局查找并缓存
     */
    fun findCachedViewById(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            // When the fragment has no view, the method returns null without caching anything, so
            // a later call can still find the view.
            view = getView()?.findViewById(id) ?: return null
            cachedViews[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache drops views from the destroyed hierarchy; without it, a recreated
        // view would be compared against stale references and no click would match.
        clearFindViewByIdCache()
    }

}
