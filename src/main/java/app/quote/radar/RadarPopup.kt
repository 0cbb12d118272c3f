/*
 * Shows a bubble popup holding a vertical list of RadarItem rows below its anchor. The init block
 * runs initBubble before initRecycler, so the bubble shape and the content view are set up before
 * any setData call. The lazy binding and adapter are first created inside initRecycler.
 */
package app.quote.radar

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.ColorUtils
import app.util.DpUtil
import com.hyphenate.im.R
import com.soltetec.newstar.base.bubble.BubbleLayout
import com.soltetec.newstar.base.bubble.BubblePopup
import com.soltetec.newstar.databinding.LayoutRadarDialogViewBinding
import com.soltetec.newstar.module.quote.detail.individual.dialog.RadarDialogAdapter
import radar.RadarItem

class RadarPopup(context: Context) : BubblePopup(context) {

    val binding: LayoutRadarDialogViewBinding by lazy {
        LayoutRadarDialogViewBinding.inflate(LayoutInflater.from(context), null, false)
    }

    val adapter: RadarDialogAdapter by lazy { RadarDialogAdapter() }

    init {
        initBubble()
        initRecycler()
    }

    fun initBubble() {
        // Shifts the bubble 12 to the left; autoLocateX then adjusts the horizontal position.
        setOffsetX(-12)
        setPosition(BubblePopup.Position.BOTTOM)
        autoLocateX()
        val bubbleLayout = BubbleLayout(context)
        setBubbleLayout(bubbleLayout)
        bubbleLayout.apply {
            lookLength = (DpUtil.dpToPx(8f))
            lookWidth = (DpUtil.dpToPx(8f))
            bubbleRadius = (DpUtil.dpToPx(8f).toFloat())
            shadowColor = ColorUtils.getColor(context, R.color.shadow_color)
        }
    }

    fun initRecycler() {
        contentView = binding.root
        binding.radarDialogRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because, inside apply, plain adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@RadarPopup.adapter
        }
    }

    fun setData(radarData: List<RadarItem>?) {
        // A null or empty list returns early, so the rows already shown stay in place.
        if (radarData.isNullOrEmpty()) return
        adapter.setNewData(radarData)
    }
}
