/*
 * Shows a live-room teacher's profile in a dialog that either rises from the bottom or fills the
 * right edge at full height. newInstance packs the author, the is_click flag and the entry
 * direction into the arguments, and keeps the follow callback in a field. onCreateView reads the
 * direction and flag and inflates one of three layouts. onViewCreated then fills that layout
 * through bindAuthor. The companion's show methods look up an existing instance by the class's
 * simple name before creating one, and updateAuthor rebinds that instance when the follow state
 * changes.
 */
package com.soltetec.newstar.liveroom.livemain

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.live5.AuthorCallback
import com.bumptech.glide.Glide
import com.soltetec.newstar.base.provider.data.CommonType
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import ext.dp2px
import app.ext.setDebouncedClick
import format.NumberFormatUtils
import app.referer.RefererGlideUrlFactory
import kotlinx.android.synthetic.main.live_room_main_teacher_info_fragment.*
import rx.Subscription
import app.live.RouterNavigator

/**
 * 直播间老师主页信息
 */
class LiveRoomMainTeacherInfoDialogFragment : BaseBottomDialogFragment() {

    private var subscription: Subscription? = null
    /**
     * Set in onCreateView from the arguments; updateConcernButton and bindAuthor dereference it,
     * so they must run after that.
     */
    private var isClick: Boolean? = false // 为true时显示完整的老师信息布局

    /**
     * The gravity, size and animation overrides read this field, so they return right-panel values
     * only after onCreateView has stored the argument.
     */
    private var enterDirection: Int = 0 // 进入方向：0底部，1右侧

    // 从右侧进入时改为右侧全高弹框
    override fun getGravity() = if (enterDirection == 1) Gravity.RIGHT else super.getGravity()
    /**
     * A right-side entry gives a panel that spans the full height and is a fixed 360 dp wide,
     * converted to pixels.
     */
    override fun getDialogHeight() = if (enterDirection == 1) ViewGroup.LayoutParams.MATCH_PARENT else super.getDialogHeight()
    override fun getDialogWidth() = if (enterDirection == 1) dp2px(360) else super.getDialogWidth()
    override fun shouldDim() = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // This is assigned before super.onCreateView so that any of the direction-dependent
        // overrides consulted during that call already see the argument value.
        enterDirection = arguments?.getInt("enter_direction", 0) ?: 0
        super.onCreateView(inflater, container, savedInstanceState)

        // 强制设置沉浸式
        if (enterDirection == 1) {
            dialog?.window?.let { window ->
                val params = window.attributes
                // This assignment adds these two flags to the existing window flags.
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                // The window's attribute copy is assigned back so that the changed flags take
                // effect.
                window.attributes = params
            }
        }

        // True selects a full layout (right panel or bottom sheet by direction); false selects the
        // reduced layout without fans, introduction or author-page link.
        isClick = arguments?.getBoolean(IS_CLICK)
        return if (isClick!!) {
            val view = if (enterDirection == 1) {
                inflater.inflate(R.layout.live_room_main_teacher_info_right_fragment, container, false)
            } else {
                inflater.inflate(R.layout.live_room_main_teacher_info_fragment, container, false).apply {
                    // In the bottom full layout, a debounced tap on the root view itself closes
                    // the dialog.
                    this.setDebouncedClick{
                        dismiss()
                    }
                }
            }
            view
        } else {
            val noFollowView = inflater.inflate(R.layout.live_room_main_unfocus_teacher_info_fragment, container, false)

            noFollowView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAuthor(arguments?.getParcelable("author"))
    }

    override fun getAnimationStyle(): Int {
        return if (enterDirection == 1) {
            R.style.RightDialogAnimation
        } else {
            super.getAnimationStyle()
        }
    }

    /**
     * 更新关注按钮状态
     */
    private fun updateConcernButton(author: RecommendAuthor) {
        // The author's concern() result alone decides which of the two button states is shown.
        val isFollowed = author.concern()

        if (isFollowed) {
            // The background drawable depends on which layout family is inflated, since the full
            // and reduced layouts style the button differently.
            tv_concern_teacher.setBackgroundResource(
                if (isClick!!) R.drawable.dialog_teacher_focused_bg 
                else R.drawable.live_room_bg_teacher_gray_round
            )
            tv_concern_teacher.text = "已关注"
            // Disabling the button leaves no way to unfollow from this dialog.
            tv_concern_teacher.isEnabled = false
            tv_concern_teacher.paint.isFakeBoldText = false
        } else {
            tv_concern_teacher.setBackgroundResource(
                if (isClick!!) R.drawable.dialog_teacher_unfocus_bg 
                else R.drawable.live_room_bg_teacher_blue_round
            )
            tv_concern_teacher.isEnabled = true
            tv_concern_teacher.text = "关注"
            // followAuthor does not change the button; it switches to the followed state only when
            // bindAuthor runs again with updated data, for example through updateAuthor.
            tv_concern_teacher.setOnClickListener {
                // 开始关注
                followAuthor(author)
            }
            tv_concern_teacher.paint.isFakeBoldText = true
        }
    }

    private fun followAuthor(author: RecommendAuthor) {
        // Analytics event sent as alternating key/value pairs: source=broadcast_video,
        // type=publisher.
        SensorsBaseEvent.onEvent(
                "add_follow",
                "source",
                "broadcast_video",
                "type",
                "publisher")
        // The callback exists only in the field set by newInstance, not in the arguments. An
        // instance built any other way has a null listener, and the safe call then does nothing.
        concernListener?.onAuthorLoaded(author)
    }

    /**
     * Returns early on null. Otherwise it writes to the synthetic view references, so it is called
     * from onViewCreated and later from updateAuthor.
     */
    fun bindAuthor(author: RecommendAuthor?) {
        if (author == null) {
            return
        }
        tv_teacher_name.text = author.name
        updateConcernButton(author)
        // The same default avatar is shown while loading and if the load fails.
        Glide.with(context!!).load(RefererGlideUrlFactory.createRefererUrl(author.logo))
            .placeholder(R.mipmap.ic_default_circle_avatar)
            .error(R.mipmap.ic_default_circle_avatar)
            .into(civ_theacher_avatar)
        // Fans count, author-page link and introduction exist only in the full layouts.
        if (isClick!!) {
            tv_fans.text = "粉丝数" + NumberFormatUtils.formatCount(author.concernCount)
            tv_teacher_main.setOnClickListener {
                activity?.let {
                    // Opens the author page with the live-room source, then closes the dialog
                    // whether or not an activity was attached.
                    RouterNavigator.openAuthorPage(it, author.id, "broadcast_video", CommonType.FROM_LIVE_ROOM)
                }
                dismiss()
            }
            tv_teacher_introduce.text = author.introduction
        }

    }

    private var concernListener: AuthorCallback? = null

    companion object {
        /**
         * Argument key shared by newInstance and onCreateView.
         */
        private const val IS_CLICK = "is_click"

        /**
         * entranceDirection 1 means right-side entry; any other value falls back to the
         * bottom-sheet behaviour.
         */
        fun newInstance(
                author: RecommendAuthor,
                concernListener: AuthorCallback,
                isClick: Boolean,
                entranceDirection: Int = 0
        ): LiveRoomMainTeacherInfoDialogFragment {
            return LiveRoomMainTeacherInfoDialogFragment().apply {
                this.concernListener = concernListener
                this.arguments = Bundle().apply {
                    putParcelable("author", author)
                    putBoolean(IS_CLICK, isClick)
                    putInt("enter_direction", entranceDirection)
                }
            }
        }

        /**
         * Does nothing if no instance is registered under the class's simple-name tag.
         */
        fun dismissFragment(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(LiveRoomMainTeacherInfoDialogFragment::class.java.simpleName) as LiveRoomMainTeacherInfoDialogFragment?)?.dismiss()
        }

        /**
         * 标准显示方法
         */
        fun show(
                fragmentManager: FragmentManager, 
                author: RecommendAuthor, 
                concernListener: AuthorCallback, 
                isClick: Boolean
        ) {
            // An instance already registered under the tag is reused as is. For example, calling
            // again with a different author keeps the first author and isClick from its arguments.
            val fragment = fragmentManager.findFragmentByTag(LiveRoomMainTeacherInfoDialogFragment::class.java.simpleName)
                ?: newInstance(author, concernListener, isClick)
            (fragment as LiveRoomMainTeacherInfoDialogFragment).let {
                // If the found instance is already added, nothing happens, so repeated calls never
                // show a second dialog.
                if (!it.isAdded) {
                    it.show(fragmentManager, LiveRoomMainTeacherInfoDialogFragment::class.java.simpleName)
                }
            }
        }

        /**
         * 带方向参数的显示方法
         * @param entranceFromRight 进入方向标识，true表示从右侧进入，false表示从底部进入
         */
        fun showWithEnterDirection(
                fragmentManager: FragmentManager,
                author: RecommendAuthor,
                concernListener: AuthorCallback,
                isClick: Boolean,
                entranceFromRight: Boolean
        ) {
            // The boolean maps to direction 1 (right) or 0 (bottom). As in show, a found instance
            // keeps its original direction.
            val fragment = fragmentManager.findFragmentByTag(LiveRoomMainTeacherInfoDialogFragment::class.java.simpleName)
                ?: newInstance(author, concernListener, isClick, if (entranceFromRight) 1 else 0)
            (fragment as LiveRoomMainTeacherInfoDialogFragment).let {
                if (!it.isAdded) {
                    it.show(fragmentManager, LiveRoomMainTeacherInfoDialogFragment::class.java.simpleName)
                }
            }
        }

        /**
         * 更新已显示弹框中的老师信息
         */
        fun updateAuthor(
                fragmentManager: FragmentManager,
                author: RecommendAuthor
        ) {
            (fragmentManager.findFragmentByTag(LiveRoomMainTeacherInfoDialogFragment::class.java.simpleName) as LiveRoomMainTeacherInfoDialogFragment?)?.let {
                // Refreshes the name, avatar and follow button of the dialog found under the tag,
                // plus the full-layout fields when is_click was true.
                it.bindAuthor(author)
            }
        }
    }

}
