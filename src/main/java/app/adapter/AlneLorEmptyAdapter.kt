/*
 * Renders an AlneLorEmpty item as a blank row that only takes up vertical space: each bind sets
 * the root view's height to the item's emptyHeight.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.base.binding.BaseBindingAdapter
import app.ui.viewholder.BindingViewHolder
import com.soltetec.newstar.databinding.RecyclerviewItemEditAlneLorEmptyBinding
import com.sina.ggt.httpprovider.data.home.AlneLorEmpty

class AlneLorEmptyAdapter : BaseBindingAdapter<AlneLorEmpty, RecyclerviewItemEditAlneLorEmptyBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RecyclerviewItemEditAlneLorEmptyBinding>, item: AlneLorEmpty) {
        holder.binding.apply {
            // The cast to RecyclerView.LayoutParams relies on the root being inflated against the
            // RecyclerView parent in createBinding.
            root.updateLayoutParams<RecyclerView.LayoutParams> {
                height = item.emptyHeight
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
    ): RecyclerviewItemEditAlneLorEmptyBinding {
        return RecyclerviewItemEditAlneLorEmptyBinding.inflate(layoutInflater, viewGroup, false)
    }
}
