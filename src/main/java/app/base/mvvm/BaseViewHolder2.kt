/*
 * Holds the ViewBinding a row was created from, with its root as the item view.
 */
package app.base.mvvm

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder2 : RecyclerView.ViewHolder {

    val binding: ViewBinding

    constructor(viewBinding: ViewBinding) : super(viewBinding.root) {
        binding = viewBinding
    }
}
