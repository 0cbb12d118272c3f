package quoteadapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.QuoteAlarm
import com.soltetec.newstar.module.quote.detail.hkus.adapter.ItemAbnormalPlateAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The quote alarm (异动) timeline: one row per alarm with its time, the instrument that moved
 * and, below, its related stocks grouped by kind (ItemAbnormalPlateAdapter). A tap selects the
 * row and reports it to the OnAlarmSelectListener. singleColumn lays the related stocks out in
 * one column (the compact index page) instead of three.
 */
class AbnormalAdapter(private val singleColumn: Boolean) :
    BaseQuickAdapter<QuoteAlarm, BaseViewHolder>(R.layout.item_quote_abnormal, ArrayList()) {

    interface OnAlarmSelectListener {
        fun onAlarmSelected(quoteAlarm: QuoteAlarm)
    }

    private var onAlarmSelectListener: OnAlarmSelectListener? = null

    fun setOnAlarmSelectListener(listener: OnAlarmSelectListener?) {
        onAlarmSelectListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: QuoteAlarm) {
        // AlarmTime is in milliseconds, e.g. 1700000000000 shows as its HH:mm.
        helper.setText(R.id.tv_alarm_time, SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(item.AlarmTime)))
        helper.setText(R.id.tv_alarm_name, item.prodName ?: "--")
        helper.getView<TextView>(R.id.tv_alarm_name).isSelected = item.isSelected
        helper.itemView.isSelected = item.isSelected

        val recyclerView = helper.getView<RecyclerView>(R.id.rv_alarm_plates)
        val kinds = item.alarmStockObjectList
        if (kinds.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            // The nested adapter is created once per row view and refilled on rebinding.
            val plateAdapter = recyclerView.adapter as? ItemAbnormalPlateAdapter
                ?: ItemAbnormalPlateAdapter().also {
                    it.setSingleColumn(singleColumn)
                    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.adapter = it
                }
            plateAdapter.setNewData(kinds)
        }

        helper.itemView.setOnClickListener {
            data.forEach { it.isSelected = it === item }
            notifyDataSetChanged()
            onAlarmSelectListener?.onAlarmSelected(item)
        }
    }
}
