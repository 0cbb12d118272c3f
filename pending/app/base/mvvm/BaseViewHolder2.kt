package app.base.mvvm

import androidx.recyclerview.widget.RecyclerView
import x0.a_2

open class BaseViewHolder2 : RecyclerView.ViewHolder {

    val binding: a_2

    /**
     * The binding's root becomes the item view, and the binding is kept for rebinding.
     */
    constructor(viewBinding: a_2) : super(viewBinding.root) {
        binding = viewBinding
    }
}
