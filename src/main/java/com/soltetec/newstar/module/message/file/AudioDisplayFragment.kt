/*
 * Plays one audio file, given by path and name in the fragment arguments, through the PlayerConfig
 * instance. It shows the player's state on a play button, a seek bar and two time labels. initView
 * reads the arguments, prepares the player and timer, then clicks the play button itself, so
 * playback starts as soon as the view exists. The track's id is the md5 of the file name, so
 * isCurrentSongPlaying is true only while this file is the one playing. Player callbacks start or
 * cancel a PeriodicTask that refreshes the progress UI on each tick. VisibleHolder events are
 * posted on EventBus: false when playback starts, true on pause and when the view is destroyed.
 */
package com.soltetec.newstar.module.message.file

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.base.arch.BaseRxPresenter
import com.nortevio.silver.R
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.sina.ggt.httpprovider.utils.HttpUtil
import common.VisibleHolder
import app.util2.FileCopyUtils
import player.MusicPlayListener
import player.PlayerConfig
import org.greenrobot.eventbus.EventBus
import app.scheduler.PeriodicTask
import app.util.DateUtil
import app.util.ToastUtil

/**
 * 音频文件详情页
 */
class AudioDisplayFragment: NBBaseFragment<BaseRxPresenter<*,*>>(), View.OnClickListener, MusicPlayListener {

    /**
     * Assigned in initView. Reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var musicManager: PlayerConfig

    /**
     * 文件路径
     */
    private var filePath: String? = ""

    /**
     * 文件名字
     */
    private var fileName: String? = ""

    /**
     * 定时器
     */
    private lateinit var timerTask: PeriodicTask


    override fun getLayoutResource(): Int = R.layout.fragment_file_video_display

    companion object {

        /**
         * The keys written here are the ones initView reads back.
         */
        fun newInstance(filePath: String, fileName: String?) =
            AudioDisplayFragment().apply {
                arguments = Bundle().apply {
                    putString("filePath", filePath)
                    putString("fileName", fileName)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        //音频信息UI初始化
        filePath = arguments?.getString("filePath", "")
        fileName = arguments?.getString("fileName", "")

        // A name derived from the path is used both for the title and for the md5 song id, so the
        // id stays consistent between togglePlay and isCurrentSongPlaying.
        if (TextUtils.isEmpty(fileName)) {
            fileName = FileCopyUtils.getFileName(filePath)
        }
        requireView().findViewById<TextView>(R.id.tv_file_name)!!.text = fileName

        requireView().findViewById<ImageView>(R.id.iv_play_btn)!!.setOnClickListener(this)

        // The player and timer must be set before the simulated click below, because togglePlay
        // and the callbacks read them.
        musicManager = PlayerConfig.getInstance()
        timerTask = PeriodicTask()
        timerTask.setCallback { updateProgressUi() }

        //模拟播放按钮的点击事件
        requireView().findViewById<ImageView>(R.id.iv_play_btn)!!.performClick()

        // Seeking is applied only when the touch ends. Progress is in the same units as max, which
        // updateProgressUi sets to the player's duration.
        requireView().findViewById<SeekBar>(R.id.seek_play)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                //调整进度
                musicManager.seekTo(seekBar?.progress!!)
            }
        })
        // Disabled until updateProgressUi sees a positive duration for this track.
        requireView().findViewById<SeekBar>(R.id.seek_play)!!.isEnabled = false
    }

    //判断当前的播放的是否是自己的
    fun isCurrentSongPlaying(): Boolean = musicManager.isPlaying() && musicManager.getCurrentSongId() == HttpUtil.md5(
        fileName)


    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_play_btn) {
            togglePlay(fileName, filePath)
        }
    }

    /**
     * With a missing name or path, this shows a toast and finishes the host activity. Otherwise it
     * toggles: if this file is playing, it pauses; if not, it plays a new one-item list from index
     * 0.
     */
    fun togglePlay(fileName: String?, filePath: String?) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) {
            ToastUtil.showToast("获取音频信息失败，请重试")
            activity?.finish()
            return
        }

        val isPlaying = isCurrentSongPlaying()
        if (isPlaying) {
            musicManager.pauseMusic()
            // Pausing posts VisibleHolder(true), the same value sent when the view is destroyed.
            EventBus.getDefault().post(VisibleHolder(true))

        } else {

            val songInfo = SongInfo()
            songInfo.setSongId(HttpUtil.md5(fileName))
            songInfo.setSongUrl(filePath)
            songInfo.setSongName(fileName)
            musicManager.addListener(this)
            musicManager.playMusic(listOf(songInfo), 0)

            EventBus.getDefault().post(VisibleHolder(false))
        }
    }

    /**
     * Stops playback and unregisters this listener, so later player callbacks cannot reach
     * updateProgressUi. That method calls requireView, which throws once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        musicManager.stopMusic()
        musicManager.removeListener(this)
        timerTask.stop()
        EventBus.getDefault().post(VisibleHolder(true))
    }

    override fun onPlayCompleted(songInfo: SongInfo?) {
    }

    /**
     * Ticks begin only once music has actually started, then the UI is refreshed at once so it
     * does not wait for the first tick.
     */
    override fun onMusicStarted() {
        timerTask.start()
        updateProgressUi()
    }

    /**
     * Stop, pause and switch all cancel the timer, then refresh once so the button shows the play
     * icon.
     */
    override fun onMusicStopped() {
        timerTask!!.cancelTask()
        updateProgressUi()
    }

    override fun onMusicPaused() {
        timerTask.cancelTask()
        updateProgressUi()
    }

    override fun onBuffering() {
    }

    override fun onMusicSwitched(songInfo: SongInfo?) {
        timerTask.cancelTask()
        updateProgressUi()
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
    }


    /**
     * When this track is playing with a positive duration, the seek bar and labels mirror the
     * player. For example, a duration of 180000 and a position of 45000 give max 180000 and
     * progress 45000. With a zero duration, only the pause icon is set. When the track is not
     * playing, only the play icon is set and the seek bar keeps its last values.
     */
    fun updateProgressUi(){
        val isPlaying = isCurrentSongPlaying()
        if (isPlaying) {
            if (musicManager.getDuration() > 0) {
                requireView().findViewById<SeekBar>(R.id.seek_play)!!.max =
                    musicManager.getDuration().toInt()
                requireView().findViewById<SeekBar>(R.id.seek_play)!!.progress =
                    musicManager.getPlayingPosition().toInt()
                requireView().findViewById<SeekBar>(R.id.seek_play)!!.isEnabled = true

                requireView().findViewById<TextView>(R.id.tv_play_times)!!.text =
                    DateUtil.formatDuration(musicManager.getPlayingPosition(), true)

                requireView().findViewById<TextView>(R.id.tv_total_time)!!.text =
                    DateUtil.formatDuration(musicManager.getDuration(), true)
            }
            requireView().findViewById<ImageView>(R.id.iv_play_btn)!!.setImageResource(R.mipmap.ic_file_video_mp3_pause)
        } else if (!isPlaying) {
            requireView().findViewById<ImageView>(R.id.iv_play_btn)!!.setImageResource(R.mipmap.ic_file_video_mp3_play)
        }
    }
}
