/*
 * Shows a small popup beside a parent view offering a pin toggle, delete and, for logged-in users,
 * modify. Each choice is forwarded to the caller's Listener. initView runs from init while
 * listener is still null, but the click lambdas read it only when clicked, so setting listener
 * after construction works. showAtParent places the window and starts a five-second timer that
 * closes it, and dismiss cancels that timer.
 */
package quote.optional

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ext.setVisible
import chart.util.DisplayUtil
import com.nortevio.silver.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.user.UserHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.pop_window_optional_operation.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class OptionalItemPopWindow(private val context: Context, private val top: Boolean, private val mFragment: Fragment) : PopupWindow(context) {
    private var dismissTimer: Disposable? = null
    var listener: Listener? = null

    /**
     * Disposing first stops a pending timer from calling dismiss again later. This also runs when
     * the timer itself fires.
     */
    override fun dismiss() {
        dismissTimer?.dispose()
        super.dismiss()
    }

    fun startAutoDismiss() {
        // The timer waits on an io thread and switches to the main thread before dismissing.
        // AutoDispose disposes it according to mFragment's lifecycle, and an error also closes the
        // window.
        dismissTimer = Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment)))
                .subscribe({
                    dismiss()
                }, {
                    dismiss()
                })
    }

    init {
        initView()
    }

    fun initView() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_optional_operation, null, false)
        isOutsideTouchable = true
        isFocusable = false
        isTouchable = true

        contentView.tv_left_text?.run {
            // The label changes only for pinned items, and the click asks for the opposite of the
            // current state.
            if (this@OptionalItemPopWindow.top) {
                text = "取消置顶"
            }
            onClick {
                listener?.onTopToggle(!this@OptionalItemPopWindow.top)
            }
        }

        // Login is checked once at construction, so modify and its divider stay hidden for guests
        // even if they log in while the window is open.
        if (UserHelper.instance.isLogin) {
            val modifyText: TextView = contentView.findViewById(R.id.tv_modify_text)
            val modifyTextDivider = contentView.findViewById<View>(R.id.modify_divider)
            modifyText.setVisible()
            modifyTextDivider.setVisible()
            modifyText.setOnClickListener {
                listener?.onModify()
                // Reports the click to Sensors analytics after the listener runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        contentView.tv_right_text?.onClick {
            listener?.onDelete()
        }
    }

    fun showAtParent(parent: View) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)

        val locations = IntArray(2)
        parent.getLocationOnScreen(locations)

        // Places the window 90dp right of the parent's left edge and 32dp above its top, both in
        // screen coordinates. At a density of 2, that is 180px right and 64px up.
        showAtLocation(parent,  Gravity.NO_GRAVITY,
                locations[0] + DisplayUtil.dpToPx(context.resources, 90f).toInt(),
                locations[1] - DisplayUtil.dpToPx(context.resources, 32f).toInt())
        startAutoDismiss()
    }

    interface Listener {
        fun onTopToggle(top: Boolean)
        fun onDelete()
        fun onModify()
    }
}
