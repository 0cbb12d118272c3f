/*
 * Builds a vertical header that inflates its own layout holding a title, a reset button, a divider
 * and four sortable column labels, and turns taps on those columns into a (column, state)
 * callback. Child views are found once through getCachedView and kept in a map, so the many
 * accessors do not repeat findViewById. Each column tap first puts the default icon back on all
 * four labels. setType then moves the sort state on, getImageDrawable picks the matching icon, and
 * the listener given to setListener gets the column number 1 to 4 and the state. Only one column
 * keeps a state at a time, because tapping a different column starts again at state 1.
 */
package com.example.lorrorix.my

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.example.lorrorix.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen

@NBSInstrumented
class MySimulateHoldHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Maps a view id to the view found for it. A null lookup is not stored, so an id missing from
     * the layout is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Last tapped column, 1 to 4; it is 0 until the first tap, so the first tap always counts as a
     * column change.
     */
    private var sortType = 0
    private var sortState = 0
    /**
     * Gets the column number and the new sortState; while it is unset, taps still change the
     * icons.
     */
    private var headerTabClickListener: ((Int, Int) -> Unit)? = null

    // Sort state 1 shows the descending icon, 2 the ascending one, anything else the default.
    private fun getImageDrawable(): Drawable? {
        val drawable =  when (sortState) {
            1 -> {
                ContextCompat.getDrawable(context, R.mipmap.icon_hold_sort_desc)
            }
            2 -> {
                ContextCompat.getDrawable(context, R.mipmap.icon_hold_sort_asc)
            }
            else -> {
                ContextCompat.getDrawable(context, R.mipmap.icon_hold_sort_default)
            }
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size and not show.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    fun setResetVisible(visible: Boolean) {
        // The !! throws if the inflated layout has no view with this id.
        getCachedView<AppCompatTextView>(R.id.tv_reset)!!.setVisibleWhen(visible)
    }

    /**
     * One drawable instance is shared by all four labels.
     */
    fun resetSortIcons() {
        val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_hold_sort_default)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        getCachedView<TextView>(R.id.sort_market)!!.setCompoundDrawables(null, null, drawable, null)
        getCachedView<TextView>(R.id.sort_profitloss)!!.setCompoundDrawables(null, null, drawable, null)
        getCachedView<TextView>(R.id.sort_hold)!!.setCompoundDrawables(null, null, drawable, null)
        getCachedView<TextView>(R.id.sort_currentprice)!!.setCompoundDrawables(null, null, drawable, null)
    }

    init {
        orientation = VERTICAL
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        inflate(context, R.layout.my_simulate_hold_header, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A fill-and-stroke paint with a 1-pixel stroke thickens the title glyphs beyond its
        // normal weight.
        val strokeWidth = 1f
        getCachedView<MediumBoldTextView>(R.id.simulate_my_hold_text)!!.paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            this.strokeWidth = strokeWidth
        }
        // The market column listens on its wrapping layout, not on the label, so onClick matches
        // the layout and then sets the icon on the inner sort_market label.
        getCachedView<LinearLayout>(R.id.sort_market_layout)!!.setOnClickListener(this)
        getCachedView<TextView>(R.id.sort_profitloss)!!.setOnClickListener(this)
        getCachedView<TextView>(R.id.sort_hold)!!.setOnClickListener(this)
        getCachedView<TextView>(R.id.sort_currentprice)!!.setOnClickListener(this)
    }

    fun setDivider(visible:Boolean){
        if(visible) getCachedView<View>(R.id.banner_divider)!!.setVisible()
        else getCachedView<View>(R.id.banner_divider)!!.setGone()

    }

    fun setListener(onHeaderTabClick: (Int, Int) -> Unit) {
        this.headerTabClickListener = onHeaderTabClick
    }


    fun setResetAccount(onResetClick: (() -> Unit)?) {
        // Showing the button and setting its handler go together, so passing null still shows the
        // button but its taps do nothing.
        getCachedView<AppCompatTextView>(R.id.tv_reset)!!.setVisibleWhen(true)
        getCachedView<AppCompatTextView>(R.id.tv_reset)!!.setDebouncedClick {
            onResetClick?.invoke()
        }
    }
    fun setSimulateSortLayoutVisible(visible: Boolean) {
        getCachedView<LinearLayout>(R.id.simulate_sort_layout)!!.setVisibleWhen(visible)
    }

    fun setTitle(s: String?) {
        getCachedView<MediumBoldTextView>(R.id.simulate_my_hold_text)!!.text = s
    }

    fun setTitleSize(size: Float) {
        getCachedView<MediumBoldTextView>(R.id.simulate_my_hold_text)!!.textSize = size
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Clearing every icon first leaves only the tapped column with a state icon.
        resetSortIcons()
        // v is compared with each cached view by equality; a tap from any other view matches no
        // branch and sends no callback.
        when (v) {
            getCachedView<LinearLayout>(R.id.sort_market_layout) -> {
                setType(1)
                getImageDrawable()?.let {
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    getCachedView<TextView>(R.id.sort_market)!!
                        .setCompoundDrawables(null, null, it, null)
                }
                // State 3 shows the default icon but is still reported as 3. For example, three
                // taps on one column report states 1, 2 and 3, with the descending, ascending and
                // default icons in turn.
                headerTabClickListener?.invoke(1,sortState)
            }

            getCachedView<TextView>(R.id.sort_profitloss) -> {
                setType(2)
                getImageDrawable()?.let {
                    getCachedView<TextView>(R.id.sort_profitloss)!!
                        .setCompoundDrawables(null, null, it, null)
                }
                headerTabClickListener?.invoke(2,sortState)
            }

            getCachedView<TextView>(R.id.sort_hold) -> {
                setType(3)
                getImageDrawable()?.let {
                    getCachedView<TextView>(R.id.sort_hold)!!
                        .setCompoundDrawables(null, null, it, null)
                }
                headerTabClickListener?.invoke(3,sortState)
            }

            getCachedView<TextView>(R.id.sort_currentprice) -> {
                setType(4)
                getImageDrawable()?.let {
                    getCachedView<TextView>(R.id.sort_currentprice)!!
                        .setCompoundDrawables(null, null, it, null)
                }
                headerTabClickListener?.invoke(4,sortState)
            }
        }
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // A new column starts at state 1; clicking the same column again cycles the state 1 -> 2 -> 3 -> 1.
    fun setType(type: Int) {
        // Example: after column 1 reaches state 2, a tap on column 4 sets sortType to 4 and
        // sortState to 1, so the callback gets (4, 1).
        if (sortType != type) {
            sortType = type
            sortState = 1
        } else {
            sortState = if (sortState < 3) {
                sortState.plus(1)
            } else 1
        }
    }
    /**
     * Returns null when no view has this id, and callers that use !! then throw.
     */
    fun <T : View> getCachedView(id: Int): T? {
        var view = viewCache[id] as? T
        if (view == null) {
            view = findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
