/*
 * Binds each AlneLorDataS group as a row with a title and a nested five-column grid of icons. The
 * grid uses a BaseRecyclerAdapter that hands AlneLorDataItem cells to EditAlneLorAdapter. That
 * adapter receives the same targetList and listener this adapter was built with.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import adapter.BaseRecyclerAdapter
import app.base.binding.BaseBindingAdapter
import app.home2.getIconByType
import app.ui.viewholder.BindingViewHolder
import com.soltetec.newstar.databinding.RecyclerviewItemEditAlneLorBinding
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import com.sina.ggt.httpprovider.data.home.AlneLorDataS
import home.AlneLorActionListener
import home.replaceAll

class AlneLorAdapter(
    private val targetList: MutableList<AlneLorDataItem>,
    val listener: AlneLorActionListener,
) : BaseBindingAdapter<AlneLorDataS, RecyclerviewItemEditAlneLorBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RecyclerviewItemEditAlneLorBinding>, item: AlneLorDataS) {
        // A new delegate adapter is built on every bind, so a recycled row never keeps the
        // previous group's icon adapter; the delegate is registered before data is handed over by
        // replaceAll.
        val iconDelegateAdapter = BaseRecyclerAdapter()
        iconDelegateAdapter.register(AlneLorDataItem::class.java, EditAlneLorAdapter(targetList, listener))
        holder.binding.apply {
            // A null positionType is passed to getIconByType as an empty string.
            title.text = getIconByType(item.positionType.orEmpty())
            editItemRecyclerView.layoutManager = GridLayoutManager(root.context, 5)
            editItemRecyclerView.adapter = iconDelegateAdapter
            // A null iconList is forwarded to replaceAll as null.
            iconDelegateAdapter.replaceAll(item.iconList?.toMutableList())
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup): RecyclerviewItemEditAlneLorBinding {
        return RecyclerviewItemEditAlneLorBinding.inflate(layoutInflater, viewGroup, false)
    }
}
