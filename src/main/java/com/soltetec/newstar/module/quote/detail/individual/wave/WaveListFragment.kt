/*
 * Shows a vertical list of wave records, each row giving time, stock name, action and change as
 * text. onViewCreated sets up the RecyclerView and attaches an adapter that copies the four fields
 * of each record into its row views. It then hands the adapter a fixed list built in code, so no
 * presenter or network call supplies the rows.
 */
package com.soltetec.newstar.module.quote.detail.individual.wave

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import wave.Wave as WaveRecord
import app.base.arch.BaseRxPresenter
import kotlinx.android.synthetic.main.fragment_wave_list.*

class WaveListFragment : NBBaseFragment<BaseRxPresenter<*, *>>() {
    override fun getLayoutResource(): Int = R.layout.fragment_wave_list
    // Created in onViewCreated and null before then, which is why the later access forces it
    // non-null.
    private var adapter: BaseQuickAdapter<WaveRecord, BaseViewHolder>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter =
            object : BaseQuickAdapter<WaveRecord, BaseViewHolder>(R.layout.individual_wave_list_item) {
                override fun convert(helper: BaseViewHolder, item: WaveRecord?) {
                    // A null record throws here because item is forced non-null, and the following
                    // lines rely on that same check.
                    helper.getView<TextView>(com.hyphenate.im.R.id.tv_time).text = item!!.time
                    helper.getView<TextView>(R.id.tv_stock_name).text = item.name
                    helper.getView<TextView>(R.id.tv_action).text = item.action
                    helper.getView<TextView>(R.id.tv_change).text = item.change
                }
            }
        rc.adapter = adapter
        // Eleven identical records. setNewData replaces any earlier list, so every view creation
        // starts again from these rows.
        val mockData = listOf(
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%"),
            WaveRecord("13:00", "博天环境", "猛烈打压", "3%")
        )
        adapter!!.setNewData(mockData)
    }

}
