/*
 * Shows an author's name, introduction, fan count, avatar and follow state, and lets the user open
 * the author's page or follow or unfollow them. setData stores the author that both click handlers
 * read, so the handlers rely on setData having been called with a non-null author first. A tap on
 * the follow button first requires login, then calls concernAuthor with the current follow state.
 * Its callback replaces the stored author, notifies mListener, restyles the button, reports a
 * follow event and updates the fan count. The Disposable for that call is kept so disposeFollow
 * can stop it.
 */
package com.soltetec.newstar.ralteza.replay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.databinding.LayoutTeacherInfoViewBinding
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.sensorsdata.clickFollowEvent
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import io.reactivex.disposables.Disposable
import app.live3.concernAuthor
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.referer.RefererGlideUrlFactory
import app.router.AppServiceRouter
import util.TextFormatter

/**
 * 老师信息 View
 */
class TeacherInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated lazily and attached to this view; the first access happens in init
     * through bindClickListeners, so the layout exists right after construction.
     */
    private val mViewBinding by lazy {
        LayoutTeacherInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The last author set by setData or returned by the follow call; both click handlers read it.
     */
    private var author: RecommendAuthor? = null
    /**
     * Called with the updated author after each completed follow call, so a host can keep its own
     * copy in sync.
     */
    var mListener: ((RecommendAuthor) -> Unit)? = null

    /**
     * The pending follow request; it is disposed before a new one starts, so only the latest
     * request delivers its callback.
     */
    private var disposable: Disposable? = null

    init {
        bindClickListeners()
    }

    /**
     * 取消订阅
     */
    fun disposeFollow() {
        // Disposes only when a request exists and is still live; a null or finished disposable is
        // left alone.
        if (disposable?.isDisposed == false) disposable?.dispose()
    }

    fun setFansCount(count: Long) {
        // Fan text is the formatted count followed by the suffix; TextFormatter.formatCount
        // decides the number format.
        mViewBinding.teacherFans.text = TextFormatter.formatCount(count) + "粉丝"
    }

    fun setData(author: RecommendAuthor?) {
        // A null author hides the whole view and keeps the previously stored author.
        if (author == null) {
            setGone()
            return
        }
        setVisible()
        this.author = author
        mViewBinding.teacherNameText.text = author.name
        mViewBinding.teacherIntroduction.text = author.introduction
        setFansCount(author.concernCount)
        // Button style mirrors the follow state: followed gets the white style, otherwise the
        // plain follow style.
        if (author.isConcern()) {
            mViewBinding.teacherConcern.applyFollowedWhiteStyle()
        } else {
            mViewBinding.teacherConcern.applyFollowPlainStyle()
        }
        // The default avatar shows both while loading and on error; the logo URL goes through the
        // referer factory first.
        Glide.with(this)
            .load(RefererGlideUrlFactory.createRefererUrl(author.logo))
            .placeholder(R.mipmap.icon_avatar_default)
            .error(R.mipmap.icon_avatar_default)
            .into(mViewBinding.teacherAvatar)
    }

    private fun bindClickListeners() {
        mViewBinding.teacherContainer.setDebouncedClick {
            // Opens the stored author's page with "other" as the source.
            AppServiceRouter.getAppService().openAuthorPage(context, author?.id!!, "other")
        }

        mViewBinding.teacherConcern.setDebouncedClick {
            // The follow call only runs after login succeeds; the host context is cast to Activity
            // for the login flow.
            LoginHelper.requireLoginForResult(
                context as Activity,
                "other",
                buildLoginCallback {
                    setLoginOkCallback {
                        val handler = this@TeacherInfoView
                        // Cancels any in-flight follow call so a superseded request no longer
                        // delivers its callback.
                        disposable?.dispose()
                        // Passes whether the author is currently followed; the callback receives
                        // the resulting author.
                        disposable = concernAuthor(author?.id!!, author?.isConcern() == true) {
                            handler.author = it
                            mListener?.invoke(handler.author!!)
                            val evName: String
                            if (it.isConcern()) {
                                mViewBinding.teacherConcern.applyFollowedWhiteStyle()
                                evName = "add_follow"
                            } else {
                                mViewBinding.teacherConcern.applyFollowPlainStyle()
                                evName = "cancel_follow"
                            }
                            // The event name follows the state returned by the call, not the state
                            // before the tap.
                            clickFollowEvent(evName, "talsaren_huikan_page")
                            setFansCount(it.concernCount)
                        }
                    }
                }
            )
        }
    }
}
