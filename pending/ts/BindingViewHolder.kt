package ts

import androidx.recyclerview.widget.RecyclerView

/**
 * The binding's root view becomes this holder's item view.
 */
open class BindingViewHolder(
    val binding: x0.a_2
) : RecyclerView.ViewHolder(binding.root)
