/*
 * Drives the teacher header of a live room: it binds the author's name, avatar, follow button and
 * live or replay counters onto views found in onViewCreated, which must run before any bind or
 * update call because most view fields are lateinit. Taps on the follow button go to the
 * AuthorCallback, while taps on the header background go to the AuthorInfoListener with true. In
 * portrait, an unfollowed author also starts a one-minute countdown whose finish calls the same
 * listener with false, skipped when this room already had it today as recorded in MMKV.
 * cancelTimer or reset stops that countdown.
 */
package app.live5

import com.soltetec.newstar.liveroom.livemain.LiveRoomMainTeacherInfoDialogFragment
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.arch.ComplianceDialog
import app.util.DensityUtils
import app.ext.setInvisible
import app.ext.setInvisibleWhen
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.liveroom.LiveRoomBgTheme
import app.referer.RefererGlideUrlFactory
import app.router.AppServiceRouter
import app.util.AuthorizeExpiry
import util.NumberFormatter as CountFormatUtil
import app.util.DateUtil
import app.util.MmkvUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.opensource.svgaplayer.SVGAImageView
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import de.hdodenhof.circleimageview.CircleImageView
import ui.lifecycle.BaseFragment2

/**
 * Glide and ComplianceDialog are given the activity passed in here, while the background drawable
 * and the SVGA load use the fragment's own context.
 */
class TeacherInfoDelegate(private val activity: FragmentActivity, private val concernListener: AuthorCallback, val showAutherInfo: AuthorInfoListener) : BaseFragment2<TeacherInfoPresenter>(), TeacherInfoView2 {
    lateinit var tvReview: TextView
    lateinit var tvReviewCount: TextView
    lateinit var tvTeacherName: TextView
    lateinit var tvConcern: TextView
    private var teacherClickArea: View? = null
    lateinit var onlineCount: TextView
    lateinit var ivIocn: CircleImageView
    lateinit var cvLiving: AppCompatImageView
    lateinit var llLivingLayout: RelativeLayout
    lateinit var llReviewLayout: LinearLayout
    private var svgaAvatar: SVGAImageView? = null
    private var teacherBg: View? = null
    /**
     * Keys in the "mmkv_live_file" store for the time and the room id of the last auto-follow
     * prompt; the countdown's onFinish reads both to skip repeats.
     */
    private val videoFileNameKey = "live_room_video_file_name_key"
    private val videoFileNameRoomNoKey = "live_room_video_file_name_room_no_key"
    /**
     * Only one countdown exists at a time, because startAutoFollowTimer cancels any earlier one
     * before replacing it.
     */
    private var timer: CountDownTimer? = null

    interface AuthorInfoListener {
        fun setConcernState(recommendAuthor: RecommendAuthor, isConcern: Boolean)
    }

    /**
     * Reads the current configuration on each call, so a rotation is seen by the next bindData.
     */
    private fun isPortrait(context: Context): Boolean {
        val mConfiguration: Configuration = context.resources.configuration
        return mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT
    }


    /**
     * 更新直播状态
     */
    fun refreshLiveStatus(combineVisitor: Long, status: Int?) {
        updateLiveStatus(combineVisitor, status)
    }


    /**
     * 更新直播状态
     */
    private fun updateLiveStatus(combineVisitor: Long, status: Int?) {
        // Status 1 shows the online count and 2 shows the replay view count; null or any other
        // value leaves both layouts as they were.
        when (status) {
            1 -> {
                llLivingLayout.visibility = View.VISIBLE
                llReviewLayout.visibility = View.GONE
                onlineCount.text = "${CountFormatUtil.formatCount(combineVisitor)}人在线"
            }
            2 -> {
                llLivingLayout.visibility = View.GONE
                llReviewLayout.visibility = View.VISIBLE
                tvReviewCount.text = "${CountFormatUtil.formatCount(combineVisitor)}次观看"
            }
        }
    }


    override fun onViewCreated(rootView: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // The background must be found before setTeacherBackground runs, since that call does
        // nothing while teacherBg is null.
        teacherBg = findViewById(R.id.teacher_bg) as View
        setTeacherBackground()
        tvReview = findViewById(R.id.tv_review) as TextView
        tvReviewCount = findViewById(R.id.tv_review_count) as TextView
        tvTeacherName = findViewById(R.id.tv_teacher) as TextView
        tvConcern = findViewById(R.id.tv_concern) as TextView
        // The click area is the same teacher_bg view, so the whole header background reacts to
        // taps.
        teacherClickArea = findViewById(R.id.teacher_bg) as View
        onlineCount = findViewById(R.id.tv_online_count) as TextView
        ivIocn = findViewById(R.id.civ_avatar) as CircleImageView
        cvLiving = findViewById(R.id.cv_living) as AppCompatImageView
        llLivingLayout = findViewById(R.id.ll_living_layout) as RelativeLayout
        llReviewLayout = findViewById(R.id.ll_review_layout) as LinearLayout
        svgaAvatar = findViewById(R.id.svgaAvatar) as SVGAImageView
    }

    /**
     * Swaps between the animated SVGA avatar and the static one, then loads the SVGA from logo
     * through the app service whether or not the room is live; svgaAvatar is nullable, hence the
     * safe calls.
     */
    fun showLivingAvatar(isLiving: Boolean, logo: String) {
        if(isLiving){
            svgaAvatar?.let { it.setVisible() }
            ivIocn.setInvisible()
        }else{
            svgaAvatar?.let { it.setInvisible() }
            ivIocn.setVisible()
        }
        AppServiceRouter.getAppService().loadAvatarSvga(context, logo, "living_revious_play.svga", svgaAvatar, "avatar7")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.live_room_delegate_teacher_info, container, false)
    }


    override fun createPresenter(): TeacherInfoPresenter {
        return TeacherInfoPresenter(this)
    }


    /**
     * 是否显示关注控件
     */
    fun updateConcernVisibility(recommendAuthor: RecommendAuthor?) {
        // A null author leaves the button as it is; a followed author hides it.
        recommendAuthor ?: return
        tvConcern.visibility = if (recommendAuthor.concern()) View.GONE else View.VISIBLE
    }


    /**
     * 绑定
     */
    fun bindData(author: RecommendAuthor, newLiveRoom: NewLiveRoom) {
        // roomType 0 reuses the review layout to show the follower count instead of a view count,
        // hiding the count text.
        if (newLiveRoom.roomType == 0) {
            llLivingLayout.visibility = View.GONE
            llReviewLayout.visibility = View.VISIBLE
            tvReviewCount.visibility = View.GONE
            tvReview.visibility = View.VISIBLE
            tvReview.text = author.concernCount.toString() + "粉丝"
        }
        tvTeacherName.text = author.name
        tvConcern.visibility = if (author.concern()) View.GONE else View.VISIBLE

        //头像
        Glide.with(activity)
                .load(RefererGlideUrlFactory.createRefererUrl(author.logo))
                .placeholder(R.mipmap.ic_default_circle_avatar)
                .error(R.mipmap.ic_default_circle_avatar)
                .into(ivIocn)

        if (newLiveRoom.isLiving) {
            cvLiving.setVisible()
            // Animated live badge decoded in ARGB_8888 and sized to 24 by 21 pixels.
            Glide.with(activity)
                    .asGif()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .load(R.mipmap.ic_live_room_living)
                    .override(24, 21)
                    .into(cvLiving)
        } else {
            cvLiving.setInvisible()
        }
        tvConcern.setOnClickListener {
            followAuthor(author)
        }
        teacherClickArea?.setOnClickListener {
            // With expired authorization the tap only opens the compliance dialog and the listener
            // is not called.
            if (AuthorizeExpiry.isAuthorizeExpired()){
                ComplianceDialog(activity).show()
                return@setOnClickListener
            }
            followAuthorFromAvatar(author, newLiveRoom)
        }
        // Only authors not marked as followed start the countdown, and only in portrait; onFinish
        // checks isConcern again and needs it to be exactly 0.
        if (author?.isConcern != 1) {
            val context = this.context
            if (isPortrait(context)) {
                startAutoFollowTimer(author, newLiveRoom)
            }
        }
    }

    fun setAvatarVisible(isLiving: Boolean) {
        // Same swap as showLivingAvatar without reloading the animation.
        svgaAvatar?.let { it.setVisibleWhen(isLiving) }
        ivIocn.setInvisibleWhen(isLiving)
    }

    private fun startAutoFollowTimer(author: RecommendAuthor, room: NewLiveRoom) {
        timer?.cancel()
        // Counts down 60,000 ms with one-second ticks that do nothing; only onFinish acts.
        timer = object : CountDownTimer(1 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // With no stored room id the current one is used, but the stored time then
                // defaults to 0, so the check below lets the prompt through.
                val roomId = MmkvUtils.getStringOrDefault("mmkv_live_file", videoFileNameRoomNoKey, room.roomId)
                val value = MmkvUtils.getLongOrDefault("mmkv_live_file", videoFileNameKey, 0L)
                // Example: the stored room equals this room and the stored time is earlier today,
                // so it returns and no second prompt appears; a stored time from yesterday or a
                // different stored room lets it continue.
                if (roomId == room.roomId && value != 0L) {
                    val isSameDay = DateUtil.isSameDay(value, System.currentTimeMillis())
                    if (isSameDay
                            && roomId == room.roomId) {
                        return
                    }
                }
                if (author.isConcern == 0) {
                    showAutherInfo.setConcernState(author, false)
                    // Records this prompt so a later countdown for the same room on the same day
                    // stops early.
                    MmkvUtils.putLong2("mmkv_live_file", videoFileNameKey, System.currentTimeMillis())
                    MmkvUtils.putString2("mmkv_live_file", videoFileNameRoomNoKey, room.roomId)
                }
            }
        }
        timer?.start()
    }

    fun setTeacherBackground() {
        // Reads bgRes from the shared LiveRoomBgTheme instance on each call.
        teacherBg?.background = ContextCompat.getDrawable(context, LiveRoomBgTheme.instanceLazy.bgRes)
    }

    fun updateTeacherBgMargin(show : Boolean){
            teacherBg?.run {
                // The cast requires the header's parent to be a FrameLayout; reassigning
                // layoutParams applies the new left margin of 16 dp or 0.
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin = if(show){DensityUtils.dp2px(16)}else{0}
                this.layoutParams = layoutParams
            }
    }

    /**
     * Follow-button path: the author goes to AuthorCallback.onAuthorLoaded and an add_follow event
     * is logged with fixed source and type values.
     */
    private fun followAuthor(recommendAuthor: RecommendAuthor) {
        concernListener.onAuthorLoaded(recommendAuthor)
        SensorsBaseEvent.onEvent("add_follow", "source", "broadcast_video", "type", "publisher")
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    /** Closes the teacher card opened from this header, if one is showing. */
    fun dismissPopup() {
        LiveRoomMainTeacherInfoDialogFragment.dismissFragment(activity.supportFragmentManager)
    }

    /** Drops the pending auto-follow prompt (the page switches orientation or stops its tracks). */
    fun reset() {
        cancelTimer()
    }

    /**
     * Header-tap path: calls setConcernState with true, unlike the countdown's false, and logs the
     * publisher id and room id.
     */
    private fun followAuthorFromAvatar(recommendAuthor: RecommendAuthor, liveRoom: NewLiveRoom) {
        showAutherInfo.setConcernState(recommendAuthor, true)
        SensorsBaseEvent.onEvent("click_broadcast_video_touxiang", "publisher_id", recommendAuthor.id, "room_id", liveRoom.roomId)
    }
}
