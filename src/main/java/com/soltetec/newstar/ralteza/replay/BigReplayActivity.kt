package com.soltetec.newstar.ralteza.replay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.onCallback
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.SuperVideoPlayFragment
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.databinding.ActivityBigReplayViewBinding
import com.sina.ggt.httpprovider.data.NewLiveRoom
import fragments.FragmentHelper

/**
 * Replay of a big live room's program: the player plays the chosen recording, the room's info,
 * teachers, heat and teacher card show below it, followed by the room's previous videos; tapping
 * one of them plays that recording instead.
 */
class BigReplayActivity : BaseMVVMActivity<BigReplayViewModel, ActivityBigReplayViewBinding>() {

    private var roomNo = ""
    private var periodNo = ""

    /** The room's server id (the program's serverId), sent with the room and teacher requests. */
    private var serverId = 0

    /** The last page of previous videos listed (20 a page, from 1). */
    private var pageNo = 1
    private val videoAdapter by lazy { ReplayVideoAdapter() }

    companion object {
        private const val EXTRA_ROOM = "big_live_room"
        private const val EXTRA_POSITION = "position"
        private const val PAGE_SIZE = 20

        /**
         * Opens the replay of [ralteZa]'s period; [position] is the program's serverId.
         */
        @JvmStatic
        fun start(context: Context, ralteZa: RalteZa, position: Int) {
            context.startActivity(Intent(context, BigReplayActivity::class.java).apply {
                putExtra(EXTRA_ROOM, ralteZa)
                putExtra(EXTRA_POSITION, position)
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            })
        }
    }

    override fun initView() {
        binding.videoList.layoutManager = LinearLayoutManager(this)
        binding.videoList.adapter = videoAdapter
        videoAdapter.setOnItemClickListener { _, _, position ->
            val video = videoAdapter.getItem(position)
            if (video != null && !video.isPlaying) {
                periodNo = video.periodNo
                markPlaying()
                loadRoom()
            }
        }
        videoAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                viewModel?.loadReplayVideos(roomNo, pageNo + 1)
            }
        }, binding.videoList)
        binding.errorRefresh.setDebouncedClick { loadRoom() }
        binding.errorBack.setDebouncedClick { finish() }
    }

    override fun initData() {
        val ralteZa: RalteZa? = intent.getParcelableExtra(EXTRA_ROOM)
        serverId = intent.getIntExtra(EXTRA_POSITION, 0)
        roomNo = ralteZa?.roomNo ?: ""
        periodNo = ralteZa?.periodNo ?: ""
        loadRoom()
        viewModel?.apply {
            requestRoomNo(roomNo)
            loadRoomInfo(roomNo, serverId)
            loadReplayVideos(roomNo, 1)
        }
    }

    override fun initViewModel() {
        viewModel?.apply {
            liveRoom.observe(this@BigReplayActivity) {
                it.onCallback {
                    onSuccess {
                        val room = it.data
                        if (room == null) showError() else showRoom(room)
                    }
                    onFailed {
                        showError()
                    }
                }
            }
            previousVideos.observe(this@BigReplayActivity) {
                it.onCallback {
                    onSuccess {
                        // The page that was asked for; pageNo moves on only once it has arrived.
                        pageNo = replayVideoParam.value?.pageNo ?: 1
                        val videos = it.data.orEmpty()
                        if (pageNo == 1) videoAdapter.setNewData(videos.toMutableList()) else videoAdapter.addData(videos)
                        markPlaying()
                        if (videos.size < PAGE_SIZE) videoAdapter.loadMoreEnd() else videoAdapter.loadMoreComplete()
                    }
                    onFailed {
                        videoAdapter.loadMoreFail()
                    }
                }
            }
            liveRoomTeachers.observe(this@BigReplayActivity) {
                it.onCallback {
                    onSuccess {
                        binding.liveRoomInfo.setTeacherList(it.data)
                    }
                }
            }
            roomHeat.observe(this@BigReplayActivity) {
                it.onCallback {
                    onSuccess {
                        binding.liveRoomInfo.setLiveHeatCount(it.data?.web ?: 0L)
                    }
                }
            }
            recommendAuthor.observe(this@BigReplayActivity) {
                it.onCallback {
                    onSuccess {
                        binding.teacherInfo.setData(it.data)
                    }
                }
            }
        }
    }

    private fun loadRoom() {
        viewModel?.loadRoom(roomNo, periodNo, serverId)
    }

    /** The player plays [room]'s recording; its title, time and room info show below. */
    private fun showRoom(room: NewLiveRoom) {
        binding.errorView.setGone()
        binding.videoTitle.text = room.periodBean?.title
        binding.videoTime.text = DateFormatter.formatTimeSmart(room.livingTime)
        binding.liveRoomInfo.setLiveRoom(room)
        val player = SuperVideoPlayFragment.newInstanceFromLiveRoom(room)
        player.setCoverUrl(room.periodCover)
        FragmentHelper.replaceFragment(supportFragmentManager, R.id.replay_video_area, player)
    }

    private fun showError() {
        binding.errorView.setVisible()
    }

    /** Marks the video of the period being played; only the play state of the rows is redrawn. */
    private fun markPlaying() {
        videoAdapter.data.forEach { it.isPlaying = it.periodNo == periodNo }
        videoAdapter.notifyItemRangeChanged(videoAdapter.headerLayoutCount, videoAdapter.data.size, "play_state")
    }
}
