/*
 * Lets the user report a comment by picking at most one preset reason from a two-column grid,
 * adding optional free text, and sending both as one feedback request. start() packs the arguments
 * into intent extras, and initParams reads them back under the same keys. initView wires the title
 * bar and text watcher, and initData5 fills the grid from CheckRepository. Tapping a reason or
 * typing recomputes reportContent, which enables the right title button only when it is non-empty.
 * commentReport builds the final text and a JSON ext payload, and onDestroy cancels both coroutine
 * jobs.
 */
package com.soltetec.newstar.liveroom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.liveroom.databinding.ActivityCommentReportBinding
import com.sina.ggt.httpprovider.data.ArticleText
import com.sina.ggt.httpprovider.data.FeedBackExt
import com.sina.ggt.httpprovider.data.FeedBackInfoRequest
import app.base.arch.onCallback
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.live5.CheckRepository
import app.router.AppHelper
import app.util.DrawableFactory
import network.NetworkUtils
import app.util.ScreenUtils
import app.util.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launcher.ActivityLauncher

class CommentReportActivity : BaseMVVMActivity<LifecycleViewModel, ActivityCommentReportBinding>() {

    /**
     * Picks which FeedBackExt argument layout commentReport builds; only 5 is treated specially.
     */
    private var fdType: Int = 0
    private var content: String? = null
    private var commentId: String? = null
    private var newsId: String? = ""
    private var commentTime: Long = 0
    private var messageNo: String? = ""//意见反馈-消息编号
    private var submitJob: Job? = null
    private var loadJob: Job? = null
    private val repository: CheckRepository by lazy { CheckRepository() }

    override fun initParams() {
        if (intent != null) {
            fdType = intent.getIntExtra("fd_type", 0)
            content = intent.getStringExtra("content")
            commentId = intent.getStringExtra("comment_id")
            newsId = intent.getStringExtra("news_id")
            messageNo = intent.getStringExtra("message_no")
            commentTime = intent.getLongExtra("comment_time", 0)
        }
    }

    /**
     * -1 means nothing is chosen; otherwise it is the position of the one item whose choice flag
     * is true.
     */
    private var selectedIndex = -1
    private var selectedText = ""
    private var inputText = ""
    private var reportText = ""
    private var reportContent = ""
    val adapter by lazy {
        CommentReportAdapter().apply {
            // There are three cases: first pick, switching picks, or tapping the chosen item again
            // to clear it. Example: with item 1 chosen, tapping 3 clears and redraws 1, then marks
            // 3; tapping 3 again resets to -1 and "".
            setOnItemClickListener { adapter, _, position ->
                if (selectedIndex > -1) {
                    if (selectedIndex != position) {
                        (adapter.data[selectedIndex] as ArticleText).choice = false
                        notifyItemChanged(selectedIndex)
                        selectedIndex = position
                        val articleText = adapter.data[selectedIndex] as ArticleText
                        articleText.choice = true
                        selectedText = articleText.content ?: ""
                        notifyItemChanged(selectedIndex)
                    } else {
                        (adapter.data[position] as ArticleText).choice = false
                        selectedIndex = -1
                        selectedText = ""
                        notifyItemChanged(position)
                    }
                } else {
                    val articleText = adapter.data[position] as ArticleText
                    selectedIndex = position
                    articleText.choice = true
                    selectedText = articleText.content ?: ""
                    notifyItemChanged(selectedIndex)
                }
                // reportContent only drives the button state; the text actually sent is rebuilt in
                // commentReport.
                reportContent = selectedText + inputText
                updateSubmitBtn(reportContent)
            }
        }
    }

    /**
     * reportText is the chosen reason alone, the typed text alone, or both joined by a colon. For
     * example, "Spam" plus "ads" gives "Spam:ads". If both are empty, it keeps its previous value.
     */
    fun commentReport() {
        if (!TextUtils.isEmpty(selectedText)) {
            reportText = selectedText
        }
        if (!TextUtils.isEmpty(inputText)) {
            reportText = inputText
        }
        if (!TextUtils.isEmpty(selectedText) && !TextUtils.isEmpty(inputText)) {
            reportText = selectedText + ":" + inputText
        }
        val netType = NetworkUtils.getNetworkType(this)
        val sizeStr = "${ScreenUtils.getScreenWidth(this)}*${ScreenUtils.getScreenHeight(this)}"
        val newF = NetworkUtils.getNetworkName(this)
        // For type 5 the ext carries content, commentId, commentTime and newsId; other types also
        // pass messageNo, with arguments in a different positional order.
        val ext = if (fdType == 5) {
            FeedBackExt(content, commentId, commentTime, newsId = newsId)
        } else {
            FeedBackExt(content, null, null, commentTime, commentId, newsId, null, messageNo)
        }
        // The ext object is sent as a single JSON string field, not as separate request fields.
        val json = Gson().toJson(ext)
        val data = FeedBackInfoRequest(fdType, AppHelper.user.nickname, AppHelper.user.username, reportText,
            json, "Android", Build.MODEL, newF, netType, sizeStr)
        // Runs on the main thread. On success the screen closes; on failure it stays open with the
        // input intact, so the user can submit again.
        submitJob = CoroutineScope(Dispatchers.Main).launch {
            repository.feedBack(data).onCallback {
                onSuccess {
                    ToastUtil.showToast("提交成功")
                    finish()
                }
                onError {
                    ToastUtil.showToast("提交失败")
                }
            }
        }
    }

    override fun initData5() {
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            // If data is null, setNewData receives null rather than an empty list.
            val list = repository.fetchReportList().data
            adapter.setNewData(list?.toList())
        }
    }

    /**
     * The button is clickable and brand-coloured only while content is non-empty; otherwise it is
     * grey and not clickable.
     */
    fun updateSubmitBtn(content: String) {
        binding.titleBar.tvRight.apply {
            isClickable = !TextUtils.isEmpty(content)
            setTextColor(ColorUtils.getColor(this@CommentReportActivity, if (TextUtils.isEmpty(content)) R.color.color_BBBBBB else R.color.common_brand))
        }
    }

    override fun initView() {
        binding.titleBar.run {
            ivLeft.setDebouncedClick { finish() }
            tvRight.setDebouncedClick { commentReport() }
            // Starts disabled because nothing has been chosen or typed yet.
            tvRight.isClickable = false
        }
        binding.rvList.apply {
            adapter = this@CommentReportActivity.adapter
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = GridLayoutManager(this@CommentReportActivity, 2)
        }
        binding.tvEdit.background = DrawableFactory.createBorderedDrawable(this,
            2, R.color.white, 1f, R.color.color_dddddd)
        // Each edit updates the length counter and recomputes reportContent from the current
        // selection and text.
        binding.tvEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvNumber.text = "${s?.length}"
                inputText = s.toString()
                reportContent = selectedText + inputText
                updateSubmitBtn(reportContent)
                // At 100 characters or more this only shows a toast; the text is not cut here.
                if (s?.length!! >= 100) {
                    ToastUtil.showToast("字数已超出")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    companion object {
        /**
         * The extra keys must match those read in initParams.
         */
        fun start(activity: Context, fdType: Int, content: String, commentId: String, newsId: String, commentTime: Long, messageNo: String) {
            val intent = ActivityLauncher.createIntent(activity, CommentReportActivity::class.java, arrayOf(
                Pair("fd_type", fdType),
                Pair("content", content),
                Pair("comment_id", commentId),
                Pair("news_id", newsId),
                Pair("comment_time", commentTime),
                Pair("message_no", messageNo)
            ))
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (activity !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
        }
    }

    override fun initViewModel() = Unit
    /**
     * Both jobs run in standalone scopes not tied to the lifecycle, so they are cancelled here to
     * stop a late result from toasting or calling finish() after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        submitJob?.cancel()
    }
}
