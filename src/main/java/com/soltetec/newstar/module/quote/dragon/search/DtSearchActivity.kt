/*
 * Runs a search screen in which the title bar's edit text feeds one result fragment held by a
 * FragmentSwitcher. Typing is debounced through the shared handler. Each edit cancels any pending
 * post and schedules a search 500 ms later. The search switches to the fragment at index 0 and
 * forwards the text to it. IME actions and Enter search at once. A touch on the layout hides the
 * keyboard. The cancel action posts CloseSearchEvent and finishes the activity.
 */
package com.soltetec.newstar.module.quote.dragon.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.base.arch.FragmentSwitcher
import app.event.CloseSearchEvent
import app.ext.ColorUtils
import app.util.StatusBarUtils
import app.viewmodel.createViewModel
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout
import com.soltetec.newstar.databinding.ActivityEvviTixSearchBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankingActivity
import com.soltetec.newstar.module.quote.dragon.search.result.main.DtSearchResultMainFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import org.greenrobot.eventbus.EventBus

/**
 * 龙虎榜搜索页
 */
class DtSearchActivity : BaseMVVMActivity<LifecycleViewModel, ActivityEvviTixSearchBinding>(), TouchLocationLinearLayout.TouchLocationCallBack {

    companion object {
        /**
         * Returns without starting anything when context is null. Omitting source stores "other"
         * under the "source" extra. Passing null explicitly stores null.
         */
        fun start(context: Context?, source: String? = "other") {
            if (context == null) {
                return
            }
            val intent = Intent(context, DtSearchActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)

        }
    }

    /**
     * Restored from "key_page_index" in initSearchBox, which runs before onCreate passes it to
     * switchTo. setupResultFragment adds only one fragment, so 0 is the index that has a page
     * behind it.
     */
    private var pageIndex = 0

    private var fragmentSwitcher: FragmentSwitcher? = null
    private var resultFragment: DtSearchResultMainFragment? = null

    /**
     * Created during construction with that thread's looper. Both the debounce in afterTextChanged
     * and the cleanup in onDestroy use it.
     */
    private val handler = Handler()

    /**
     * Registers a single fragment, so it lands at index 0. search and afterTextChanged both depend
     * on that index.
     */
    private fun setupResultFragment() {
        resultFragment = DtSearchResultMainFragment()
        fragmentSwitcher = FragmentSwitcher(supportFragmentManager, R.id.fl_container).apply {
            addFragment(resultFragment, DtSearchResultMainFragment::class.java.simpleName)
        }
    }

    /**
     * Shows index 0 before forwarding, so results stay visible even for an empty query. The query
     * is forwarded only when the fragment exists and s is non-null. A cleared field arrives as "",
     * so the fragment still receives it. The cast holds because index 0 is always the
     * DtSearchResultMainFragment added in setupResultFragment.
     */
    fun search(s: String?) {
        fragmentSwitcher?.switchTo(0)
        val fragment = fragmentSwitcher?.getFragment(0)
        if (fragment != null && s != null) {
            (fragment as DtSearchResultMainFragment).search(s)
        }
    }

    /**
     * Any touch reported by the layout dismisses the keyboard. The coordinates are ignored.
     */
    override fun onTouchLocation(x: Float, y: Float) {
        hideSoftInput()
    }

    /**
     * Sends the page-entry analytics event with a fixed page title and the entry source. The
     * source falls back to "other" when the extra is absent.
     */
    override fun initLazyData() {
        super.initLazyData()
        val source = DtRankingActivity.sourceKey
        val pageTitle = "winner_market_search_page"
        val actionName = "enter_winner_market_search_page"
        val from = intent.getStringExtra(DtRankingActivity.sourceKey) ?: "other"
        SensorsBaseEvent.onEvent(actionName, "page_title", pageTitle, source, from)
    }

    private fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchTitleBar.getEditText().windowToken, 0)
    }

    /**
     * initSearchBox must run before switchTo, because it restores pageIndex from
     * savedInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarLightMode(true, this)
        initSearchBox(savedInstanceState)
        setupResultFragment()
        fragmentSwitcher?.switchTo(pageIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing every callback drops a pending debounced search, so it cannot call search after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        hideSoftInput()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key_page_index", pageIndex)
    }

    override fun isStateSaveDisabled(): Boolean {
        return true
    }

    private fun initSearchBox(savedInstanceState: Bundle?) {

        savedInstanceState?.let {
            pageIndex = it.getInt("key_page_index")
        }

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchTitleBar.getEditText(), InputMethodManager.SHOW_FORCED)

        binding.run {
            // The cancel action posts CloseSearchEvent on the default EventBus for other
            // subscribers, hides the keyboard and finishes this screen.
            searchTitleBar.setRightTextAndAction("取消") { v ->
                EventBus.getDefault().post(CloseSearchEvent())
                hideSoftInput()
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // 隐藏导入图标
            searchTitleBar.setShowImportsIcon(false)
            searchTitleBar.editText.hint = ColorUtils.getString(this@DtSearchActivity, com.nortevio.silver.R.string.dragon_tiger_search_hint)
            searchTitleBar.setRightText(ColorUtils.getString(this@DtSearchActivity, com.nortevio.silver.R.string.text_search_right))
            searchTitleBar.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            searchTitleBar.editText.requestFocus()
            // Returns true in every case, so the editor action is always consumed, even when it is
            // not one of the listed actions.
            searchTitleBar.editText.setOnEditorActionListener { v, actionId, event ->
                //处理软键的回车键
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    // Searches the current text immediately. The debounce from the last keystroke
                    // is not cancelled here.
                    search(searchTitleBar.editText.text.toString())
                }
                true
            }

            searchTitleBar.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each change cancels the previous post, so only the last edit within 500 ms
                // triggers a search. For example, typing "6", "60" and "600" within 300 ms runs
                // search("600") once, 500 ms after the final keystroke. Clearing the field
                // switches to index 0 at once and sends "" after the same delay.
                override fun afterTextChanged(s: Editable?) {
                    handler.removeCallbacksAndMessages(null)
                    if (TextUtils.isEmpty(s)) {
                        fragmentSwitcher?.switchTo(0)
                        handler.postDelayed({
                            search("")
                        }, 500)
                    } else {
                        handler.postDelayed({
                            search(s.toString())
                        }, 500)
                    }
                }
            })
        }

        // Registers this activity as the receiver of onTouchLocation.
        binding.touchLocationLinearLayout.setTouchLocCallBack(this)
    }

    override fun initView() {

    }

    override fun initViewModel() {
        val viewModel = createViewModel(this, DtSearchViewModel::class.java)

    }

    override fun initData() {

    }
}
