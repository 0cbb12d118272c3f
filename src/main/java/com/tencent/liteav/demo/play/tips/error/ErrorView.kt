/*
 * Inflates an error layout into itself and shows a message in its text field. Taps on the retry
 * control are routed to the listener held by BaseErrorView.
 */
package com.tencent.liteav.demo.play.tips.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.liteav.demo.play.R

class ErrorView : BaseErrorView {
    private var mMsgView: TextView? = null
    private var mRetryView: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        val inflater = context.applicationContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the layout's children to this view and returns this view,
        // so the lookups below search its new children.
        val rootView = inflater.inflate(R.layout.video_error_view, this)
        mMsgView = rootView.findViewById<TextView>(R.id.msg)
        mRetryView = rootView.findViewById(R.id.retry)
        mRetryView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener is read at tap time, so one set after construction still works;
                // with none set, the tap does nothing.
                val listener = onRetryClickListener
                if (listener != null) {
                    listener.onRetryClick()
                }
            }
        })
        isClickable = true
    }

    override fun updateTips(code: Int, msg: String?) {
        // The code is not used, and a null msg falls back to a fixed default text.
        mMsgView!!.text = msg ?: "网络不给力"
    }
}
