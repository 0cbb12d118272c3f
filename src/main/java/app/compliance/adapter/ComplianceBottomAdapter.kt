/*
 * Adapts a list of String items to RecyclerView rows built from
 * BaseRecyclerItemComplianceBottomBinding, with inflation and binding hooks supplied to
 * BaseBindingAdapter.
 */
package app.compliance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import app.ui.viewholder.BindingViewHolder
import com.soltetec.newstar.base.databinding.BaseRecyclerItemComplianceBottomBinding

class ComplianceBottomAdapter : BaseBindingAdapter<String, BaseRecyclerItemComplianceBottomBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BaseRecyclerItemComplianceBottomBinding {
        // The false attach flag leaves adding the row view to the parent to RecyclerView, while
        // the parent's layout params still apply.
        return BaseRecyclerItemComplianceBottomBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BaseRecyclerItemComplianceBottomBinding>, item: String) {
    }
}
