/*
 * Binds ChiefVideo rows for a refreshable list: title, date, play count, a share button and an
 * inline player, with all rows sharing the singleton VideoPlayerManager. The constructor registers
 * the adapter with the singleton FullScreenManager, whose enter and exit callbacks set and clear
 * fullScreenActive. While that flag is set, rows that leave the window do not release the player.
 * A play tap attaches the shared player to that row's view, starts it and notifies the
 * VideoClickListener. getLoadCursor supplies the paging cursor, and releasePlayer frees both
 * singletons when the list is done.
 */
package com.nortevio.silver.expert;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortevio.domain.DomainHelper;
import com.sina.ggt.domain.config.ServerType;
import com.nortevio.httpprovider.data.ChiefVideo;
import com.nortevio.ngt.player.FullScreenManager;
import com.nortevio.ngt.player.VideoPlayerManager;
import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.sensorsdata.SensorsEvent;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.R;
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.module.webview.data.Share;
import com.nortevio.silver.util.DateFormatter;
import com.soltetec.newstar.support.widget.VideoCoverView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class ExpertVideoAdapter extends BaseRefreshAdapter implements FullScreenManager.FullScreenCallback, FullScreenManager.FullScreenStateListener {
    private static String VIDEO_PATH_SUFFIX = "#/app/v1.0.0/chief-video";
    /**
     * True between onEnterFullScreen and onExitFullScreen; it guards releaseHolder and decides
     * whether exitFullScreen consumes a back press.
     */
    private boolean fullScreenActive;

    private Activity activity;
    private Context context;
    private VideoClickListener videoClickListener;

    public ExpertVideoAdapter(Activity activity) {
        super(R.layout.item_expert_video);
        this.activity = activity;
        // The singletons and string lookups receive the application context; the Activity is kept
        // for full-screen views and the share dialog.
        context = activity.getApplicationContext();
        VideoPlayerManager.getInstance(context).setAutoPlay(false);
        VideoCoverView.NetworkHintSwitch.setEnabled(true);
        FullScreenManager.getInstance().addStateListener((FullScreenManager.FullScreenStateListener) this);
        FullScreenManager.getInstance().addCallback((FullScreenManager.FullScreenCallback) this);
    }

    private String buildShareUrl(int id) {
        // Domain, then id, then the hash suffix; for id 42 this gives the CHIEF_SHARE domain
        // followed by 42#/app/v1.0.0/chief-video.
        return new StringBuffer(DomainHelper.getDomain(ServerType.CHIEF_SHARE)).append(id).append(VIDEO_PATH_SUFFIX).toString();
    }

    private String formatPlayCount(long playCount) {
        // Counts above 9999 are shown in units of ten thousand with one decimal: 12345 becomes
        // 1.2345 and prints as 1.2. Smaller counts are passed through as they are.
        DecimalFormat df = new DecimalFormat(".0");
        if (playCount > 9999L) {
            return context.getString(R.string.video_ten_thousand_play, df.format(playCount / 10000.0f));
        } else {
            return context.getString(R.string.video_play, playCount);
        }
    }

    private void notifyVideoClick(ChiefVideo video) {
        // setVideoClickListener must be called before any play tap, otherwise this throws.
        videoClickListener.onVideoClick(video);
    }

    private void loadCover(YtxPlayerView playerView, ChiefVideo video) {
        ImageView coverView = (ImageView) playerView.getCoverView();
        ImageLoader.with(mContext)
                .load(video.cover)
                .placeholder(R.mipmap.image_place_holder)
                .error(R.mipmap.image_place_holder)
                .into(coverView);
    }

    /**
     * Shared by list rows and the full-screen cover. It wires the cover to the player and its
     * controller, makes the cover the player's bind listener and loads the still image.
     */
    private void bindPlayer(YtxPlayerView playerView, VideoCoverView coverView, ChiefVideo video) {
        coverView.setPlayerView(playerView);
        coverView.setVisibility(View.VISIBLE);
        coverView.setControlView(playerView.getController());
        playerView.setOnBindPlayerListener(coverView);
        loadCover(playerView, video);
    }

    private void bindCoverListener(final BaseViewHolder holder, final ChiefVideo video) {
        final YtxPlayerView playerView = (YtxPlayerView) holder.getView(R.id.video_view);
        final VideoCoverView coverView = (VideoCoverView) holder.getView(R.id.video_controller);
        bindPlayer(playerView, coverView, video);
        coverView.setCoverPlayListener(new VideoCoverView.CoverPlayListener() {
            @Override public void onPlayClick() {
                // The adapter position is read at tap time rather than bind time, so it stays
                // correct after rows move; the player is attached before the path is set and
                // playback starts.
                VideoPlayerManager.getInstance(context).attachPlayer(playerView, holder.getAdapterPosition());
                VideoPlayerManager.getInstance(context).setVideoPath(video.video);
                VideoPlayerManager.getInstance(context).start();
                notifyVideoClick(video);
            }

            @Override public void onBackClick() { }
        });
    }

    public long getLoadCursor() {
        // Refresh mode or an empty list gives Long.MAX_VALUE; otherwise the cursor is the
        // createdAt of the last loaded video.
        if (isRefreshMode() || !hasData()) {
            return Long.MAX_VALUE;
        } else {
            return ((ChiefVideo) getData().get(getData().size() - 1)).createdAt;
        }
    }

    //----------------------------------- 全屏播放回调 -------------------------------------------
    @Override public void onEnterFullScreen(FrameLayout parentView, final YtxPlayerView playerView, int position) {
        // position indexes getData, so it must match the position the player was attached with on
        // the play tap.
        final ChiefVideo video = (ChiefVideo) getData().get(position);
        fullScreenActive = true;
        // A new full-screen cover is added to the given parent and bound to the same player; its
        // play button mirrors whether the player is playing, and its back tap leaves full screen.
        final VideoCoverView coverView = new VideoCoverView(activity, true);
        parentView.addView(coverView);
        coverView.setFullScreenTitle(video.title);

        bindPlayer(playerView, coverView, video);
        coverView.setPlayBtnState(VideoPlayerManager.getInstance(context).isPlaying());
        coverView.setCoverPlayListener(new VideoCoverView.CoverPlayListener() {
            @Override public void onPlayClick() {

            }

            @Override public void onBackClick() {
                FullScreenManager.getInstance().exitFullScreen(activity);
            }
        });
    }

    public void setVideoClickListener(VideoClickListener listener) {
        this.videoClickListener = listener;
    }

    //----------------------- 遇到全屏时不释放播放器 --------------------------------------------
    public void releaseHolder(BaseViewHolder holder) {
        // While full screen is active nothing is released, so the player shown full screen
        // survives its row scrolling away. Otherwise a holder with no adapter position (-1)
        // releases the whole player, and a bound holder releases only the player at its position.
        super.onViewDetachedFromWindow(holder);
        if (!fullScreenActive) {
            if (holder.getAdapterPosition() == -1) {
                VideoPlayerManager.getInstance(context).release();
            } else {
                VideoPlayerManager.getInstance(context).releaseAt(holder.getAdapterPosition());
            }
        }
    }

    protected void bindVideo(final BaseViewHolder holder, final ChiefVideo video) {
        holder.setText(R.id.tv_video_title, video.title);
        holder.setText(R.id.tv_time, DateFormatter.format(video.createdAt));
        // The shown count is read plus readBase, cast to long before formatting.
        holder.setText(R.id.tv_times, formatPlayCount((long) (video.read + video.readBase)));
        holder.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // TextUtils.isEmpty covers both null and empty, so a missing description falls
                // back to the app name string; the cast requires the activity to be a
                // FragmentActivity.
                String description = TextUtils.isEmpty(video.description) ? context.getResources().getString(R.string.app_name_string) : video.description;
                Share share = new Share(video.title, description, buildShareUrl(video.id));
                ShareFragment.a(((FragmentActivity) activity).getSupportFragmentManager(), share);
                new SensorsEvent.SensorsEventBuilder("NativeAppClick")
                        .setTitle("")
                        .setContent("")
                        .track();
            }
        });

        bindCoverListener(holder, video);
    }

    public void releasePlayer() {
        // Frees both singletons; ExpertVideosFragment calls this from onDestroy.
        VideoPlayerManager.getInstance(context).release();
        FullScreenManager.getInstance().release();
    }

    public void recycleHolder(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override public void onExitFullScreen() {
        fullScreenActive = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a ChiefVideo.
        bindVideo(helper, (ChiefVideo) item);
    }

    public boolean exitFullScreen() {
        // Returns true only when full screen was active and has been asked to exit, so the caller
        // can treat the back press as consumed.
        boolean backActive = false;

        if (fullScreenActive) {
            FullScreenManager.getInstance().exitFullScreen(activity);
            backActive = true;
        }

        return backActive;
    }

    public void startPlayer() {
        VideoPlayerManager.getInstance(context).start();
    }

    public void pausePlayer() {
        VideoPlayerManager.getInstance(context).pause();
    }

    @Override protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Frees the shared player once the adapter leaves its RecyclerView.
        VideoPlayerManager.getInstance(context).release();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Detach and recycle events go through the public helpers, which call the base
        // implementation.
        releaseHolder((BaseViewHolder) holder);
    }

    @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BaseViewHolder) holder);
    }

    public interface VideoClickListener {
         void onVideoClick(ChiefVideo video);
    }
}
