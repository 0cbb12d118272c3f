package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType

/**
 * RecyclerView adapter that inflates one row layout for every item and hands each row to convert;
 * a click on a row reaches the OnItemClickListener with the row's position.
 */
abstract class MsbRvAdapter<VH : MsbViewHolder, T>(private val layoutResId: Int) : RecyclerView.Adapter<VH>() {

    /** The items shown, in order. */
    var data: MutableList<T> = ArrayList()
        private set

    private var itemClickListener: OnItemClickListener? = null
    private var recyclerView: RecyclerView? = null

    /** Binds one item to its row; data is null when the position has no item. */
    abstract fun convert(holder: VH, data: T?)

    /** Replaces the items and redraws the list. */
    fun setNewData(items: MutableList<T>?) {
        data = items ?: ArrayList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = createHolder(view)
        view.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener?.onItemClick(it, recyclerView, position)
            }
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    private fun createHolder(view: View): VH {
        var cls: Class<*>? = javaClass
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType && type.rawType == MsbRvAdapter::class.java) {
                val arg = type.actualTypeArguments[0]
                if (arg is Class<*> && MsbViewHolder::class.java.isAssignableFrom(arg)) {
                    try {
                        val constructor = arg.getDeclaredConstructor(View::class.java)
                        constructor.isAccessible = true
                        return constructor.newInstance(view) as VH
                    } catch (e: ReflectiveOperationException) {
                    }
                }
                break
            }
            cls = cls.superclass
        }
        return MsbViewHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, data.getOrNull(position))
    }

    override fun getItemCount(): Int = data.size

    /** Told which row was clicked. */
    abstract class OnItemClickListener {
        open fun onItemClick(view: View?, parent: RecyclerView?, position: Int) {
        }
    }
}
