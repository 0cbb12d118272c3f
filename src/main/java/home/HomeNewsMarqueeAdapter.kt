/*
 * Builds one marquee view for each recommended news item by inflating a layout and showing the
 * item's title.
 */
package home

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.nortevio.marquee.MarqueeFactory

class HomeNewsMarqueeAdapter(context: Context) :
    MarqueeFactory<ConstraintLayout, RecommendInfo>(context) {
    override fun createView(data: RecommendInfo): ConstraintLayout {
        val view: ConstraintLayout =
            LayoutInflater.from(mContext).inflate(R.layout.home_news_marquee, null, false) as ConstraintLayout
        // A missing title is shown as empty text.
        view.findViewById<TextView>(com.hyphenate.im.R.id.tv_content)!!.text = data.title ?: ""
        return view
    }
}
