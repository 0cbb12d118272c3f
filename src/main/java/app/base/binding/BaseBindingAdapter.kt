/*
 * Base multitype delegate that builds each row's view holder from a view binding the subclass
 * supplies.
 */
package app.base.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewDelegate
import app.ui.viewholder.BindingViewHolder

/**
 * 基础ViewBind适配器
 */
abstract class BaseBindingAdapter<T, V : ViewBinding>() :
    ItemViewDelegate<T , BindingViewHolder<V>>() {

    /**
     * Subclasses inflate the row's binding here with the given inflater and parent.
     */
    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): V

    /**
     * Final, so every subclass goes through createBinding and each holder only wraps that binding.
     */
    final override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<V> {
        val inflater = LayoutInflater.from(context)
        val binding = createBinding(inflater, parent)
        return BindingViewHolder(binding)
    }
}
