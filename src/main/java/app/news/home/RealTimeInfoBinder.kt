/*
 * Builds one marquee view for each RealTimeInfo by inflating item_real_time. The hour and minute
 * of showTime, then the content, are written into a single TextView.
 */
package app.news.home

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DateFormatter
import com.nortevio.marquee.MarqueeFactory
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.RealTimeInfo

class RealTimeInfoBinder(private val context: Context) : MarqueeFactory<ConstraintLayout, RealTimeInfo>(context) {

    override fun createView(data: RealTimeInfo): ConstraintLayout {
        val root = LayoutInflater.from(context).inflate(R.layout.item_real_time, null, false) as ConstraintLayout

        val tvTime: TextView = root.findViewById(com.hyphenate.im.R.id.tv_content)

        // When showTime is null the text is left as inflated, so the content does not appear
        // either.
        data.showTime?.apply {
            tvTime.text = DateFormatter.formatHourMinute(this.toLong()) + " " + data.content
        }

        return root
    }
}
