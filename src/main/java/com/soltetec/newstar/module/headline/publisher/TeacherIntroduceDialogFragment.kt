/*
 * Shows a full-screen dialog about an author and a live room: the avatar, a blurred copy of it as
 * the background, the fan count, a follow button, the room title and introduction, and a
 * three-column grid of teachers. The caller builds the dialog through newInstance, which packs
 * every input into the arguments Bundle. onViewCreated first unpacks that Bundle into fields and
 * then binds the views from those fields. Tapping the follow button sends a follow or unfollow
 * request and keeps it in subscription. A successful reply replaces the stored author, restyles
 * the button and posts an EventBus event.
 */
package com.soltetec.newstar.module.headline.publisher

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog7.PushPermissionDialog
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisibleWhen
import app.ext.setVisible
import app.ext.setVisibleWhen
import referer.createRefererUrl
import app.speed.BlurTransformation
import util.NumberFormatter as NumberUtil
import app.util.ToastUtil
import app.util2.DeviceInfo2
import app.util2.openLoginPage
import app.user.UserHelper
import app.media.AvatarSvgaLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.nortevio.silver.R as SilverR
import com.soltetec.newstar.base.dialog.BaseDialogFragment
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.newlive.video.IntroductionAdapter
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.TextCountHolder
import kotlinx.android.synthetic.main.dialog_fragment_teacher_introduce.*
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import viewpoint.follow.UserConcernApi
import viewpoint.follow.ViewPointFollower
import subscriber.ApiSubscriber
import kotlin.math.roundToInt

class TeacherIntroduceDialogFragment : BaseDialogFragment() {

    /**
     * The key fields are declared var but never reassigned. newInstance writes through the getters
     * while parseArguments reads the fields directly, and both stay in step only while the values
     * are left unchanged.
     */
    companion object {
        private var authorKey = "author"
        private var newLiveRoomKey = "newliveroom"
        private var maxOnLineKey = "MAX_ON_LINE"
        private var teacherListKey = "TEACHER_LIST"
        private var teacherLivingKey = "teacher_living"


        fun getAuthorKey(): String {
            return authorKey
        }

        fun getMaxOnLineKey(): String {
            return maxOnLineKey
        }

        fun getNewLiveRoomKey(): String {
            return newLiveRoomKey
        }

        fun getTeacherListKey(): String {
            return teacherListKey
        }

        fun getTeacherLivingKey(): String {
            return teacherLivingKey
        }


        /**
         * author and room may be null and are stored as they are. teacherList has to be an
         * ArrayList because putParcelableArrayList takes that type.
         */
        fun newInstance(
            author: RecommendAuthor?,
            room: NewLiveRoom?,
            maxOnLine: Int,
            teacherList: ArrayList<LiveRoomTeacher>,
            isTeacherLiving: Boolean
        ): TeacherIntroduceDialogFragment {
            val fragment = TeacherIntroduceDialogFragment()
            val args = Bundle()
            args.putParcelable(getAuthorKey(), author)
            args.putInt(getMaxOnLineKey(), maxOnLine)
            args.putParcelable(getNewLiveRoomKey(), room)
            args.putParcelableArrayList(getTeacherListKey(), teacherList)
            args.putBoolean(getTeacherLivingKey(), isTeacherLiving)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A value of 0 hides the heat label completely.
     */
    private var maxOnLine: Int = 0
    private var recommendAuthor: RecommendAuthor? = null
    private var isTeacherLiving = false
    private var newLiveRoom: NewLiveRoom? = null
    /**
     * Holds the follow request currently in flight. Each toggle replaces it, and onDestroyView
     * cancels it.
     */
    private var subscription: Subscription? = null
    private var introductionAdapter: IntroductionAdapter? = null
    private var teacherList: List<LiveRoomTeacher> = emptyList()

    /**
     * Created on the first follow toggle, so the dialog builds no client until the user taps the
     * button.
     */
    private val apiService: UserConcernApi by lazy {
        ViewPointFollower()
    }

    /**
     * A null author falls through to the plain follow style.
     */
    private fun updateFocusButton() {
        if (recommendAuthor?.isConcern() == true) {
            tv_focus.applyFollowedWhiteStyle()
        } else {
            tv_focus.applyFollowPlainStyle()
        }
    }

    override fun getTheme(): Int = SilverR.style.FillScreenDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(SilverR.layout.dialog_fragment_teacher_introduce, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops a late follow reply from restyling tv_focus after its view is
        // gone.
        subscription?.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseArguments must run first, because initViews reads only the fields it fills.
        parseArguments()
        initViews()
    }

    private fun parseArguments() {
        arguments?.let {
            teacherList = it.getParcelableArrayList(teacherListKey) ?: emptyList()
            maxOnLine = it.getInt(maxOnLineKey)
            recommendAuthor = it.getParcelable(authorKey)
            newLiveRoom = it.getParcelable(newLiveRoomKey)
            isTeacherLiving = it.getBoolean(teacherLivingKey)
        }
    }

    private fun initViews() {
        iv_close.setDebouncedClick { dismiss() }

        // For example, if formatHeat(maxOnLine) yields some text t, the label reads "热度" followed
        // by t.
        if (maxOnLine == 0) {
            tv_heat_num.setGone()
        } else {
            tv_heat_num.setVisible()
            tv_heat_num.text = StringBuilder().run {
                append("热度")
                append(NumberUtil.formatHeat(maxOnLine))
                toString()
            }
        }
        newLiveRoom?.let {
            // Split the room title onto a second line when it doesn't fit beside the heat label
            tv_heat_num.post {
                val activity = requireActivity()
                val actualWidth =
                    DensityUtils.screenWidth(activity) - tv_heat_num.width - DensityUtils.dp2px(36)
                // The character budget assumes each glyph is about as wide as the text size in
                // pixels. For example, a 1080 px screen, a 200 px label and a 108 px margin leave
                // 772 px. With a 48 px text size that gives round(16.08), so 16 characters.
                val numberLength =
                    (actualWidth / tv_room_name.textSize).roundToInt()
                // With a budget of 16, a 20-character title shows its first 16 characters on top
                // and the remaining 4 on the second line.
                if (it.title.length > numberLength) {
                    tv_room_name_bottom.setVisible()
                    tv_room_name.text = it.title.subSequence(0, numberLength)
                    tv_room_name_bottom.text = it.title.substring(numberLength, it.title.length)
                } else {
                    tv_room_name_bottom.setGone()
                    tv_room_name.text = it.title
                }
            }
            if (TextUtils.isEmpty(it.introduction)) {
                tv_introduction.setGone()
            } else {
                tv_introduction.setVisible()
                tv_introduction.text = it.introduction
            }
            //如果老师正在直播的话，则显示直播框
            svgaAvatar?.setVisibleWhen(isTeacherLiving)
            // The plain avatar becomes invisible rather than gone, so it keeps its space. Both
            // visibility calls run only when a room was passed.
            civ_avatar?.setInvisibleWhen(isTeacherLiving)
        }


        introductionAdapter = IntroductionAdapter()

        // The adapter receives data only when the list is non-empty, so an empty list leaves the
        // grid blank.
        if (teacherList.isNotEmpty()) {
            introductionAdapter?.setNewData(teacherList)
        }
        rv_teachers.adapter = introductionAdapter
        rv_teachers.layoutManager = GridLayoutManager(context, 3)

        // authorCopy is the same object as recommendAuthor at this point. The fan count is the
        // formatted concernCount followed by "粉丝".
        recommendAuthor?.let { authorCopy ->
            tv_fans_count.text =
                NumberUtil.formatCount(recommendAuthor!!.concernCount) + "粉丝"
            updateFocusButton()
            // The default avatar image shows both while the logo loads and if loading fails.
            GlideRequestManagers.getRequestManager(this)
                .load(
                    authorCopy.logo
                        .createRefererUrl()
                )
                .placeholder(SilverR.mipmap.ic_login_avatar_default)
                .error(SilverR.mipmap.ic_login_avatar_default)
                .into(civ_avatar)
            tv_name.text = authorCopy.name
            tv_intro.text = authorCopy.introduction
            // The same logo is blurred and tinted behind the header. It is decoded as RGB_565 to
            // use less memory, and a fixed background drawable replaces it on error.
            Glide.with(this)
                .load(
                    authorCopy.logo
                        .createRefererUrl()
                )
                .format(DecodeFormat.PREFER_RGB_565)
                .error(SilverR.drawable.bg_publisher_home_top)
                .transform(BlurTransformation(1f, 70, 30), ColorFilterTransformation(0x80333333.toInt()))
                .into(iv_mask)

            // A null logo is passed as an empty string.
            svgaAvatar?.let {
                AvatarSvgaLoader.loadAvatarSvga(
                    it.context,
                    authorCopy.logo ?: "",
                    "living_publisher.svga",
                    it,
                    "avatar2"
                )
            }

            // The follow tap is wired only when an author was given, so without one the button
            // does nothing.
            tv_focus.setOnClickListener {
                toggleFollow()
            }

        }
    }

    /**
     * Without a login, the user gets a toast and the login page opens, and no request is sent.
     */
    private fun toggleFollow() {
        recommendAuthor?.let { useAuthor ->
            if (!UserHelper.getInstance().isLogin()) {
                ToastUtil.showToast("请先登录")
                openLoginPage(requireContext(), "other")
                return
            }
            // Any earlier request is cancelled, so only the latest reply can change the stored
            // author.
            subscription?.unsubscribe()
            val sensorPosition: String
            // The current concern state chooses the action: follow when not yet followed, unfollow
            // otherwise.
            if (!useAuthor.isConcern()) {
                subscription = apiService.concern(useAuthor.id ?: "", "0", DeviceInfo2.getPackageName())
                    .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                        override fun onNext(rsp: Result<RecommendAuthor>) {
                            // The author and button change only on a successful reply that carries
                            // data. A failed reply leaves the old state in place.
                            if (rsp.isNewSuccess) {
                                rsp.data?.let {
                                    recommendAuthor = it
                                    updateFocusButton()
                                    // After a successful follow, the push permission dialog opens
                                    // and an event with the author id and 1 is posted.
                                    PushPermissionDialog(requireContext()).show()
                                    EventBus.getDefault().post(TextCountHolder(useAuthor.id, 1))
                                }
                            }
                        }
                    })
                sensorPosition = "add_follow"
            } else {
                subscription = apiService.unconcern(
                    useAuthor.id ?: "",
                    "0",
                    DeviceInfo2.getPackageName()
                )
                    .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                        override fun onNext(rsp: Result<RecommendAuthor>) {
                            if (rsp.isNewSuccess) {
                                rsp.data?.let {
                                    recommendAuthor = it
                                    updateFocusButton()
                                    // An unfollow posts the author id with 0.
                                    EventBus.getDefault().post(TextCountHolder(useAuthor.id, 0))
                                }
                            }
                        }
                    })
                sensorPosition = "cancel_follow"
            }
            // The analytics event is logged as soon as the request is sent, whatever the reply
            // turns out to be.
            SensorsBaseEvent.onEvent(
                sensorPosition,
                "source",
                "publisherpage","type", "publisher"
            )
        }
    }


}
