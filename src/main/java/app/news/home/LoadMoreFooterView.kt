package app.news.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import xiao.free.horizontalrefreshlayout.RefreshHeader

/**
 * Supplies the edge indicator for the horizontal refresh layout, an inflated view with an icon and
 * text. The arrow and prompt show a swipe-left hint when the drag starts and switch to a release
 * hint once the drag reaches the release point.
 */
class LoadMoreFooterView(private val context: Context) : RefreshHeader {

    /**
     * These are set in getView, so onStart and onReadyToRelease must run only after getView, or
     * the lateinit access throws.
     */
    private lateinit var icon: ImageView
    private lateinit var text: TextView

    override fun onDragging(percent: Float, offset: Float, containerView: View?) {

    }

    override fun onStart(itemCount: Int, containerView: View?) {
        icon.setImageResource(R.mipmap.ic_pull_left_arrow)
        text.text = "左滑查看更多"
    }

    override fun onRefreshing(containerView: View?) {

    }

    override fun getView(container: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_news_column_load_more2,
            container, false
        )

        icon = view.findViewById(R.id.iv_icon)
        text = view.findViewById(R.id.tv_text)

        return view
    }

    override fun onReadyToRelease(containerView: View?) {
        icon.setImageResource(R.mipmap.ic_pull_right_arrow)
        text.text = "释放查看更多"
    }
}
