/*
 * Bare holder; NormeToAdapter binds views from itemView in convert.
 */
package normeto

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NormeToViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
