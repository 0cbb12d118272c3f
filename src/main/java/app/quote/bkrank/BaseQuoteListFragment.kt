/*
 * Shows a titled three-column grid of items of type T: subclasses supply the adapter and the
 * Observable that loads the list, and this class wires the view and applies results. onCreateView
 * inflates the layout, onViewCreated calls initViews to bind the header and grid, and loadData
 * subscribes to the data source and pushes each emitted list into the adapter on the main thread.
 * refreshSubscription is the only request state; it is cancelled before each reload and in
 * onDestroy. loadData reads headerView and adapter, so it has to run after initViews.
 */
package app.quote.bkrank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.support.widget.CommonTitleView
import ui.lifecycle.BaseFragment2
import app.presenter.HeadlessPresenter
import rx.Observable
import rx.Subscription
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
abstract class BaseQuoteListFragment<T> constructor(
    private val title: String,
    private val hideMoreIcon: Boolean = false
) :
    BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var headerView: CommonTitleView
    lateinit var recyclerView: RecyclerView

    private var refreshSubscription: Subscription? = null

    lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>

    open fun initViews() {
        headerView = contentView.findViewById(R.id.tv_rank_header)!!
        recyclerView = contentView.findViewById(R.id.recycler_view)!!
        headerView.setRightPicMoreShow(!hideMoreIcon)
        headerView.setTitle(title)
        headerView.setRightPicMoreAction {
            headerClickListener.invoke()
        }
        adapter = createAdapter()
        // Three columns, so six items fill two rows.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter

    }

    /**
     * Accepts null and skips subscriptions that are already unsubscribed, so it can be called
     * repeatedly on the same field.
     */
    open fun cancelSubscription(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    override fun onViewCreated(rootView: View, bundle: Bundle?) {
        super.onViewCreated(rootView, bundle)
        initViews()
    }

    override fun onDestroy() {
        cancelSubscription(refreshSubscription)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        return inflater.inflate(R.layout.delegate_quote_list_plate, container, false)
    }

    open fun loadData() {
        // Drops any earlier request first, so only the newest response reaches headerView and the
        // adapter.
        cancelSubscription(refreshSubscription)
        refreshSubscription = createDataObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<T>>() {
                override fun onNext(result: List<T>) {
                    // Hide the header when there is nothing to show
                    if (result.isEmpty()) {
                        headerView.visibility = View.GONE
                    } else {
                        headerView.visibility = View.VISIBLE
                    }
                    // Replaces the whole list, including any placeholder rows set by
                    // createAdapter.
                    adapter.setNewData(result)
                }
            })
    }

    /**
     * Lateinit: it must be assigned before the header's more icon is tapped, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerClickListener: (() -> Unit)

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun createDataObservable(): Observable<List<T>>

}
