/*
 * Shows a live hall with two lists of live rooms, the user's own rooms and recommended rooms,
 * inside a pull-to-refresh layout and a progress container. onViewCreated sets up refresh and both
 * adapters before the first loadData call. The public show and add methods then update the lists,
 * the section titles and the state of the progress container. Tapping one of the user's own rooms
 * opens VideoActivity and sends a tracking event, while tapping a recommended room only opens a
 * permission dialog. showEnterRoomDialog offers entry to a room that is already in the user's own
 * list, and it reuses a single dialog instance.
 */
package com.soltetec.newstar.module.live.hall.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.mvp.framework.model.LiveHallModel
import com.soltetec.newstar.R
import com.soltetec.newstar.module.live.hall.LiveHallPresenter
import com.soltetec.newstar.module.live.hall.adapter.LiveRoomAdapter
import com.soltetec.newstar.module.live.video.VideoActivity
import com.soltetec.newstar.module.live.video.adapter.PermissionHelper
import com.soltetec.newstar.provider.dialog.ConfirmDialog2
import app.dialog8.PermissionDialog
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.ggt.httpprovider.data.LivePermission
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.fragment_new_live_hall.*

class LiveHallFragment : NBLazyFragment() {

    // Adapter for the user's own rooms; showEnterRoomDialog looks rooms up in it and addMyLiveRoom
    // appends to it.
    private var myLiveAdapter: LiveRoomAdapter? = null
    private var recommendedAdapter: LiveRoomAdapter? = null
    // Built on the first showEnterRoomDialog call that has a context, then reused; its content and
    // listener are replaced each time it is shown.
    private var enterRoomDialog: ConfirmDialog2? = null

    companion object {

        fun newInstance(): LiveHallFragment {
            return LiveHallFragment()
        }
    }

    override fun createPresenter(): LiveHallPresenter {
        return LiveHallPresenter(LiveHallModel(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_new_live_hall, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefresh()
        initLiveLists()
        // Tapping the error state retries the initial load; tapping the empty state does nothing.
        pc_outer.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener2 {
            override fun onErrorClick() {
                (presenter as LiveHallPresenter).loadData()
            }

            override fun onEmptyClick() {}
        })
        (presenter as LiveHallPresenter).loadData()
    }

    /**
     * 初始化直播列表
     */
    private fun initLiveLists() {

        // activity!! throws if the fragment is not attached to an activity.
        my_live_recycler.layoutManager = LinearLayoutManager(activity!!)
        myLiveAdapter = LiveRoomAdapter(activity!!)
        myLiveAdapter?.setOnRoomClickListener(object : LiveRoomAdapter.OnRoomClickListener {
            override fun onRoomClick(liveRoom: NewLiveRoom) {
                jumpToLiveRoom(liveRoom)
            }
        })
        my_live_recycler.adapter = myLiveAdapter


        recommended_live_recycler.layoutManager = LinearLayoutManager(activity!!)
        recommendedAdapter = LiveRoomAdapter(activity!!)
        // Recommended rooms never open directly; any tap shows a PermissionDialog instead.
        recommendedAdapter?.setOnRoomClickListener(object : LiveRoomAdapter.OnRoomClickListener {
            override fun onRoomClick(liveRoom: NewLiveRoom) {
                PermissionDialog(activity!!).show()
            }

        })
        recommended_live_recycler.adapter = recommendedAdapter
    }

    private fun jumpToLiveRoom(room: NewLiveRoom) {
        // The room is always opened with STATUS_LIVE and an empty third argument, whatever the
        // room's own status; the tracking event follows, with the room title as its name
        // parameter.
        activity!!.startActivity(VideoActivity.buildIntent(NewLiveRoom.STATUS_LIVE, room.roomId, "", activity!!, true))
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("直播列表页")
                .withElementContent("点击直播室")
                .withParam("name", room.title)
                .track()
    }

    fun showMyLiveRooms(rooms: MutableList<NewLiveRoom>) {
        // An empty list hides the title and clears the rooms the adapter holds.
        if (rooms.isEmpty()) {
            my_live_title.visibility = View.GONE
            myLiveAdapter?.setRooms(rooms)
        } else {
            my_live_title.visibility = View.VISIBLE
            myLiveAdapter?.setRooms(rooms)
        }
    }

    // Same pattern as showMyLiveRooms, applied to the recommended list and its title.
    fun showRecommendedRooms(rooms: MutableList<NewLiveRoom>) {
        if (rooms.isEmpty()) {
            recommended_live_title.visibility = View.GONE
            recommendedAdapter?.setRooms(rooms)
        } else {
            recommended_live_title.visibility = View.VISIBLE
            recommendedAdapter?.setRooms(rooms)
        }
    }

    fun showPermissions(permissions: LivePermission) {
        PermissionHelper.setAStockPermission(activity!!, permissions.point_AStock)
        PermissionHelper.setHStockPermission(activity!!, permissions.point_HStock)
    }

    private fun initRefresh() {
        refreshLayout.setRefreshHeader(HeaderRefreshView(context!!))
        // Loading more on pull-up is turned off, so only a pull-down reloads data.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout?) {
                (presenter as LiveHallPresenter).refresh()
                // Posts finishRefresh 2500 ms after the pull, so the header closes after that
                // delay at the latest.
                refreshLayout.let { it.postDelayed({ it.finishRefresh() }, 2500) }
            }
        })
    }

    // These four methods switch pc_outer between its progress, content, error and empty states.
    fun showLoading() {
        pc_outer.showProgress()
    }

    fun showContent() {
        pc_outer.showContent()
    }

    fun showError() {
        pc_outer.showError()
    }

    fun showEmpty() {
        pc_outer.showEmpty()
    }

    fun showEnterRoomDialog(roomId: String) {
        // The dialog is created once, on the first call made while the fragment has a context.
        if (enterRoomDialog == null && context != null) {
            enterRoomDialog = ConfirmDialog2(context!!)
        }
        // Only rooms already held by myLiveAdapter can be offered; an unknown roomId ends the call
        // without showing a dialog.
        val room = myLiveAdapter?.findRoom(roomId) ?: return
        enterRoomDialog!!.let { dialog ->
            if (dialog.isShowing) {
                return
            }
            dialog.setContent(context!!.getString(R.string.dialog_live_hall_content, room.title))
            dialog.setConfirmText(context!!.getString(R.string.dialog_enter_live_room))
            dialog.setConfirmDialogListener(object : ConfirmDialog2.ConfirmDialogListener {
                override fun onConfirm() {
                    // Skips the jump if the fragment has lost its context since the dialog opened.
                    if (context == null) {
                        return
                    }
                    jumpToLiveRoom(room)
                }

                override fun onCancel() {
                    enterRoomDialog?.let { if (it.isShowing) it.dismiss() }
                }

            })
            dialog.show()
        }
    }

    // The room is added to the adapter and the my-live title is shown.
    fun addMyLiveRoom(liveRoom: NewLiveRoom) {
        myLiveAdapter?.addRoom(liveRoom)
        my_live_title.visibility = View.VISIBLE
    }
}
