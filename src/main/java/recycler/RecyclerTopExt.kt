package recycler

import androidx.recyclerview.widget.RecyclerView

/** Receiver form of stare.ui.isAtTop: the list shows its first row at the top. */
fun RecyclerView.isAtTop(): Boolean = stare.ui.isAtTop(this)
