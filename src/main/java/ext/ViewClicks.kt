package ext

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_MS = 1500L

/** Click handler that runs the first tap and drops taps in the following [intervalMs]. */
fun View.throttleClick(intervalMs: Long, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            block(v)
        }
    }
}

/** [throttleClick] with a 1.5 s window. */
fun View.debouncedClick(block: (View) -> Unit) = throttleClick(DEBOUNCE_MS, block)

/** Shows the view. */
fun View.visibleView() {
    visibility = View.VISIBLE
}

/** Hides the view (keeping its space) when [condition] holds, else shows it. */
fun View.invisibleWhen(condition: Boolean) {
    visibility = if (condition) View.INVISIBLE else View.VISIBLE
}
