/*
 * Title bar that supplies the web view layout and lets callers show or hide its right share icon
 * and attach a click action to it.
 */
package com.soltetec.newstar.module.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.silver.R
import app.ext.setVisibleWhen

class WebViewTitleBar : TitleBar {


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs)

    override fun getTitleBarLayout(): Int {
        return R.layout.widget_webview_title_bar
    }

    /**
     * Assumes the layout contains the share icon, whereas setRightSecondShareAction checks for it
     * and does nothing when it is absent.
     */
    fun setShareVisible(visible: Boolean) {
        val ivTitleRightShare = this.findViewById<ImageView>(R.id.iv_title_right_share)
        ivTitleRightShare!!.setVisibleWhen(visible)
    }

    fun setRightSecondShareAction(action: View.OnClickListener) {
        if (null != this.findViewById<ImageView>(R.id.iv_title_right_share)) {
            this.findViewById<ImageView>(R.id.iv_title_right_share)!!.setOnClickListener(action)
        }
    }

}
