/*
 * Shows stock rows and holds back data refreshes while the list scrolls or a row is being held. A
 * deferred list waits in pendingData. Both the scroll listener added in init and the per-row touch
 * listener try to apply it once the list is idle and untouched. Only the newest deferred list is
 * kept, and clear discards it.
 */
package app.quote.list

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog8.ViewHolder
import app.stockitem.StockViewHolder
import app.theme.ThemeProvider
import com.nortevio.silver.R
import com.lorneza.data.Stock

class QuoteListAdapter(recycleView: RecyclerView, private val themeResource: ThemeProvider) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Starts at 0, the value of SCROLL_STATE_IDLE.
     */
    private var scrollState = 0
    /**
     * True after ACTION_DOWN or ACTION_MOVE on a row, and false after any other action, such as
     * ACTION_UP or ACTION_CANCEL.
     */
    private var touching = false
    private var pendingRefresh = false
    private var pendingData: List<Stock> = emptyList()

    var data: List<Stock> = emptyList()
        private set

    /**
     * Refreshes at once when idle and untouched, otherwise defers the refresh until scrolling stops.
     */
    fun updateData(list: List<Stock>) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !touching) {
            data = list
            notifyDataSetChanged()
        } else {
            pendingData = list
            pendingRefresh = true
        }
    }

    init {

        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
                flushPendingRefresh()
            }
        })
    }

    private fun flushPendingRefresh() {
        // Lifting a finger during a fling does not flush yet; the later change to the idle state
        // does.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && pendingRefresh && !touching) {
            data = pendingData
            notifyDataSetChanged()
            pendingRefresh = false
        }
    }

    override fun getItemCount(): Int = data.size

    fun clear() {
        data = emptyList()
        // Dropping the pending flag keeps a deferred list from appearing after the clear.
        pendingRefresh = false
        notifyDataSetChanged()
    }

    private var stockClickListener: ((Stock?) -> Unit)? = null

    override fun onBindViewHolder(viewholder: ViewHolder, position: Int) {
        val holder = viewholder as StockViewHolder
        holder.bind(data[position])
        holder.itemView?.setOnTouchListener { view, event ->
            this@QuoteListAdapter.onItemTouch(
                view, event
            )
        }
        holder.setBottomLineHidden(position == itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quote_list, parent, false)
        // The listener is captured when the holder is created, so setStockClickListener must run
        // before rows are created for it to reach them.
        return StockViewHolder(view, stockClickListener, themeResource)
    }

    private fun onItemTouch(view: View, event: MotionEvent): Boolean {
        touching = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
        flushPendingRefresh()
        // Returning false leaves the event unconsumed, so normal clicks and scrolling still
        // happen.
        return false
    }

    fun setStockClickListener(listener: ((Stock?) -> Unit)?) {
        this.stockClickListener = listener
    }

}
