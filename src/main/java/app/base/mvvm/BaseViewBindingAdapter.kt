/*
 * Holds the item list for a RecyclerView whose rows are ViewBinding objects. onCreateViewHolder
 * inflates the subclass's binding type by reflection and wraps it in a BaseViewHolder2.
 * onBindViewHolder then passes that binding, with the item at its position, to the subclass's
 * bindItem. The binding field keeps only the most recently created binding, and the context
 * property reads it, so context works only after a view holder has been created.
 */
package app.base.mvvm

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder2>() {

    private var items: MutableList<T> = mutableListOf()

    protected var binding: VB? = null

    fun getData(): List<T> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(data: List<T>) {
        items.addAll(data)
        // The new items start at the old size; e.g. 5 items plus 3 added gives an inserted range
        // starting at 5 with count 3.
        notifyItemRangeInserted(items.size - data.size, data.size)
    }

    fun clearItems() {
        if (items.isNotEmpty()) {
            items = mutableListOf()
            notifyDataSetChanged()
        }
    }

    // Inflates the binding type argument of the subclass through its static inflate method
    @Suppress("UNCHECKED_CAST")
    private fun createBinding(parent: ViewGroup): VB {
        // Requires the concrete adapter to extend this class directly with plain class type
        // arguments, or the casts here fail.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        var binding: VB? = null
        for (type in types) {
            val clazz = type as Class<*>
            if (ViewBinding::class.java.isAssignableFrom(clazz)) {
                val m = clazz.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                )
                binding = m.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
                break
            }
        }
        // Throws if no type argument is a ViewBinding class.
        return binding!!
    }

    protected fun getContext4(): Context = this.binding?.root?.context!!

    // Kotlin callers read the same context as a property.
    protected val context: Context
        get() = getContext4()

    protected abstract fun bindItem(viewBinding: VB, item: T, position: Int)

    protected open fun bindItemWithPayloads(viewBinding: VB, item: T, position: Int, payloads: MutableList<Any>) {}

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        bindItem(holder.binding as VB, items[position], position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // super calls the two-argument onBindViewHolder, so bindItem runs first and
        // bindItemWithPayloads follows on every bind, with or without payloads.
        bindItemWithPayloads(holder.binding as VB, items[position], position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        binding = createBinding(parent)
        return BaseViewHolder2(binding!!)
    }

    /**
     * 数据替换，去掉 notifyItemRemove、notifyItemInserted
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<T>) {
        if (data.isEmpty()) {
            this.items = mutableListOf()
        } else {
            // The list is stored by reference, not copied, so addItems changes the caller's list.
            this.items = data as MutableList<T>
        }
        notifyDataSetChanged()
    }
}
