/*
 * Screen for composing a post with a title and content, either for a stock (startWithStock) or as
 * an active post (startActive). onCreate reads the launch extras, then wires the views. Text
 * watchers keep the title error hint and the submit button in step with the 20-character title and
 * 500-character content limits. A KeyboardHelper bound to an emotion keyboard fragment manages
 * edit focus and the input panel. submit hands the text to FenveRenPostPresenter, whose callbacks
 * hide the loading state, show a toast, and either close the screen or leave it open.
 */
package com.soltetec.newstar.module.quote.fenveren.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ext.setDebouncedClick
import app.util.ToastUtil
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.ytxemotionkeyboard.EmotionPostFragment
import com.lorneza.data.Stock
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import event.KeyboardHelper
import event.KeyboardVisibilityListener
import kotlinx.android.synthetic.main.activity_post.*
import ixnovik.FenveRenPostPresenter
import ixnovik.FenveRenPostView
import screen.ScreenUtils

class PostActivity : NBBaseActivity<FenveRenPostPresenter>(), FenveRenPostView, KeyboardVisibilityListener {

    /**
     * Created in setupKeyboard during onCreate; null before that.
     */
    private var keyboardHelper: KeyboardHelper? = null
    /**
     * True sends the post via submitActiveContent; false sends it for the stock, which then must
     * be non-null.
     */
    private var active = false
    private var stock: Stock? = null

    private val statusBarHeight by lazy {
        ScreenUtils.getStatusBarHeight(this)
    }

    companion object {

        @JvmStatic
        fun startWithStock(activity: Context, stock: Stock) {
            val intent = Intent(activity, PostActivity::class.java)
            intent.putExtra("stock", stock)
            // The stock travels as the parcelable "stock" extra, with active set explicitly to
            // false.
            intent.putExtra("active", false)
            activity.startActivity(intent)
        }

        fun startActive(activity: Context) {
            val intent = Intent(activity, PostActivity::class.java)
            // No stock extra is added, so stock stays null and only the active path can submit.
            intent.putExtra("active", true)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        initData()
        initView()
    }

    private fun initData() {
        stock = intent.getParcelableExtra("stock")
        active = intent.getBooleanExtra("active", false)
    }

    private fun initView() {
        // Submit starts disabled and is only enabled by the content watcher.
        title_bar.findViewById<TextView>(com.hyphenate.im.R.id.tv_title_right).isEnabled = false
        title_bar.tvRight.setDebouncedClick {
            submit()
        }

        title_bar.setLeftIconAction {
            onBackPressed()
        }

        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Titles over 20 characters show the excess, for example 23 characters shows
                    // 3. This watcher does not touch the submit button; its state is recomputed
                    // only when the content changes.
                    if (it.length > 20) {
                        tv_error.visibility = View.VISIBLE
                        tv_error.text = "超出${it.length - 20}个字"
                    } else {
                        tv_error.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // On finger up the title takes focus (flag false) and the helper hides its panel.
        // Returning false lets the EditText still handle the touch itself, for example to place
        // the cursor.
        et_title.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                et_content.clearFocus()
                keyboardHelper?.setFocus(et_title, false)
                keyboardHelper?.hideKeyboard()
                v.performClick()
            }
            false
        }

        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Enabled only when content is not blank, the title has at most 20 characters
                    // and the content at most 500.
                    updateRightButton(
                            it.isNotBlank() && et_title.text.toString().length <= 20 && et_content.text.length <= 500)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Mirrors the title touch handler, but registers the content field with the flag true.
        et_content.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                et_title.clearFocus()
                keyboardHelper?.setFocus(et_content, true)
                keyboardHelper?.hideKeyboard()
                v.performClick()
            }
            false
        }

        setupKeyboard()
    }

    private fun setupKeyboard() {
        // The helper is bound to the post_key_board container, with the title as the initial focus
        // target.
        keyboardHelper = KeyboardHelper.Builder().withEmotion().setFlag(true).build()
        keyboardHelper?.bindTo(post_key_board)
        keyboardHelper?.setFocus(et_title, false)
        val txn = supportFragmentManager.beginTransaction()
        // The !! is safe because the helper was assigned just above. The fragment goes on the back
        // stack, but onBackPressed never calls super, so back presses do not pop this transaction.
        txn.replace(R.id.post_key_board, keyboardHelper!!.fragment, EmotionPostFragment::class.java.simpleName)
        txn.addToBackStack(null)
        txn.commit()
        keyboardHelper?.setListener(this)

        // Posted with a 200 ms delay, so showInput runs after onCreate returns rather than during
        // view setup.
        et_title?.postDelayed({
            keyboardHelper?.showInput()
        }, 200)
    }

    override fun onKeyboardVisible(shown: Boolean) {}

    override fun createPresenter(): FenveRenPostPresenter {
        return FenveRenPostPresenter(this)
    }

    override fun showLoading7() {
        showLoading()
    }

    override fun onPostSuccess() {
        hideLoading()
        ToastUtil.showToast("帖子已提交，将在审核完毕后发布")
        finish()
    }

    fun onLoadSuccess(message: String?) {

    }

    override fun onPostMuted() {
        hideLoading()
        ToastUtil.showToast(resources.getString(com.hyphenate.im.R.string.comment_is_muted))
    }

    override fun onPostError() {
        ToastUtil.showToast("帖子提交失败，请稍候重试～")
        hideLoading()
        // Re-enables the title bar that submit disabled, so the user can try again.
        title_bar.isEnabled = true
    }

    fun isSwipeEnabled(): Boolean = true

    fun onLoadFailed(message: String?) {}

    private fun submit() {
        // The title is trimmed before sending, but the length checks use the untrimmed text,
        // matching the watchers.
        val title = et_title.text.toString().trim()
        val content = et_content.text.toString()

        // Only empty content is rejected here; blank content is normally kept out by the disabled
        // button.
        if (content.isEmpty() || et_title.text.toString().length > 20) {
            return
        }
        // The title bar stays disabled until onPostError re-enables it or onPostSuccess closes the
        // screen.
        title_bar.isEnabled = false
        if (active) {
            presenter.submitActiveContent(content, title)
        } else {
            // The stock's symbol and market identify the target; without a stock no request is
            // made.
            stock?.let { presenter.submitFenveRenContent(it.symbol, it.market, content, title) }
        }
    }

    override fun onBackPressed() {
        // keyboardHelper is set in onCreate, so this block runs. A back press that hides the
        // emotion panel keeps the screen open.
        keyboardHelper?.apply {
            if (isEmotionShowing) {
                hideEmotion()
                clearEditFocus()
            } else {
                finish()
            }
        }
    }

    /**
     * Clears focus from both fields after the emotion panel is hidden by a back press.
     */
    private fun clearEditFocus() {
        et_content.clearFocus()
        et_title.clearFocus()
    }

    private fun updateRightButton(enabled: Boolean) {
        // The color and the enabled flag change together, so the button's look always matches
        // whether it can be tapped.
        if (enabled) {
            title_bar.setRightTextColor(ContextCompat.getColor(et_title.context, com.hyphenate.im.R.color.color_1777FF))
            title_bar.findViewById<TextView>(com.hyphenate.im.R.id.tv_title_right).isEnabled = true
        } else {
            title_bar.setRightTextColor(ContextCompat.getColor(et_title.context, R.color.text_commom_gray))
            title_bar.findViewById<TextView>(com.hyphenate.im.R.id.tv_title_right).isEnabled = false
        }
    }

}
