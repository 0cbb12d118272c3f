/*
 * Shows a horizontal strip of trade dates and, for the selected date, a list of program rooms
 * followed by a compliance footer row. Arguments supply the starting room and program id.
 * initViewModel requests the trade dates, and setTradeDates preselects the date that matches the
 * current room's start time. selectTradeDate stores that date and requests its program list, and
 * the list result switches the progress view between loading, empty, error and content. Reserve
 * and cancel taps record pendingRoom before calling the view model, so the result observers can
 * broadcast the appointment status for that room.
 */
package com.soltetec.newstar.ralteza.interactive

import adapter.BaseRecyclerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.onCallback
import app.base.arch.onSuccessOnly
import app.ralteza.RalteZaAdapter
import app.ralteza.TradeDateAdapter
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.routerService.AppRouterService
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.ralteza.RalteZaViewModel
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.data.BigLiveAppointmentRequest
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.LiveEventAppointment
import com.soltetec.newstar.ralteza.data.TargetProgramListResponse
import com.soltetec.newstar.ralteza.data.TradeDateItem
import com.soltetec.newstar.ralteza.data.ralteZa2IBig
import com.soltetec.newstar.ralteza.databinding.FragmentBigProgramManiBinding
import com.soltetec.newstar.ralteza.viewmodel.ProgramManiViewModel
import com.soltetec.newstar.liveroom.SetRemindDialogFragment
import app.compliance.adapter.ComplianceBottomAdapter
import app.ext.toIntOrZero
import ext.toLongOrZero
import app.liveroom.guard.LiveRoomGuard
import app.router.AppServiceRouter
import app.router.RouterServices
import talsaren.tracking.trackAppointmentClick
import talsaren.tracking.trackReplayClick
import talsaren.tracking.trackReplayPageEnter
import app.util.DateFormatter
import network.NetworkUtils
import app.util.ToastUtil

class ProgramManiFragment : BaseMVVMFragment<ProgramManiViewModel, FragmentBigProgramManiBinding>() {

    /**
     * The room highlighted in the list. It is set from the arguments, from play clicks and from
     * update events, and its start time decides which trade date is selected by default.
     */
    private var currentRoom: RalteZa? = null
    /**
     * The room from the most recent reserve or cancel tap. The reserve and cancel observers read
     * it when they post the appointment status.
     */
    private var pendingRoom: RalteZa? = null
    /**
     * Every program list request and appointment request uses this value. It is also the fallback
     * id for the trade date request when the current room has no numeric programId.
     */
    private var programId = 0
    /**
     * Stays null until a date is chosen. A null date makes toLongOrZero yield 0, so the program
     * list request is sent with time 0.
     */
    private var selectedTradeDate: TradeDateItem? = null
    private var programAdapter: RalteZaAdapter? = null
    private val tradeDateAdapter by lazy { BaseRecyclerAdapter() }
    private val programListAdapter by lazy { BaseRecyclerAdapter() }

    override fun initArgs() {
        arguments?.run {
            currentRoom = getParcelable("ralteza")
            programId = getInt("programId", 0)
        }
    }

    override fun initView() {
        binding.run {
            dateRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            dateRecyclerView.adapter = tradeDateAdapter
            liveRecyclerView.adapter = programListAdapter
            // Both retry actions reload the program list for the stored date.
            progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onRetry() {
                    selectTradeDate(selectedTradeDate)
                }
                override fun onEmptyRetry() {
                    selectTradeDate(selectedTradeDate)
                }
            })
        }
        // Tapping the date that is already selected does nothing. Otherwise the loop clears every
        // flag, selects the item with the same time and requests its programs, so only one date
        // stays selected.
        tradeDateAdapter.register(TradeDateItem::class.java, TradeDateAdapter { tradeDate ->
            if (tradeDate.selected) {
                return@TradeDateAdapter
            }
            tradeDateAdapter.items.forEach { item ->
                if (item is TradeDateItem) {
                    item.selected = false
                    if (item.time == tradeDate.time) {
                        item.selected = true
                        selectTradeDate(item)
                    }
                }
            }
            tradeDateAdapter.notifyDataSetChanged()
            // Clears the rooms of the previous date while the new date's list loads.
            programListAdapter.setNewData(null)
        })
        // The four callbacks handle appointment taps, play taps, teacher taps and opening a live
        // room, in that order.
        programAdapter = RalteZaAdapter({ room ->
            if (!isLoggedIn()) {
                return@RalteZaAdapter
            }
            // Only rooms in appointment status react. A room that is already subscribed sends a
            // cancel, and any other room sends a reserve.
            if (room.isAppointmentStatus()) {
                val userId = AppServiceRouter.getAppService().getUser().username ?: ""
                // A non-numeric room id becomes 0, and a missing username becomes an empty string.
                val request = BigLiveAppointmentRequest(room.id.toIntOrZero(), programId, userId)
                pendingRoom = room
                if (room.subscribeStatus()) {
                    viewModel.cancelReserve(request)
                } else {
                    trackAppointmentClick("playbill")
                    viewModel.reserve(request)
                }
            }
        }, { room ->
            if (room.isPeriod()) {
                trackReplayClick()
            }
            // Posts the chosen room for playback, then moves the highlight to it and redraws the
            // list.
            LiveEventBus.get<RalteZa>("video_program_play_bean")
                .post(room)
            currentRoom = room
            programAdapter?.setCurrentRoom(currentRoom)
            programListAdapter.notifyDataSetChanged()
        }, {
            // The teacherInfo observer below opens the publisher page when its result succeeds.
            viewModel.teacherInfoParam.value = RalteZaViewModel.RoomServerIdParam(it.roomNo ?: "", it.serverId?.toInt().toIntOrZero())
        }, {
            trackReplayPageEnter()
           // The live room opens only when the tapped room has a newLiveRoom.
           LiveRoomGuard.getInstance?.updateForContext(requireActivity())
            it.newLiveRoom?.let { room ->
                RouterServices.getBigRouterService()?.openLiveRoomAt(requireContext(), room, it.ralteZa2IBig()!!, it.serverId?.toInt().toIntOrZero())
            }
        })
        // Sets the highlight from the argument room before any list data arrives.
        programAdapter?.setCurrentRoom(currentRoom)
        programListAdapter.register(RalteZa::class.java, programAdapter!!)
        // String items draw the compliance footer; handleProgramList appends one empty string for
        // it.
        programListAdapter.register(String::class.java, ComplianceBottomAdapter())

        observeLiveEvents()
    }

    private fun observeLiveEvents() {
        // An update on the selected calendar day replaces the current room and reloads the list.
        // With no date selected, the selected time is 0, so the event matches only if its start
        // time is on that same day.
        LiveEventBus.get<RalteZa>("big_video_mqtt_update").observe(this, Observer {
            val selectDate = selectedTradeDate?.time.toLongOrZero()
            val liveDate = it.startProgramTime.toLongOrZero()
            if (DateFormatter.isSameDay(selectDate, liveDate)) {
                currentRoom = it
                programAdapter?.setCurrentRoom(currentRoom)
                selectTradeDate(selectedTradeDate)
            }
        })

        //预约直播返回预约状态
        LiveEventBus.get<LiveEventAppointment>("MAKE_AN_APPOINTMENT_STATUS").observe(this, Observer {
            // Matches rooms by periodNo and sets isAppointment to 1 or 0. This fragment's own
            // posts after reserve or cancel also arrive here.
            programListAdapter.items.forEach { item ->
                if (item is RalteZa) {
                    if (item.periodNo == it.ralteZa?.periodNo) {
                        item.isAppointment = if (it.appointmentStatus) 1 else 0
                    }
                }
            }
            programListAdapter.notifyDataSetChanged()
        })

        // Unlike the update event, a refresh reloads the same day's list without changing the
        // current room.
        LiveEventBus.get<RalteZa>("big_video_mqtt_refresh").observe(this, Observer {
            val selectDate = selectedTradeDate?.time.toLongOrZero()
            val liveDate = it.startProgramTime.toLongOrZero()
            if (DateFormatter.isSameDay(selectDate, liveDate)) {
                selectTradeDate(selectedTradeDate)
            }
        })
    }

    override fun initViewModel() {
        withViewModel {
            // The room's programId string is parsed. If it is null or not a number, the id from
            // the arguments is used instead.
            val programId = currentRoom?.programId
            requestTradeDate(programId?.toIntOrNull() ?: this@ProgramManiFragment.programId)
            tradeDateResult.observe(this@ProgramManiFragment, Observer {
                // Only success is handled, so a failed request leaves the date strip empty.
                it.onSuccessOnly {
                    setTradeDates(it.data.tradeDates)
                }
            })
            programListResult.observe(this@ProgramManiFragment, Observer {
                it.onCallback {
                    onSuccess {
                        // Null or empty data shows the empty view, whose retry reloads the same
                        // date.
                        if (it.data.isNullOrEmpty()) {
                            binding.progressContent.showEmpty()
                        } else {
                            binding.progressContent.showContent()
                            handleProgramList(it.data)
                        }
                    }
                    onLoading {
                        binding.progressContent.showLoading()
                    }
                    onError {
                        binding.progressContent.showError()
                    }
                }
            })
            reserveResult.observe(this@ProgramManiFragment, Observer {
                // Both success and failure show a toast and reload the list. Only a successful
                // reserve shows the remind dialog and broadcasts the status.
                ToastUtil.showToast(getString(if (it) R.string.ralteza_want_appointment_success else R.string.ralteza_want_appointment_failed))
                selectTradeDate(selectedTradeDate)
                if (it) {
                    showSetRemindDialog()
                    LiveEventBus.get<LiveEventAppointment>("MAKE_AN_APPOINTMENT_STATUS").post(LiveEventAppointment(pendingRoom, true))
                }
            })
            cancelResult.observe(this@ProgramManiFragment, Observer {
                // Same flow as reserving, but no dialog is shown and the broadcast status is
                // false.
                ToastUtil.showToast(getString(if (it) R.string.ralteza_cancel_appointment_success else R.string.ralteza_cancel_appointment_failed))
                selectTradeDate(selectedTradeDate)
                if (it) {
                    LiveEventBus.get<LiveEventAppointment>("MAKE_AN_APPOINTMENT_STATUS").post(LiveEventAppointment(pendingRoom, false))
                }
            })
            teacherInfo.observe(this@ProgramManiFragment, Observer {
                it.onSuccessOnly {
                    val appRouterService = ARouter.getInstance().build("/appModule/service/appService").navigation() as AppRouterService
                    appRouterService.startPublisherWithSource(requireContext(), it.data.id ?: "", "interactive")
                }
            })
        }
    }

    private fun isLoggedIn(): Boolean {
        // When the user is not logged in, opens the login page and returns false, and the callers
        // then stop.
        return if (AppServiceRouter.getAppService().isLogin()) {
            true
        } else {
            AppServiceRouter.getAppService().openLoginPage(requireActivity(), "")
            false
        }
    }

    private fun handleProgramList(response: TargetProgramListResponse?) {
        // A null response leaves the current list as it is.
        response ?: return
        response.forEach {
            // Initialises each room's living list before the rooms are displayed.
            it.newLiveRoom?.initLivingList()
        }
        programListAdapter.setNewData(response.toMutableList())
        //末尾添加空字符串项，用于显示合规底部视图
        programListAdapter.getDataList().add("")
        programListAdapter.notifyDataSetChanged()
    }

    private fun showSetRemindDialog() {
        if (isAdded && !NetworkUtils.isNetworkConnected(context)) {
            SetRemindDialogFragment.newInstance().let { dialog ->
                fragmentManager?.let { dialog.show(it, "SetRemindDialogFragment") }
            }
        }
    }

    private fun setTradeDates(list: List<Long>?) {
        val tradeDateList: MutableList<TradeDateItem> = mutableListOf()
        // A null or empty list returns before the adapter is touched, so the dates shown before
        // remain.
        if (list.isNullOrEmpty()) return

        var selectTradeDate: TradeDateItem? = null
        list.forEachIndexed { index, time ->
            val tradeDate = TradeDateItem(time, false)
            // Each date is compared with the current room's start time, which is 0 when there is
            // no room. If several dates fall on the same day, the last one is the one requested,
            // although each of them stays flagged as selected.
            if (DateFormatter.isSameDay(currentRoom?.startProgramTime.toLongOrZero(), time)) {
                //默认选中当前直播项目所在的交易日
                tradeDate.selected = true
                selectTradeDate = tradeDate
            }

            tradeDateList.add(tradeDate)
        }
        tradeDateAdapter.setNewData(tradeDateList.toMutableList())

        with(binding.dateRecyclerView.layoutManager as LinearLayoutManager) {
            // Scrolls the strip so its last date is in view.
            scrollToPosition(tradeDateAdapter.itemCount - 1)
        }

        // If no date matches, no program list is requested until the user taps a date.
        selectTradeDate?.let { selectTradeDate(it) }
    }

    private fun selectTradeDate(item: TradeDateItem?) {
        // The date is stored before the request so that retries and bus events can reuse it.
        selectedTradeDate = item
        viewModel.requestProgramList(programId, item?.time.toLongOrZero())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(
            room: RalteZa?, programId: Int
        ): ProgramManiFragment = ProgramManiFragment().apply {
            // These keys must match the ones initArgs reads: "ralteza" holds a parcelable room and
            // "programId" holds an int.
            arguments = bundleOf(
                "ralteza" to room,
                "programId" to programId
            )
        }
    }
}
