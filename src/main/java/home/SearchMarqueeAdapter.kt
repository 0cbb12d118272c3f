/*
 * Builds the search box's rotating hint views and marks all of them selected once the scroll
 * offset is greater than 125.
 */
package home

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.search.SearchBoxModelItem
import com.nortevio.marquee.MarqueeFactory

class SearchMarqueeAdapter(context: Context, private var scrollOffset: Int) :
    MarqueeFactory<TextView, SearchBoxModelItem>(context) {


    override fun createView(data: SearchBoxModelItem?): TextView {
        // Missing data still yields a blank TextView, so the marquee always gets a view.
        if (data?.itemData == null) {
            return TextView(mContext)
        }
        val item = data.itemData

        val view: TextView =
            LayoutInflater.from(mContext).inflate(R.layout.search_marquee, null, false) as TextView
        val tv = view.findViewById<TextView>(R.id.cl_root)!!
        // An offset of 200 selects the view; an offset of exactly 125 does not.
        tv.isSelected = this.scrollOffset > 125

        if (data.isArticle()) {
            tv.text = item?.title ?: ""
        } else if (data.isStock()) {
            tv.text = "大家都在搜：${item?.name ?: ""}"
        }

        return view
    }

    fun setScrollOffset(offset: Int) {
        this.scrollOffset = offset
        // Stores the offset for views built later, then updates the views already in the marquee.
        // A null or empty list ends the call there.
        val viewList = getMarqueeViews() ?: return
        if (viewList.isNullOrEmpty()) {
            return
        }
        val isSelected = offset > 125
        for (view in viewList) {
            view.isSelected = isSelected;
        }
    }

}
