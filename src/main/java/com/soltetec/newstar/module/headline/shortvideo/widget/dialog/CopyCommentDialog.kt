/*
 * Offers copy, delete, report and cancel actions for one comment in a bottom sheet. The caller
 * sets comment, position, callback and mine before showing it, and mine decides whether delete or
 * report is visible. Copy puts the comment text on the clipboard, report opens
 * CommentReportActivity, and delete calls ShortVideoRepository and reports the outcome with
 * position through callback. Copy, report and cancel always close the sheet; delete closes it only
 * on success.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base.arch.ResultObserver
import ext.dpToPx
import app.ext.orZeroLong
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.shortvideo.ShortVideoRepository
import app.util.ToastUtil
import com.nortevio.silver.R
import com.soltetec.newstar.base.dialog.BaseBottomSheetDialogFragment
import com.soltetec.newstar.databinding.DialogCopyCommentBinding
import com.soltetec.newstar.liveroom.CommentReportActivity
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.CommentBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class CopyCommentDialog : BaseBottomSheetDialogFragment() {
    private var binding: DialogCopyCommentBinding? = null
    /**
     * Read only in bindActions, so it must be set before the view is created; changing it later
     * does not swap the buttons.
     */
    private var mine = false
    @get:JvmName("commentValue") @set:JvmName("assignComment")
    var comment: CommentBean? = null
    /**
     * Called after each delete request with whether it succeeded and the stored position, so the
     * caller can update that list item.
     */
    @get:JvmName("callbackValue") @set:JvmName("assignCallback")
    var callback: ((Boolean, Int) -> Unit)? = null
    @get:JvmName("positionValue") @set:JvmName("assignPosition")
    var position: Int = 0
    /**
     * The repository is created on the first delete, so a sheet that never deletes never builds
     * it.
     */
    private val service: ShortVideoRepository by lazy { ShortVideoRepository() }

    override fun getPeekHeight(): Int {
        // A fixed 150 dp, whichever of delete or report is shown.
        return 150.dpToPx()
    }

    override fun isHideable(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = DialogCopyCommentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindActions()
    }

    private fun bindActions() {
        binding?.apply {
            deleteButton.setVisibleWhen(isMine())
            reportButton.setVisibleWhen(!isMine())

            deleteButton.setOnClickListener {
                // With no comment set, the tap does nothing and the sheet stays open. Null ids are
                // sent as empty strings.
                comment?.let {
                    deleteComment(it.newsId.orEmpty(), it.reviewId.orEmpty())
                }
            }

            copyButton.setOnClickListener {
                val clipboard =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "content",
                        comment?.reviewContext ?: ""
                    )
                )
                ToastUtil.showToast(getString(R.string.short_video_comment_copy_success))
                dismiss() // 成功后关闭
            }

            cancelButton.setOnClickListener {
                dismiss()
            }

            reportButton.setDebouncedClick {
                comment?.let {
                    // Missing text and ids become empty strings and a missing createTime becomes 0
                    // via orZeroLong. REFER_CODE is passed right after the activity.
                    CommentReportActivity.start(
                        requireActivity(), REFER_CODE, it.reviewContext ?: "", it.reviewId ?: ""
                        , it.newsId ?: "", it.createTime.orZeroLong(), ""

                    )
                }
                // Runs even when comment is null and nothing was opened.
                dismiss()
            }
        }
    }

    private fun deleteComment(newsId: String, reviewId: String) {
        service.deleteComment(newsId, reviewId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : ResultObserver<Result<Boolean>>() {
                override fun onNext(t: Result<Boolean>) {
                    // Both isNewSuccess and a data value of true are required. For example, a
                    // success response carrying false is treated as a failure and the sheet stays
                    // open.
                    if (t.isNewSuccess() && t.data) {
                        callback?.invoke(true, position)
                        dismiss()
                        ToastUtil.showToast(getString(R.string.short_video_comment_delete_success))
                    } else {
                        callback?.invoke(false, position)
                        ToastUtil.showToast(getString(R.string.short_video_comment_delete_fail))
                    }
                }

                // A network or server error takes the same path as a rejected delete: callback
                // gets false, a failure toast shows, and the sheet stays open.
                override fun onError(e: Throwable) {
                    callback?.invoke(false, position)
                    ToastUtil.showToast(getString(R.string.short_video_comment_delete_fail))
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // <editor-fold defaultstate="collapsed" desc="公共方法">

    fun isMine(): Boolean {
        return mine
    }

    fun setMine(mine: Boolean) {
        this.mine = mine
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getComment(): CommentBean? {
        return comment
    }

    fun setComment(comment: CommentBean?) {
        this.comment = comment
    }

    fun getCallback(): ((Boolean, Int) -> Unit)? {
        return callback
    }

    fun setCallback(callback: ((Boolean, Int) -> Unit)?) {
        this.callback = callback
    }
    // </editor-fold>

    companion object {
        private const val REFER_CODE = 5
    }
}
