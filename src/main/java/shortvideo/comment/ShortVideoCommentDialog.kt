/*
 * Shows a short video's comments in a full-screen bottom sheet and lets a logged-in user post,
 * reply to, like or unlike comments, and drop a comment from the list after the copy dialog
 * reports a removal. onCreate builds the views and calls refreshComments, which resets paging to
 * page 1 and calls loadComments; results go to the adapter, and the item-event callbacks switch
 * the progress layout's state, with onResume2 advancing pageIndex so the next onSelect fetches the
 * following page. Replies go through a separate CommentInputDialog whose send and dismiss
 * callbacks come back here; text left in it is shown in the inline field behind a placeholder
 * prefix, and dismiss hands that text, with the prefix stripped, to onDismissListener. Callers
 * must set activity, fragmentManager and shortVideoInfo before showing the dialog: without
 * activity the login-gated taps do nothing, and without fragmentManager the input and copy dialogs
 * never open.
 */
package shortvideo.comment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R as SilverR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.databinding.DialogCommentListBinding
import com.soltetec.newstar.module.headline.shortvideo.adapter.ShortVideoCommentListAdapter
import com.soltetec.newstar.module.headline.shortvideo.widget.dialog.CommentInputDialog
import com.soltetec.newstar.module.headline.shortvideo.widget.dialog.CopyCommentDialog
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.CommentBean
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.sensorsdata.sendCommentTrack
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.dialog4.FullScreenBottomSheetDialog
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.util2.TextSpanUtils
import app.listener.ItemEventListener
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.shortvideo.ShortVideoRepository
import app.base.arch.ResultObserver
import app.util.ToastUtil
import app.shortvideo3.ShortVideoUtils
import com.soltetec.newstar.databinding.ItemDetailCommentInfoBinding

class ShortVideoCommentDialog(context: Context, val lifecycleOwner: LifecycleOwner) :
    FullScreenBottomSheetDialog(context, R.style.BaseBottomSheetDialogStyle),
    ItemEventListener,
    CommentInputDialog.InputListener {
    private val repository by lazy { ShortVideoRepository() }
    /**
     * The adapter gets this class as its item-event listener plus three callbacks: like taps,
     * reply taps (which pass the tapped comment so startReplyLogin opens in reply mode), and the
     * copy dialog.
     */
    private val commentAdapter by lazy {
        ShortVideoCommentListAdapter(this, ::onLikeClick,
            { startReplyLogin(true, it) }, ::showCopyDialog)
    }
    /**
     * Null until onCreate inflates the layout; every later access uses ?. so calls made before
     * that do nothing.
     */
    private var binding: DialogCommentListBinding? = null
    var shortVideoInfo: ShortVideoInfo? = null
    /**
     * Not read here except to be handed back to onDismissListener.
     */
    var commentType: Int = 0
    var fragmentManager: FragmentManager? = null
    /**
     * Set to true only when the input dialog opens in reply mode, and cleared when that dialog is
     * dismissed.
     */
    private var inputShowing = false
    /**
     * Each sub-dialog is created once and reused, with its fields overwritten before every show.
     */
    private var commentInputDialog: CommentInputDialog? = null
    private var copyCommentDialog: CopyCommentDialog? = null
    var activity: Activity? = null

    /**
     * Set when a like or unlike request starts and cleared in both onNext and onError, so a second
     * tap during a request only shows a toast.
     */
    private var actionInProgress = false
    /**
     * Receives the inline text without the placeholder prefix, plus commentType, after every
     * dismiss.
     */
    var onDismissListener: ((text: String, type: Int) -> Unit)? = null
    /**
     * Receives the slide distance (sheetHeight times offset) and the raw offset.
     */
    var onSlideListener: ((Float, Float) -> Unit)? = null
    /**
     * Written back into the inline field on every onStart, so the caller can restore a draft
     * between shows.
     */
    var savedInput: String = ""
    /**
     * Removes every occurrence of the placeholder that updateInputText puts in front; for example,
     * placeholder followed by "nice" yields "nice".
     */
    private val inputText: String
        get() {
            val input = binding?.inputText?.text.toString()
            return if (TextUtils.isEmpty(input)) "" else
                input.replace(ColorUtils.getString(context, SilverR.string.short_video_share_save_input_str), "")
        }

    /**
     * Returned as sheetHeight; change it before the sheet is shown.
     */
    var dialogHeight: Int = 500
    /**
     * Starts at 1, is reset by refreshComments and is advanced only by onResume2.
     */
    private var pageIndex = 1
    /**
     * The id of the comment being replied to, or empty for a top-level comment; sendComment reads
     * it when onSend fires.
     */
    private var reviewId = ""
    /**
     * Only the first refresh shows the progress state; later refreshes keep the current list
     * visible while loading.
     */
    private var firstLoad = true
    /**
     * Adapter position of the most recent like tap, read when the like response arrives; show
     * resets it to -1.
     */
    private var clickedPosition = -1

    override fun onError2() {
    }

    override fun onStart2() {
        binding?.progressContent?.showError()
    }

    override fun onComplete() {
    }

    /**
     * Moves the page counter forward after showing content, so the next onSelect requests the page
     * after the one just shown.
     */
    override fun onResume2() {
        binding?.progressContent?.showContent()
        pageIndex++
    }

    override fun onRetry() {
    }

    override fun onPause2() {
        binding?.progressContent?.showEmpty()
    }

    override fun onSelect() {
        loadComments(shortVideoInfo?.getCircleNewsId(), pageIndex)
    }

    override val sheetHeight: Int
        get() = dialogHeight

    /**
     * Neither this window nor the host activity's window is resized or panned by the keyboard; the
     * binding must exist before setupViews and refreshComments, which both read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = DialogCommentListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupViews()
        refreshComments()
    }

    override fun onStart() {
        super.onStart()
        // A peek height of 0 means the collapsed state shows none of the sheet.
        behavior?.peekHeight = 0
        // Runs on each start, so savedInput replaces whatever the inline field held before.
        updateInputText(savedInput)
    }

    override fun show() {
        super.show()
        clickedPosition = -1
    }

    /**
     * The empty view's comment button and the inline input field both open a top-level comment (no
     * reply target) behind the login gate.
     */
    fun setupViews() {
        binding?.let { mainBinding ->
            val emptyView: View = LayoutInflater.from(context).inflate(
                R.layout.widget_empty_view_btn, null)
            (emptyView.findViewById<View>(R.id.tvText) as TextView).text =
                "暂无评论，赶快抢个沙发吧"

            val tvComment = emptyView.findViewById<TextView>(R.id.tvComment)
            tvComment.setDebouncedClick {
                activity?.let {
                    LoginHelper.requireLoginForResult(
                        it, "other",
                        buildLoginCallback {
                            setLoginOkCallback {
                                startReplyLogin(false)
                            }
                        }
                    )
                }
            }

            mainBinding.progressContent.setEmptyView(emptyView)
            // The list is cleared here so that the first load starts from an empty adapter.
            commentAdapter.data.clear()
            mainBinding.commentList.layoutManager = LinearLayoutManager(context)
            mainBinding.commentList.adapter = commentAdapter
            mainBinding.inputText.setDebouncedClick {
                activity?.let {
                    LoginHelper.requireLoginForResult(
                        it, "other",
                        buildLoginCallback {
                            setLoginOkCallback {
                                startReplyLogin(false)
                            }
                        }
                    )
                }
            }
        }
    }

    fun isCollapsed(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * After login succeeds, reply mode (isInput true) stores the comment's reviewId and builds
     * hint "回复 A：" and start text "回复 A： hi " for nickname A and content "hi"; otherwise reviewId
     * is cleared, the hint has an empty name and the start text is empty.
     */
    private fun startReplyLogin(
        isInput: Boolean,
        commentBean: CommentBean? = null
    ) {
        activity?.let {
            LoginHelper.requireLoginForResult(
                it, "other",
                buildLoginCallback {
                    setLoginOkCallback {
                        reviewId = if (isInput) commentBean?.reviewId ?: "" else ""
                        inputShowing = isInput
                        val nickName = if (isInput) commentBean?.reviewCeator?.nickName else ""
                        val replyHint = "回复 $nickName："
                        var inputText = ""
                        if (isInput) {
                            inputText = "$replyHint ${commentBean?.reviewContext} "
                        }
                        showInputDialog(inputText, replyHint)
                    }
                }
            )
        }
    }

    /**
     * Hands the dialog the start text, the hint, the current inline text without its prefix, and
     * this class as listener; it is shown only when not already visible, and its dismiss resets
     * inputShowing.
     */
    private fun showInputDialog(startText: String?, hintText: String?) {
        binding?.inputText?.text
        fragmentManager?.let {
            if (commentInputDialog == null) {
                commentInputDialog = CommentInputDialog()
            }
            val dialog = commentInputDialog!!
            dialog.initialText = startText
            dialog.hintText = hintText
            dialog.currentText = inputText
            dialog.listener = this
            if (!dialog.isVisible) {
                dialog.show(it, "CommentsInputDialog")
            }
            dialog.dialog?.setOnDismissListener { dismiss ->
                onInputDismiss(
                    dismiss
                )
            }
        }
    }

    /**
     * Posts with whatever reviewId the last startReplyLogin stored, so an empty id sends a
     * top-level comment.
     */
    override fun onSend(text: String) {
        sendComment(shortVideoInfo?.getCircleNewsId(), reviewId, text)
    }

    /**
     * Text left in the input dialog is kept as the inline draft, shown behind the placeholder.
     */
    override fun onDismissed(text: CharSequence) {
        updateInputText(text)
    }

    private fun onInputDismiss(dialog: DialogInterface) {
        inputShowing = false
    }

    /**
     * 获取评论列表
     * @param newsId 新闻Id
     * @param pageSize 查询页码
     */
    fun loadComments(newsId: String?, pageSize: Number) {
        // Requests are disposed with lifecycleOwner's lifecycle; pageSize carries the page number,
        // since refreshComments and onSelect both pass pageIndex.
        repository.getVideoComments(newsId, pageSize)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : ResultObserver<Result<List<CommentBean>>>() {
                override fun onNext(t: Result<List<CommentBean>>) {
                    // A successful result updates the count from totalCount and passes the list to
                    // the adapter; a failed result or a thrown error switches to the error state.
                    if (t.isNewSuccess()) {
                        val total = t.totalCount
                        updateCommentCount(total)
                        commentAdapter.observeResource(Resource.success(t.data))
                        // Only the first page scrolls back to the top, so loading later pages
                        // keeps the user's position.
                        if (pageSize == 1) {
                            binding?.commentList?.smoothScrollToPosition(0)
                        }
                    } else {
                        binding?.progressContent?.showError()
                    }
                }

                override fun onError(e: Throwable) {
                    binding?.progressContent?.showError()
                }
            })
    }

    /**
     * 发布评论
     * @param newsId 新闻Id
     * @param content 评论内容
     */
    fun sendComment(newsId: String?, reviewId: String?, content: String) {
        // The tracking event is sent before the request, whatever its outcome; on success
        // refreshComments reloads from page 1 so the new comment appears.
        sendCommentTrack()
        repository.updatePublishComment(newsId, content, reviewId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : ResultObserver<Result<Any>>() {
                override fun onNext(t: Result<Any>) {
                    if (t.isNewSuccess()) {
                        refreshComments()
                        ToastUtil.showToast(
                            ColorUtils.getString(
                                context,
                                SilverR.string.short_video_comment_success
                            )
                        )
                    } else {
                        ToastUtil.showNewToast(
                            ColorUtils.getString(
                                context,
                                SilverR.string.short_video_comment_fail
                            )
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtil.showNewToast(ColorUtils.getString(context, SilverR.string.short_video_comment_fail))
                }
            })
    }

    override fun onCancel() {
        binding?.progressContent?.showProgress()
    }

    /**
     * Null or empty input clears the field; otherwise the placeholder string is put in front, so
     * "nice" becomes placeholder plus "nice", which the inputText getter strips again.
     */
    fun updateInputText(executeText: CharSequence?) {
        binding?.let {
            if (executeText.isNullOrEmpty()) {
                it.inputText.setText("")
            } else {
                val placeholder = ColorUtils.getString(context, SilverR.string.short_video_share_save_input_str)
                val execute = "$placeholder$executeText"
                TextSpanUtils.setPlainText(context, it.inputText, execute)
            }
        }
    }

    /**
     * A total of 12 gives "12条评论"; zero or a negative total gives just "评论".
     */
    private fun updateCommentCount(total: Long) {
        binding?.commentCountText?.text = "${if (total > 0) "$total" + "条" else ""}评论"
    }

    /**
     * The busy flag is set only once login succeeds, so taps while a login is pending are not
     * blocked; bean.support() picks the request, with a liked comment sent to cancelCommentLike
     * and an unliked one to likeComment.
     */
    private fun onLikeClick(bean: CommentBean, position: Int) {
        if (actionInProgress) {
            ToastUtil.showNewToast("操作频繁，请稍候重试")
            return
        }
        clickedPosition = position
        activity?.let {
            LoginHelper.requireLoginForResult(
                it,
                "other",
                buildLoginCallback {
                    setLoginOkCallback {
                        actionInProgress = true
                        if (bean.support()) {
                            repository.cancelCommentLike(
                                shortVideoInfo?.getCircleNewsId(),
                                bean.reviewId
                            )
                                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                                .subscribe(object : ResultObserver<Result<LikeStateBean>>() {
                                    override fun onNext(t: Result<LikeStateBean>) {
                                        actionInProgress = false
                                        if (t.isNewSuccess()) {
                                            // The state is applied at clickedPosition, the
                                            // position stored when the tap happened.
                                            commentAdapter.updateSupportState(false, clickedPosition)
                                        } else {
                                            ToastUtil.showNewToast(ColorUtils.getString(context, SilverR.string.short_video_cancel_like_fail))
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        actionInProgress = false
                                        ToastUtil.showNewToast(ColorUtils.getString(context, SilverR.string.short_video_cancel_like_fail))
                                    }
                                })
                        } else {
                            repository.likeComment(shortVideoInfo?.getCircleNewsId(), bean.reviewId)
                                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                                .subscribe(object : ResultObserver<Result<LikeStateBean>>() {
                                    override fun onNext(t: Result<LikeStateBean>) {
                                        actionInProgress = false
                                        if (t.isNewSuccess()) {
                                            commentAdapter.updateSupportState(true, clickedPosition)
                                        } else {
                                            ToastUtil.showNewToast(ColorUtils.getString(context, SilverR.string.short_video_like_fail))
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        actionInProgress = false
                                        ToastUtil.showNewToast(ColorUtils.getString(context, SilverR.string.short_video_like_fail))
                                    }
                                })
                        }
                    }
                }
            )
        }
    }

    /**
     * Resets both this class's page counter and the adapter's before fetching page 1.
     */
    fun refreshComments() {
        pageIndex = 1
        commentAdapter.resetCurrentPage()
        if (firstLoad) {
            binding?.progressContent?.showProgress()
            firstLoad = false
        }
        loadComments(shortVideoInfo?.getCircleNewsId(), pageIndex)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the sheet closes, reporting the draft so the caller can keep it, for example
        // to pass back as savedInput.
        onDismissListener?.invoke(inputText, commentType)
    }

    override fun onSheetSlide(bottomSheet: View, slideOffset: Float) {
        // With sheetHeight 500 and offset 0.5 the listener receives 250 and 0.5.
        onSlideListener?.invoke(sheetHeight * slideOffset, slideOffset)
    }

    /**
     * The removal callback is attached only when the dialog is first created; comment, ownership
     * and position are refreshed on every call.
     */
    private fun showCopyDialog(comment: CommentBean, isMine: Boolean, position: Int) {
        fragmentManager?.let {
            if (copyCommentDialog == null) {
                copyCommentDialog = CopyCommentDialog()
                copyCommentDialog!!.callback = { isRemoved, position ->
                    removeComment(isRemoved, position)
                }
            }
            val dialog = copyCommentDialog!!
            dialog.comment = comment
            dialog.setMine(isMine)
            dialog.position = position
            if (!dialog.isVisible) {
                dialog.show(it, "CommentsInputDialog")
            }
        }
    }

    /**
     * 删除评论(前端删除)
     * @param isRemoved 是否删除成功/可以删除
     * @param position 删除位置
     */
    private fun removeComment(isRemoved: Boolean, position: Int) {
        // Removal happens only in the local list, and only when the copy dialog reports isRemoved.
        if (isRemoved) {
            val data = commentAdapter.data

            when {
                // Removing the last remaining item clears the adapter and shows the empty view
                // instead of removing by position.
                data.size == 1 -> {
                    commentAdapter.setNewData(null)
                    binding?.progressContent?.showEmpty()
                }
                data.size > 1 -> {
                    data.removeAt(position)
                    commentAdapter.notifyItemRemoved(position)

                    val size = data.size
                    // Rows after the removed one are rebound so their positions update; for 5
                    // items, removing position 1 leaves 4 and rebinds positions 1 to 3, while
                    // removing position 4 needs no rebinding.
                    if (position != size) {
                        commentAdapter.notifyItemRangeChanged(position, size - position)
                    }
                }
            }

            // The count then shows the number of items in the adapter, not the server's
            // totalCount.
            updateCommentCount(commentAdapter.data.size.toLong())
        }
    }
}
