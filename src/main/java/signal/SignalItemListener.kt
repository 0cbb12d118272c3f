package signal

import com.sina.ggt.httpprovider.data.aisignal.FormSignalItemBean

/** Told which signal item the chart's highlight line is on. */
fun interface SignalItemListener {
    fun onSelected(item: FormSignalItemBean?)
}
