/*
 * Holds a ViewBinding and uses its root as the row's view.
 */
package ts

import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder(
    val binding: androidx.viewbinding.ViewBinding
) : RecyclerView.ViewHolder(binding.root)
