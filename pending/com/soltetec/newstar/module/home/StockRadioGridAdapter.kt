/*
 * Shows SongInfo audio items in a grid and overlays each card with the player's current state.
 * convert binds the text, the cover and the click handling, then calls updatePlayStatus.
 * updatePlayStatus reads the item again at the holder's position, combines the isSameSong check
 * with a mapped PlayState, and toggles the status icon, a blurred backdrop and a rotating avatar
 * to match. A stored position lets callers fetch the root view of the following card, and
 * detaching the adapter stops playback through PlayerManager.
 */
package com.soltetec.newstar.module.home

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortevio.ngt.player.PlayerManager
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.b.b_2
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.R
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.support.glide.AvatarImageTarget
import util.NumberFormatter
import com.soltetec.newstar.support.utils.StringFormatUtil
import app.speed.BlurTransformation

class StockRadioGridAdapter : BaseQuickAdapter<SongInfo, StockRadioGridAdapter.RadioViewHolder>(R.layout.item_home_stock_radio) {

    /**
     * Only these three states are compared in updatePlayStatus, and any player code other than 3
     * or 6 falls back to STATE_PLAY.
     */
    enum class PlayState(state: Int) {
        STATE_PLAY(1), STATE_PAUSE(2), STATE_LODING(3)
    }

    override fun convert(holder: RadioViewHolder, songInfo: SongInfo) {
        val context = holder.itemView.context
        holder.run {
            titleView?.text = StringFormatUtil.orDefault(songInfo.songName)
            authorNameView?.text = StringFormatUtil.orDefault(songInfo.artist)
            playTimesView?.text = NumberFormatter.formatCount(songInfo.playCount)
            GlideRequestManagers.with(context!!)
                    .load(songInfo.songCover)
                    .a(R.mipmap.icon_home_radio_default)
                    .b(R.mipmap.icon_home_radio_default)
                    .into(backgroundView)
            // Registers the play container as a child-click target, so taps there go to the
            // adapter's item-child click listener and not to the title handler below.
            addOnClickListener(R.id.rl_play_container)
            titleView?.setOnClickListener {
                // A tap on the title opens the publisher page for the song's artist on the audio
                // tab and passes songId along.
                PublisherHomeActivity.start(mContext, songInfo?.artistId, PublisherHomeActivity.audioTab, songInfo.songId)
            }
        }

        // Status is redrawn on every bind because recycled holders keep the previous card's
        // visibility and animation; layoutPosition is used to fetch the same SongInfo again.
        updatePlayStatus(holder.itemView, holder.layoutPosition)
    }

    private fun updatePlayStatus(view: View, itemPosition: Int) {
        val item = getItem(itemPosition) as SongInfo
        val statusView = view.findViewById<ImageView>(R.id.iv_status)
        val avatarCircle = view.findViewById<View>(R.id.v_avatar_circle)
        val blurView = view.findViewById<ImageView>(R.id.iv_blur)
        val avatarView = view.findViewById<ImageView>(R.id.iv_small_avatar)
        val coverUrl = item.songCover
        val musicManager = b_2.a()
        val isSameSong = musicManager.b(item.songId)
        // map the player's state code to the shown state
        val playState = when (musicManager.m()) {
            3 -> PlayState.STATE_PAUSE
            6 -> PlayState.STATE_LODING
            else -> PlayState.STATE_PLAY
        }
        // A new rotation animation is loaded on each call, and the linear interpolator keeps the
        // spin at a constant speed instead of easing in and out of each turn.
        val rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.home_rotate_anim)
        val lin = LinearInterpolator()
        rotateAnimation.setInterpolator(lin)
        // Cards that fail the isSameSong check go to the else branch, which shows only the play
        // icon and hides the overlay.
        if (isSameSong) {
            when(playState){
                // Hides the overlay and clears any running spin on the avatar, so a card that
                // earlier went through the STATE_PAUSE branch stops rotating.
                PlayState.STATE_PLAY -> {
                    statusView.setImageResource(R.mipmap.ic_home_radio_play)
                    blurView.visibility = View.GONE
                    avatarCircle.visibility = View.GONE
                    avatarView.visibility = View.GONE
                    avatarView.clearAnimation()
                }
                // Shows the overlay. The small avatar loads through AvatarImageTarget, and the
                // backdrop loads the same cover blurred and decoded as RGB_565, which uses two
                // bytes per pixel instead of four. Only this branch starts the rotation.
                PlayState.STATE_PAUSE -> {
                    statusView.setImageResource(R.mipmap.ic_home_radio_pause)
                    blurView.visibility = View.VISIBLE
                    avatarCircle.visibility = View.VISIBLE
                    avatarView.visibility = View.VISIBLE
                    GlideRequestManagers.with(mContext)
                            .j()
                            .load(coverUrl)
                            .a(R.mipmap.icon_home_radio_default)
                            .b(R.mipmap.icon_home_radio_default)
                            .into(AvatarImageTarget(avatarView))
                    GlideRequestManagers.with(mContext)
                            .load(coverUrl)
                            .a(R.mipmap.icon_home_radio_default)
                            .b(R.mipmap.icon_home_radio_default)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .a(BlurTransformation(1f, 30, 2))
                            .into(blurView)
                    avatarView.startAnimation(rotateAnimation)
                }
                // The blurred background is loaded in this branch too, so blurView shows
                // this song's cover.
                PlayState.STATE_LODING -> {
                    // Uses the same overlay loads as the STATE_PAUSE branch, but with the
                    // buffering drawable and without starting the rotation.
                    statusView.setImageResource(R.drawable.audio_buffering)
                    blurView.visibility = View.VISIBLE
                    avatarCircle.visibility = View.VISIBLE
                    avatarView.visibility = View.VISIBLE
                    GlideRequestManagers.with(mContext)
                            .j()
                            .load(coverUrl)
                            .a(R.mipmap.icon_home_radio_default)
                            .b(R.mipmap.icon_home_radio_default)
                            .into(AvatarImageTarget(avatarView))
                    GlideRequestManagers.with(mContext)
                            .load(coverUrl)
                            .a(R.mipmap.icon_home_radio_default)
                            .b(R.mipmap.icon_home_radio_default)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .a(BlurTransformation(1f, 30, 2))
                            .into(blurView)
                }
            }
        } else {
            statusView.setImageResource(R.mipmap.ic_home_radio_play)
            blurView.visibility = View.GONE
            avatarCircle.visibility = View.GONE
            avatarView.visibility = View.GONE
        }
    }

    /**
     * Set by the caller through setPosition and read only by currentRootView.
     */
    private var position: Int = 0

    fun setPosition(position: Int){
        this.position = position
    }

    /**
     * Returns rl_root_view of the card after position, or null when there is no later card; with 5
     * items, position 3 gives card 4 and position 4 gives null.
     */
    val currentRootView: View?
        get() = if (position < itemCount - 1) getViewByPosition(position+1, R.id.rl_root_view) else null

    /**
     * Stopping PlayerManager here keeps audio from continuing after the list leaves its
     * RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        PlayerManager.getInstance(mContext).stop()
    }

    /**
     * Views are looked up once per holder, and every field is nullable because the view argument
     * is, so convert reaches most of them with safe calls.
     */
    class RadioViewHolder (view: View?) : BaseViewHolder(view) {
        private val containerLayout: RelativeLayout? = view?.findViewById(R.id.rl_play_container)
        val backgroundView: ImageView? = view?.findViewById(R.id.iv_bg)
        val playTimesView: TextView? = view?.findViewById(R.id.tv_play_times)
        val authorNameView: TextView? = view?.findViewById(R.id.tv_author_name)
        val titleView: TextView? = view?.findViewById(R.id.tv_title)
    }

}
