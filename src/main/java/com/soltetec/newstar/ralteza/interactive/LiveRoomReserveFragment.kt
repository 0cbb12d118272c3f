/*
 * A booking screen for one live programme. It reads a RalteZa room, a programme id and a fallback
 * cover link from its arguments, then shows the theme, start time, booking status and a dimmed
 * cover image. Tapping the booking area sends a reserve or cancel request through
 * LiveRoomReserveVM. The fragment watches that view model's results to update the status label and
 * the booking count. Each successful change is posted on the "MAKE_AN_APPOINTMENT_STATUS"
 * LiveEventBus channel, and the fragment listens on the same channel, so other screens showing the
 * same period stay in step.
 */
package com.soltetec.newstar.ralteza.interactive

import app.base.arch.onSuccessOnly
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.data.BigLiveAppointmentRequest
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.LiveEventAppointment
import com.soltetec.newstar.ralteza.databinding.RaltezaFragmentLiveRoomReserveBinding
import com.soltetec.newstar.ralteza.viewmodel.LiveRoomReserveVM
import com.soltetec.newstar.liveroom.SetRemindDialogFragment
import app.ext.orZero
import overlay.ColorOverlayTransformation
import referer.createRefererUrl
import app.router.AppHelper
import app.router.AppServiceRouter.getAppRouterService
import app.live.RouterNavigator
import talsaren.tracking.trackAppointmentClick
import app.util.DateFormatter
import network.NetworkUtils
import app.util.ToastUtil
import util.formatVolume

class LiveRoomReserveFragment : BaseMVVMFragment<LiveRoomReserveVM, RaltezaFragmentLiveRoomReserveBinding>() {

    companion object {
        /**
         * The bundle keys here must match the ones read back in initArgs; a mismatch leaves room
         * null and programId 0.
         */
        fun newInstance(ralteZa: RalteZa?, programId: Int, miniLiveCoverLink: String?): LiveRoomReserveFragment {
            val args = bundleOf(
                "big_live_room" to ralteZa,
                "programId" to programId,
                "minilivecoverlink" to miniLiveCoverLink,
            )
            return LiveRoomReserveFragment().apply {
                arguments = args
            }
        }
    }

    private var room: RalteZa? = null

    private var programId: Int = 0

    private var miniLiveCoverLink : String? = null

    /**
     * Starts from the server count in reservationResult, then changes by one locally after each
     * successful reserve or cancel, without fetching it again.
     */
    private var appointmentCount: Int = 0

    /**
     * Returns false after opening the login page for a guest, so the caller stops the booking
     * action.
     */
    private fun checkLogin(): Boolean {
        return if (!getAppRouterService().isLogin) {
            getAppRouterService().openLoginPage(requireActivity(), "")
            false
        } else {
            true
        }
    }

    private var coverImage: String? = null

    /**
     * initView and initViewModel read room, programId and coverImage, so these must be filled from
     * the arguments first.
     */
    override fun initArgs() {
        arguments?.let {
            room = it.getParcelable("big_live_room")
            programId = it.getInt("programId", 0)
            miniLiveCoverLink = it.getString("minilivecoverlink")
            coverImage = room?.newLiveRoom?.periodBean?.img // 记录封面图
        }
    }

    override fun initView() {
        binding.appointmentStatus.setText(if (room?.subscribeStatus() == true) R.string.ralteza_subscribed else R.string.ralteza_need_subscribe)
        binding.theme.text = String.format(getString(R.string.ralteza_yuyue_theme), room?.periodName.orEmpty())
        binding.startLiveTime.text = String.format(getString(R.string.ralteza_start_live_time), DateFormatter.formatMonthDayTime(room?.startProgramTime.orZero()))

        binding.backLeftIcon.setOnClickListener {
            activity?.finish()
        }
        binding.appointmentLayout.setOnClickListener {
            // The click is ignored unless the user is logged in and the room reports
            // isAppointmentStatus() as true.
            if (checkLogin() && room?.isAppointmentStatus() == true) {
                val bigLiveAppointmentRequest = BigLiveAppointmentRequest(room?.id.orZero(), programId, getAppRouterService().user.username.orEmpty())
                // The branch follows the room's current state: a booked room is cancelled and any
                // other is reserved. The result observers set room.isAppointment after each
                // success.
                if (room?.subscribeStatus() == true) {
                    viewModel.cancelReserve(bigLiveAppointmentRequest)
                } else {
                    trackAppointmentClick("top")
                    viewModel.reserve(bigLiveAppointmentRequest)
                }
            }
        }

        // An image from the room's period wins, and miniLiveCoverLink is used only when that image
        // is null or empty.
        val url = if (coverImage.isNullOrEmpty()) miniLiveCoverLink.orEmpty() else coverImage
        // The literal 0xD1000000 is above Int.MAX_VALUE, so Kotlin types it as Long and it needs
        // toInt() before it can be used as a colour.
        Glide.with(this)
            .load(url.createRefererUrl())
            .transform(ColorOverlayTransformation(0xD1000000.toInt()))
            .into(binding.image)

        observeAppointmentStatus()
    }

    private fun observeAppointmentStatus() {
        // The observer is bound to this fragment's lifecycle. It only acts on events whose
        // periodNo matches this room, so posts about other periods leave the label alone.
        LiveEventBus.get<LiveEventAppointment>("MAKE_AN_APPOINTMENT_STATUS").observe(this) {
            if (room?.periodNo == it.ralteZa?.periodNo) {
                binding.appointmentStatus.setText(if (it.appointmentStatus) R.string.ralteza_subscribed else R.string.ralteza_need_subscribe)
            }
        }
    }


    override fun initViewModel() {
        bindViewModel {
            // The countdown and reservation info both come from room, which is why initArgs must
            // already have run.
            startCountDown(room)
            setReservationInfo(room?.newLiveRoom?.roomId.orEmpty(), RouterNavigator.getRoomToken(), room?.newLiveRoom?.periodNo.orEmpty())

            reservationResult.observe(this@LiveRoomReserveFragment) { resource ->
                resource.onSuccessOnly {
                    // A null count becomes 0, which is also the base for the local plus and minus
                    // one changes.
                    appointmentCount = resource.data.count.orZero()
                    binding.appointmentNum.text = String.format(
                        getStringRes(R.string.ralteza_want_appointment_num),
                        appointmentCount.toLong().formatVolume(true)
                    )
                }
            }
            reserveResult.observe(this@LiveRoomReserveFragment) {
                ToastUtil.showToast(getStringRes(if (it) R.string.ralteza_want_appointment_success else R.string.ralteza_want_appointment_failed))
                if (it) {
                    binding.appointmentStatus.setText(R.string.ralteza_subscribed)

                    // The shown count is raised here without asking the server. For example, 120
                    // becomes 121 and is formatted through formatVolume.
                    appointmentCount += 1
                    updateAppointmentView(true, appointmentCount)

                    // This keeps the room's flag in step with the label, and the same room object
                    // goes out in the posted event.
                    room?.isAppointment = 1
                    showRemindDialog()
                    LiveEventBus.get<LiveEventAppointment>("MAKE_AN_APPOINTMENT_STATUS")
                        .post(LiveEventAppointment(room, true))
                }
            }
            cancelResult.observe(this@LiveRoomReserveFragment) {
                ToastUtil.showToast(getStringRes(if (it) R.string.ralteza_cancel_appointment_success else R.string.ralteza_cancel_appointment_failed))
                if (it) {
                    binding.appointmentStatus.setText(R.string.ralteza_need_subscribe)

                    // This mirrors the reserve path: for example, 121 becomes 120 and the flag
                    // goes back to 0.
                    appointmentCount -= 1
                    updateAppointmentView(false, appointmentCount)

                    room?.isAppointment = 0
                    LiveEventBus.get<LiveEventAppointment>("MAKE_AN_APPOINTMENT_STATUS")
                        .post(LiveEventAppointment(room, false))
                }
            }
            // Each countdown string from the view model replaces the time label.
            countdownText.observe(this@LiveRoomReserveFragment) {
                binding.time.text = it
            }
        }
    }

    private fun showRemindDialog() {
        // isAdded makes sure the dialog is only shown while the fragment is attached.
        if (isAdded && !NetworkUtils.isNetworkAvailable(context)) {
            val dialog = SetRemindDialogFragment.newInstance()
            fragmentManager?.let {
                dialog.show(it, "SetRemindDialogFragment")
            }
        }
    }

    /**
     * Sets the status label and the count label together from one flag and one number.
     */
    private fun updateAppointmentView(appointment: Boolean, count: Int) {
        val status = if (appointment) {
            R.string.ralteza_subscribed
        } else {
            R.string.ralteza_need_subscribe
        }
        binding.appointmentStatus.setText(status)
        // This reads the format string from the binding's context, while the observers use
        // getStringRes, but the result is the same.
        binding.appointmentNum.text = String.format(binding.root.context.getString(R.string.ralteza_want_appointment_num), count.toLong().formatVolume(true))
    }
}
