/*
 * RecyclerView adapter that holds a list of items, optionally followed by one footer row. It
 * builds item views by reflectively calling the static inflate of the ViewBinding type named in
 * the subclass's generic superclass. Subclasses supply only onBindItem, and the footer is never
 * bound. The last created binding is kept for getContext, which therefore needs one item view
 * created first.
 */
package ts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import java.lang.reflect.ParameterizedType

/**
 * @description 基于 ViewBinding 泛型参数创建条目视图的适配器
 */

abstract class BaseBindingAdapter<T, VB : androidx.viewbinding.ViewBinding> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
    }

    private var binding: VB? = null

    private var items: MutableList<T> = mutableListOf()

    private var hasFooter = false

    val data: List<T>
        get() = items

    override fun getItemCount(): Int {
        // The footer counts only when items exist: 3 items give 4 rows with the footer at 3, and
        // no items give 0 rows.
        return if (hasFooter && items.size > 0) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasFooter && position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_FOOTER) return

        (holder as BindingViewHolder).binding.let {
            onBindItem(it as VB, items[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            val footerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.focus_footer_view_no_line, parent, false)
            return FooterViewHolder(footerView)
        }
        // Overwrites the held binding each time, so it always refers to the most recently created
        // item view.
        binding = inflateBinding(parent)
        return BindingViewHolder(binding!!)
    }

    protected abstract fun onBindItem(viewBinding: VB, item: T, position: Int)

    /**
     * 通过泛型参数中的 ViewBinding 类型反射调用其 inflate 方法
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(parent: ViewGroup): VB {
        // The runtime class's direct superclass must name concrete classes as type arguments; a
        // type variable there fails the Class cast. The first argument assignable to androidx.viewbinding.ViewBinding is
        // used.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        (type.firstOrNull { androidx.viewbinding.ViewBinding::class.java.isAssignableFrom(it as Class<*>) }?.let {
            // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup,
            // boolean). The primitive boolean class is required for the lookup to match, and a
            // null receiver suits a static call.
            val method = (it as Class<*>).getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            method.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        } as VB).let { return it }
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    protected fun getContext(): Context {
        return binding?.root?.context!!
    }

    /**
     * 清除数据
     */
    fun clearData() {
        if (items.isNotEmpty()) {
            // A fresh list replaces the held one, so a list given to setData is not cleared.
            items = mutableListOf()
            notifyDataSetChanged()
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: List<T>) {
        // An empty input replaces the held list with a new empty one, leaving a list handed in by
        // an earlier call untouched.
        if (data.isEmpty()) {
            items = mutableListOf()
        } else {
            // The caller's list is kept as is, not copied, so later changes to it show through
            // data.
            items = data as MutableList<T>
        }
        notifyDataSetChanged()
    }

    /**
     * 显示表格尾部UI
     */
    fun showFooter() {
        val shown = hasFooter
        hasFooter = true
        // Inserts the footer row at position items.size only on the first call with items present;
        // e.g. 5 items inserts at 5.
        if (!shown && items.isNotEmpty()) notifyItemInserted(items.size)
    }
}
