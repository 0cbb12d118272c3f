/*
 * A search bar view that inflates its layout into itself and reports user actions to an
 * OnInputListener. Taps on the cancel text, clear icon, select area and shown-stock row go to
 * onClick, and each text edit goes to onTextChanged. setType picks the mode: mode 0 shows the
 * select area and hides it once text is typed, mode 1 keeps it hidden. Until setType runs, type
 * stays -1 and text edits are ignored. Views are found through getCachedView, which keeps each id
 * found.
 */
package com.example.lorrorix.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.lorrorix.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@NBSInstrumented
class StockSearchInput @JvmOverloads constructor(private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, 0), View.OnClickListener, TextWatcher {


    var inputText: TextView? = null
    var cancelImage: ImageView? = null
    var cancelText: TextView? = null
    var stockNameText: TextView? = null
    var stockSymbolText: TextView? = null
    var selectLayout: RelativeLayout? = null
    var searchResultLayout: RelativeLayout? = null

    /**
     * Only 0 and 1 change behaviour in setType and onTextChanged; any other value leaves both
     * doing nothing.
     */
    private var type = -1

    /**
     * Only lookups that found a view are stored, so an id missing from the hierarchy is searched
     * again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()


    /**
     * The listener property is declared below this block, so its null initializer runs after
     * initViews; nothing called here may use the listener.
     */
    init {
        initAttributes(context, attrs)
        initViews()
    }


    private var listener: OnInputListener? = null

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val ta: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.clearEmptyEditText)
        val tvText = ta.getString(R.styleable.stock_input_search_tv_cancel)
        val tvColor = ta.getColor(R.styleable.stock_input_search_tv_color, context.getResources().getColor(R.color.simulate_262D40))
        val tvSize = ta.getDimensionPixelSize(R.styleable.stock_input_search_tv_size, 14)
        // Recycling returns the TypedArray to the pool, so it must not be read after this call.
        ta.recycle()
    }

    private fun initViews() {
        // With attachToRoot true, inflate returns this layout itself, and the children found below
        // are children of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_input_search_view, this, true)

        inputText = view?.findViewById(R.id.et_input)
        cancelImage = view?.findViewById(R.id.img_cancel)
        selectLayout = view?.findViewById(R.id.rl_select)

        cancelText = view?.findViewById(R.id.tv_cancel)

        stockNameText = view.findViewById(R.id.tv_search_stock_name)
        stockSymbolText = view.findViewById(R.id.tv_search_stock_symbol)
        searchResultLayout = view.findViewById(R.id.rl_search_stock_show)

        // This view is its own TextWatcher, so every edit, including setText calls in onClick,
        // goes through onTextChanged.
        inputText?.addTextChangedListener(this)
        cancelImage?.setOnClickListener(this)
        cancelText?.setOnClickListener(this)
        searchResultLayout?.setOnClickListener(this)
        selectLayout?.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Paired with the exit call at the end, so every branch must fall through rather than
        // return early.
        NBSActionInstrumentation.onClickEventEnter(view, this)
        when (view?.id) {
            R.id.tv_cancel -> {
                // The watcher is detached while clearing, so onTextChanged does not send an empty
                // keyword before onCancel; it is reattached for later typing.
                inputText?.removeTextChangedListener(this)
                inputText?.setText("")
                inputText?.addTextChangedListener(this)
                listener?.onCancel()
            }
            R.id.img_cancel -> {
                // The watcher stays attached here, so in mode 0 or 1 the clear icon hides itself
                // and an empty keyword is reported.
                inputText?.setText("")
            }
            R.id.rl_select -> {
                listener?.onSelectClick()
            }
            R.id.rl_search_stock_show -> {
                if ((getCachedView(R.id.rl_search_stock_show) as RelativeLayout).visibility == View.VISIBLE) {
                    // Only switch back to editing when a stock is shown
                    if (!TextUtils.isEmpty((getCachedView(R.id.tv_search_stock_symbol) as TextView).text.toString())
                            || !TextUtils.isEmpty((getCachedView(R.id.tv_search_stock_name) as TextView).text.toString())) {
                        (getCachedView(R.id.rl_search_stock_show) as RelativeLayout).visibility = View.GONE
                        (getCachedView(R.id.et_input) as EditText).visibility = View.VISIBLE
                        (getCachedView(R.id.et_input) as EditText?)?.isFocusable = true
                        (getCachedView(R.id.et_input) as EditText?)?.isFocusableInTouchMode = true
                        (getCachedView(R.id.et_input) as EditText?)?.requestFocus()
                        // Symbol and name are joined by a space, e.g. "ABC" and "Alpha" give "ABC
                        // Alpha"; setText then reports this text as the keyword in mode 0 or 1
                        // before onStockSelected.
                        var name = "${(getCachedView(R.id.tv_search_stock_symbol) as TextView).text} ${(getCachedView(R.id.tv_search_stock_name) as TextView).text}"
                        (getCachedView(R.id.et_input) as EditText).setText(name)
                        // The cursor goes to the end of the restored text, e.g. position 9 for
                        // "ABC Alpha".
                        val length= (getCachedView(R.id.et_input) as EditText?)?.text?.length
                        if (length != null) {
                            (getCachedView(R.id.et_input) as EditText?)?.setSelection(length)
                        }
                        listener?.onStockSelected()
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // In mode 0, typing hides the select area, but clearing the text does not show it again.
        if (type == 0) {
            if (TextUtils.isEmpty(charSequence.toString())) {
                (getCachedView(R.id.img_cancel) as ImageView).visibility = View.GONE
                listener?.onKeywordChanged("")
            } else {
                // The plain property is used here while the other views go through the cache; both
                // refer to the same inflated views.
                selectLayout?.visibility = View.GONE
                (getCachedView(R.id.img_cancel) as ImageView).visibility = View.VISIBLE
                (getCachedView(R.id.tv_cancel) as TextView).visibility = View.VISIBLE
                listener?.onKeywordChanged(charSequence.toString())
            }
        } else if (type == 1) {
            if (TextUtils.isEmpty(charSequence.toString())) {
                (getCachedView(R.id.img_cancel) as ImageView).visibility = View.GONE
                listener?.onKeywordChanged("")
            } else {
                (getCachedView(R.id.img_cancel) as ImageView).visibility = View.VISIBLE
                (getCachedView(R.id.tv_cancel) as TextView).visibility = View.VISIBLE
                listener?.onKeywordChanged(charSequence.toString())
            }
        }
    }

    fun setInputCancelClick(inputListener: OnInputListener) {
        listener = inputListener
    }

    /**
     * Call this before the user types, because onTextChanged reads type on every edit.
     */
    fun setType(type: Int) {
        this.type = type
        when(type) {
            0 -> {
                (getCachedView(R.id.rl_select) as RelativeLayout).visibility = View.VISIBLE
            }
            1 -> {
                (getCachedView(R.id.rl_select) as RelativeLayout).visibility = View.GONE
            }
        }
    }

    /**
     * The host gets these callbacks after the view has already changed its own visibility and
     * text.
     */
    interface OnInputListener {
        fun onCancel()

        fun onSelectClick()

        fun onKeywordChanged(keyword: String)

        fun onStockSelected()
    }

    /**
     * Callers cast the result to non-null view types, so each id passed in must exist in the
     * inflated layout.
     */
    fun getCachedView(id: Int): View?{
        if (viewCache[id]==null){
            val view = findViewById<View>(id)
            if (view != null){
                viewCache[id] = view
            }
        }
        return viewCache[id]
    }
}
