/*
 * Stock search screen where the title bar's edit text drives what is shown in fl_container. Empty
 * text shows SearchConnectMainFragment and non-empty text shows StockConnectMainFragment for that
 * text. The activity is its own text watcher, editor-action listener and touch callback. The query
 * field holds the latest text: afterTextChanged writes it and onEditorAction reads it. Touching
 * the container hides the keyboard, and clearing the field asks for it again.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.ext.ColorUtils
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout
import com.soltetec.newstar.databinding.ActivityShSzSearchBinding
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import org.jetbrains.anko.internals.AnkoInternals

/**
 * desc:沪深港通股票搜索
 */
class ShSzSearchActivity : BaseMVVMActivity<NorthwardCapitalViewModel, ActivityShSzSearchBinding>(), TextWatcher, TouchLocationLinearLayout.TouchLocationCallBack, TextView.OnEditorActionListener {

    /**
     * Latest edit-text content. It is empty until the first text change.
     */
    private var query = ""

    companion object {
        internal fun start(activity: Context, source: String) {
            // Passes source as an Intent extra under the key "source".
            AnkoInternals.internalStartActivity(activity, ShSzSearchActivity::class.java, arrayOf("source" to source))
        }
    }

    override fun initViewModel() {

    }

    /**
     * Listeners are attached before the first fragment is shown. The empty field starts on the
     * main fragment.
     */
    override fun initView() {
        setupViews()
        showMainFragment()
    }

    private fun setupViews() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.touchContainer.setTouchLocCallBack(this)
        binding.searchTitleBar.setRightTextAndAction("取消") {
            finish()
        }
        binding.searchTitleBar.setShowImportsIcon(false)
        val editText = binding.searchTitleBar.editText
        binding.searchTitleBar.setRightText("取消")
        editText.hint = ColorUtils.getString(this, com.nortevio.silver.R.string.text_search_sh_sz_stock)
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        editText.addTextChangedListener(this)
        editText.setOnEditorActionListener(this)
        editText.requestFocus()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Soft-keyboard actions usually arrive with a null event, which the let comparison treats
        // as false. A hardware Enter counts only on key down, so key up does not fire a second
        // time.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            ||actionId == EditorInfo.IME_ACTION_SEND
            ||actionId == EditorInfo.IME_ACTION_NEXT
            ||actionId == EditorInfo.IME_ACTION_DONE
            ||actionId == EditorInfo.IME_ACTION_GO
            ||event?.let { it.keyCode == KeyEvent.KEYCODE_ENTER && it.action == KeyEvent.ACTION_DOWN } == true) {
            if (!TextUtils.isEmpty(query)) {
                // The lambda reads the query property when it runs 500 ms later, so it uses the
                // text at that moment. The isFinishing and isDestroyed guard keeps it from
                // committing a transaction on a closing activity. Returning true consumes the
                // action.
                binding.flContainer.postDelayed({ if (!isFinishing && !isDestroyed) showStockFragment(query) }, 500)
            } else {
                showMainFragment()
            }
            return true
        }
        return false
    }

    override fun initData5() {

    }

    override fun onTouchLocation(x: Float, y: Float) {
        hideSoftInput()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // When the field becomes empty, the keyboard is requested again with no flags.
        if (TextUtils.isEmpty(s.toString())) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.searchTitleBar.editText, 0)
        }
    }

    override fun afterTextChanged(s: Editable) {
        // This runs on every change, so each keystroke replaces the fragment. For example, typing
        // "60" builds fragments for "6" and then "60" and sends two analytics events.
        query = s.toString()
        if (TextUtils.isEmpty(query)) {
            showMainFragment()
        } else {
            showStockFragment(query)
            SensorsBaseEvent.onEvent("click_hushengutong_search", "value", query)
        }
    }

    private fun hideSoftInput() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.searchTitleBar.editText.windowToken, 0)
    }

    private fun showMainFragment() {
        // Every call creates a new fragment instance, and replace removes whatever fl_container
        // held before. The commit runs asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, SearchConnectMainFragment.createFragment()).commit()
    }

    private fun showStockFragment(query: String) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, StockConnectMainFragment.newInstance(0L, query, 0, 0, true, false)).commit()
    }


}
