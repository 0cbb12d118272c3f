package com.soltetec.newstar.support.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter with one row layout: subclasses fill a row in [convert]; a click or long click
 * on a row goes to the [OnItemClickListener].
 */
abstract class BaseListAdapter<T>(
    protected val context: Context,
    private val layoutId: Int,
    list: List<T>
) : RecyclerView.Adapter<CommonViewHolder>() {

    interface OnItemClickListener<T> {
        fun onItemClick(parent: ViewGroup?, view: View, item: T, position: Int)

        fun onItemLongClick(parent: ViewGroup?, view: View, item: T, position: Int): Boolean
    }

    protected val data: MutableList<T> = ArrayList(list)
    private var onItemClickListener: OnItemClickListener<T>? = null

    abstract fun convert(holder: CommonViewHolder, item: T, position: Int)

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener
    }

    /** Replaces the rows. */
    fun setNewData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        val holder = CommonViewHolder(view)
        view.setOnClickListener {
            val position = holder.adapterPosition
            if (position in data.indices) {
                onItemClickListener?.onItemClick(parent, it, data[position], position)
            }
        }
        view.setOnLongClickListener {
            val position = holder.adapterPosition
            position in data.indices &&
                onItemClickListener?.onItemLongClick(parent, it, data[position], position) == true
        }
        return holder
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        convert(holder, data[position], position)
    }
}
