/*
 * Hosts the fund search screen: a title-bar EditText drives a FragmentSwitcher that holds the
 * search home page at index 0 and the result page at index 1. Every text change goes through
 * performSearch, where empty text switches to the home page and any other text stores the keyword,
 * switches to index 1 and passes the key to the result fragment. The soft keyboard is shown when
 * the view is built. It is hidden when the touch container reports a touch, and focus is cleared
 * when it closes. The keyboard registration is released in onDestroy.
 */
package com.soltetec.newstar.module.fund.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.base.arch.FragmentSwitcher
import app.ui.keyboard.KeyboardRegistration
import app.ui.keyboard.KeyboardVisibilityHelper
import app.ui.keyboard.KeyboardVisibilityListener
import app.util.DrawableFactory
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout
import com.soltetec.newstar.databinding.ActivityFundSearchBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import org.jetbrains.anko.internals.AnkoInternals

/**基金搜索页面
 */
class FundSearchActivity : BaseMVVMActivity<LifecycleViewModel, ActivityFundSearchBinding>(), TouchLocationLinearLayout.TouchLocationCallBack,
    TextWatcher, TextView.OnEditorActionListener, KeyboardVisibilityListener {

    /**
     * Stays null if the title bar has no edit text, which is why every use is null-safe.
     */
    private var searchEditText: EditText? = null
    private var keyboardListener: KeyboardRegistration? = null
    private var fragmentSwitcher: FragmentSwitcher? = null
    /**
     * Set only by search, so clearing the text leaves it holding the last non-empty query.
     */
    private var keyword = ""

    companion object {
        fun start(context: Context, source: String) {
            // The source string is passed as an intent extra; NEW_TASK is added because Android
            // needs it when an activity is started from a context that is not an Activity.
            val intent = AnkoInternals.createIntent(context, FundSearchActivity::class.java, arrayOf("source" to source)).apply {
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intent)
        }
    }

    override fun initViewModel() {
    }

    override fun initView() {
        // Logs the entry event with the caller's source extra, which is null if the intent has
        // none.
        intent?.let {
            SensorsBaseEvent.onEvent("enter_jj_search", "source", it.getStringExtra("source"))
        }
        initStatusBar()
        // initFragments must run before switchTo(0), since fragmentSwitcher is null until then and
        // the null-safe call would do nothing.
        initFragments()
        fragmentSwitcher?.switchTo(0)
        keyboardListener = KeyboardVisibilityHelper.observeKeyboard(this, this)

        binding.apply {
            val mInputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            touchContainer.setTouchLocCallBack(this@FundSearchActivity)
            searchTitleBar.setRightTextAndAction("取消", ::onCancelClick)
            searchTitleBar.setShowImportsIcon(false)
            searchEditText = searchTitleBar.editText
            if (searchEditText != null) {
                searchEditText?.apply {
                    hint = "搜基金简称/代码"
                    // Opens the soft keyboard at once so the user can type without tapping the
                    // field first.
                    mInputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
                    addTextChangedListener(this@FundSearchActivity)
                    setOnEditorActionListener(this@FundSearchActivity)
                    requestFocus()
                    background = DrawableFactory.createRoundedDrawable(
                        this@FundSearchActivity,
                        6,
                        com.nortevio.silver.R.color.color_f5f5f5
                    )
                }
            }
        }
    }

    /**初始化两个Fragment
     */
    private fun initFragments() {
        // This order fixes the indexes that switchTo and getFragment(1) depend on: home at 0,
        // results at 1.
        val fragments = arrayListOf(
            FundSearchHomeFragment.newInstance(),
            FundSearchResultFragment.newInstance()
        )

        fragmentSwitcher = FragmentSwitcher(supportFragmentManager, R.id.fl_container).apply {
            // The tags come from the companion objects' class names, because a class name used as
            // a value in Kotlin refers to its companion.
            addFragment(fragments[0], FundSearchHomeFragment.javaClass.canonicalName)
            addFragment(fragments[1], FundSearchResultFragment.javaClass.canonicalName)
        }
    }

    /**隐藏软键盘
     */
    fun hideSoftInput() {
        // Clears focus as well as hiding the keyboard, so the field stops showing the cursor.
        searchEditText?.clearFocus()
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEditText?.windowToken, 0)
    }

    override fun onTouchLocation(x: Float, y: Float) {
        hideSoftInput()
    }

    override fun initData5() {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs on every edit, so results update with each keystroke rather than waiting for a
        // submit.
        performSearch(s.toString())
    }

    private fun performSearch(s: String?) {
        // Both null and empty text send the user back to the home page.
        if (TextUtils.isEmpty(s)) {
            fragmentSwitcher?.switchTo(0)
        } else {
            s?.apply { search(this) }
        }
    }


    fun search(key: String) {
        keyword = key
        fragmentSwitcher?.switchTo(1)
        // The cast relies on initFragments having put the result fragment at index 1.
        val fragment = fragmentSwitcher?.getFragment(1)
        fragment?.apply {
            (fragment as FundSearchResultFragment).search(key)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardListener?.unregister()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the IME send, next, done and go actions, or a hardware Enter key-down; it
        // returns true to consume them, and any other action or the Enter key-up returns false.
        return if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(keyword)) {
                performSearch(keyword)
            } else {
                fragmentSwitcher?.switchTo(0)
            }
            true
        } else {
            false
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Only a hidden keyboard clears focus; a keyboard that opens leaves focus unchanged.
        if (!visible) {
            searchEditText?.clearFocus()
        }
    }

    /**取消
     */
    @SensorsDataInstrumented
    fun onCancelClick(view: View) {
        // The activity is finished first, and the click is then reported to the analytics helper.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
