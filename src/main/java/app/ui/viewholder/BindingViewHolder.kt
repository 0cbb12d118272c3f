/*
 * Holds a view binding so adapters can reach its views; the item view is the binding's root.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
