package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/**
 * A MultiType binder for one item type, registered on a MultiTypeAdapter: subclasses create the
 * row's holder in [createViewHolder] and fill it in [convert].
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun convert(holder: VH, item: T)

    final override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        createViewHolder(inflater, parent)

    final override fun onBindViewHolder(holder: VH, item: T) {
        convert(holder, item)
    }
}
