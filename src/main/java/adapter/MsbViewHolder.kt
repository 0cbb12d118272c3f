package adapter

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of MsbRvAdapter: finds views of the row by id and keeps them for the next bind.
 */
open class MsbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /** The row's view with this id, or null when the row has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T? {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            if (view != null) views.put(id, view)
        }
        return view as T?
    }

    /** Sets the text of the row's TextView with this id; does nothing when there is none. */
    fun setText(id: Int, text: CharSequence?): MsbViewHolder {
        getView<TextView>(id)?.text = text
        return this
    }
}
