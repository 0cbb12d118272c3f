/*
 * Shows the given text in a message dialog with one dismiss button, top and bottom masks, and
 * tracking on show and dismiss. onCreate sets the texts and listeners. The bottom mask depends on
 * the content's height and the top mask on the scroll position. Each show refreshes the content
 * and returns the scroll to the top.
 */
package plate

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import app.dialog5.MessageDialog
import ext.dp2px
import app.ext.setVisibleWhen
import app.quote.trackCloseTodayFavorablePopup
import app.quote.trackDisplayTodayFavorablePopup
import com.nortevio.silver.R

class TodayGoodDialog(activity: Activity, private val content: String) : MessageDialog(activity) {

    private val scrollView2 by lazy { findViewById<NestedScrollView>(R.id.scroll_view) }

    override fun getLayoutId(): Int = R.layout.dialog_plate_today_good

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setTitleText("今日利好")
        setLeftText("")
        setRightText("我知道了")
        setRightListener {
            dismiss()
        }
        setGravity(Gravity.LEFT)
        setContentText(content)

        val contentView = findViewById<View>(R.id.fl_content)
        // Height is only valid after layout, so it is checked now if the view is already laid out,
        // otherwise once on the next layout change, after which the listener removes itself. The
        // bottom mask shows when the content is at least 193 dp tall.
        if (ViewCompat.isLaidOut(contentView) && !contentView.isLayoutRequested) {
            val maxContentHeight = 193.dp2px()
            findViewById<View>(R.id.bottom_mask).setVisibleWhen(contentView.height >= maxContentHeight)
        } else {
            contentView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val maxContentHeight = 193.dp2px()
                        findViewById<View>(R.id.bottom_mask).setVisibleWhen(
                            contentView.height >= maxContentHeight
                        )
                    }

                }
            )
        }

        (findViewById<View>(R.id.right).layoutParams as LinearLayout.LayoutParams).apply {
            // Removes the right button's start margin; the params are assigned back so the change
            // takes effect.
            marginStart = 0
            findViewById<View>(R.id.right).layoutParams = this
        }

        scrollView2.setOnScrollChangeListener { nestedScrollView: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val topMask = findViewById<View>(R.id.top_mask)
            // The top mask shows whenever the view is scrolled down from the top.
            topMask.setVisibleWhen(scrollY > 0)
        }
    }

    override fun show() {
        super.show()
        trackDisplayTodayFavorablePopup()
        updateContent()
        // super.show() runs onCreate on the first show, so scrollView2 is resolved after the
        // layout exists. Scrolling back to 0 makes each opening start at the top.
        if(scrollView2.scrollY != 0) scrollView2.scrollTo(0, 0)
    }

    override fun dismiss() {
        super.dismiss()
        trackCloseTodayFavorablePopup()
    }
}
