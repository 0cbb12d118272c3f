/*
 * Base RecyclerView adapter that keeps its rows in a mutable list and leaves filling each row to
 * subclasses through convert. onCreateViewHolder gets holders from ViewHolder.obtain with the same
 * layout id for every row and records the first parent it sees. onBindViewHolder updates the
 * holder's position, attaches click and long-click handlers that forward to the optional listener,
 * and then calls convert. setData replaces the list contents in place and refreshes every row.
 */
package app.dialog8

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(
        var mContext: Context, var layoutId: Int, @set:JvmName("assignData") var data: MutableList<T>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Null until the first onCreateViewHolder call; it is passed as the parent to the listener
     * callbacks.
     */
    private var parentView: ViewGroup? = null

    val mInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = data?.size ?: 0

    private fun getPosition(holder: RecyclerView.ViewHolder): Int {
        return holder.adapterPosition
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onPositionChanged(position)
        bindClickListeners(position, holder)
        convert(holder, data[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder.obtain(
                mContext, null, parent, layoutId, -1
        )
        if (parentView == null) {
            parentView = parent
        }
        return viewHolder
    }

    abstract fun convert(holder: ViewHolder, bean: T, position: Int)

    fun setData(beanList: List<T>) {
        if (beanList.isNotEmpty()) {
            // Copying first keeps this correct when beanList is the data list itself, because
            // clear would otherwise empty it before addAll.
            val newData = ArrayList<T>().apply { this.addAll(beanList) }
            data.clear()
            data.addAll(newData)
        } else {
            data.clear()
        }
        notifyDataSetChanged()
    }

    var listener: OnItemClickListener<in T>? = null


    protected fun bindClickListeners(position: Int, holder: ViewHolder) {
        // A click reports the position captured at bind time, while a long click reads the
        // holder's adapter position at the moment of the press.
        holder.convertView.setOnClickListener {
            listener?.onItemClick(parentView, it, data[position], position)
        }

        holder.convertView.setOnLongClickListener {
            listener?.onItemLongClick(parentView, it, data[getPosition(holder)], getPosition(holder)) ?: false
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<in T>): BaseRecyclerAdapter<T> {
        this.listener = onItemClickListener
        return this
    }

    interface OnItemClickListener<T> {
        fun onItemClick(parent: ViewGroup?, view: View, item: T, position: Int)

        fun onItemLongClick(parent: ViewGroup?, view: View, item: T, position: Int): Boolean
    }

}
