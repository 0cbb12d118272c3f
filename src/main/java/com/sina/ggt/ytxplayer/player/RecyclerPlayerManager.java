/*
 * Keeps one process-wide ExoPlayer that list items take turns using. A caller sets a stream
 * address, binds an item's player view with its list position, then calls start or prepare.
 * Prepare builds the player lazily and picks a media source from the stream type. Binding a
 * different view or position releases the current player, so each newly bound item gets a fresh
 * one on its next prepare. Player events are passed on as YtxPlayerListener calls, a live stream
 * that fell behind its window is rebuilt, and a landscape request hands the player to
 * FullScreenPlayerManager until it reports the exit.
 */
package com.sina.ggt.ytxplayer.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.sina.ggt.httpprovider.data.event.FloatLiveVideoEvent;
import com.sina.ggt.ytxplayer.R;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class RecyclerPlayerManager implements Player.EventListener, FullScreenPlayerManager.ExitFullScreenListener, PlayerManager {

    private static final String TAG = "YtxPlayerManager";
    /**
     * Declared volatile so the double-checked locking in getInstance cannot publish a partly
     * constructed manager to another thread.
     */
    private volatile static RecyclerPlayerManager instance;
    private Context context;
    private Uri uri;
    private SimpleExoPlayer player;
    private DataSource.Factory mediaDataSourceFactory;
    private String userAgent = "ExoPlayerDemo";
    private Handler handler;
    private EventLogger eventLogger;
    /**
     * Set when a new address is stored or a live stream falls behind its window; the next prepare
     * then builds a new media source and clears it.
     */
    private boolean isMediaSourceChanged;
    private YtxPlayerListener ytxPlayerListener;
    private UriParam uriParam;
    private YtxPlayerView ytxPlayerView;
    /**
     * List position of the bound view; -1 means no item is bound, as after construction and after
     * release.
     */
    private int itemPosition;

    private NetworkHintDialog dialog;
    /**
     * While true, prepare shows the mobile-data dialog instead of playing on a mobile network;
     * confirming the dialog turns it off for this singleton until it is set again.
     */
    private boolean networkMobileHint = true;
    /**
     * Toasts with errorHint on playback errors are shown only when this is true; listener error
     * callbacks happen either way.
     */
    private boolean isShowErrorHint = false;
    private String errorHint = "视屏加载出错";

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    private RecyclerPlayerManager(Context context) {
        handler = new Handler();
        eventLogger = new EventLogger();
        itemPosition = -1;
        // The singleton outlives any one screen, so only the application context is kept here;
        // dialogs use the bound view's context instead.
        this.context = context.getApplicationContext();
        // bandwidthMeter is declared below, but field initializers run before the constructor
        // body, so it is already set here and shared with adaptive track selection.
        mediaDataSourceFactory = buildDataSourceFactory(bandwidthMeter);
    }

    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static RecyclerPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RecyclerPlayerManager.class) {
                if (instance == null) {
                    instance = new RecyclerPlayerManager(context);
                }
            }
        }
        return instance;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public void setShowErrorHint(boolean showErrorHint) {
        isShowErrorHint = showErrorHint;
    }

    public void startPip() {
        // Hands over the current address and position, which is 0 when no player exists yet.
        PipManager.getInstance().startPip(context, uriParam, getCurrentPosition());
    }

    private void showNetworkHintDialog() {
        // The dialog is built lazily and only for an Activity context; otherwise nothing is shown
        // and prepare has already returned without playing.
        if (dialog == null) {
            Context context = ytxPlayerView.getContext();
            if (context instanceof Activity) {
                dialog = new NetworkHintDialog(context);
                dialog.setOnNetworkHintClickListener(new NetworkHintDialog.OnNetworkHintClickListener() {
                    @Override
                    public void onConfirm() {
                        // Clearing the flag before start lets the re-entered prepare pass the
                        // mobile check and actually play.
                        setNetworkMobileHint(false);
                        start();
                    }

                    @Override
                    public void onCancel() {
                        stop();
                    }
                });
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setNetworkMobileHint(boolean networkMobileHint) {
        this.networkMobileHint = networkMobileHint;
    }

    private boolean isNetworkMobileHint() {
        // All four conditions must hold; the Activity check matches the context the dialog needs
        // in showNetworkHintDialog.
        return networkMobileHint && ytxPlayerView != null && YtxPlayerUtil.isNetworkMobile(context)
                && ytxPlayerView.getContext() instanceof Activity;
    }

    public void setYtxPlayerListener(YtxPlayerListener ytxPlayerListener) {
        this.ytxPlayerListener = ytxPlayerListener;
    }

    public synchronized void setUriParam(String uriParam) {
        // Null or empty input is turned into an empty string before a UriParam is built from it.
        if (TextUtils.isEmpty(uriParam)) {
            uriParam = "";
        }
        setUriParam(UriParam.buildSample(uriParam));
    }

    public synchronized void setUriParam(UriParam uriParam) {
        // Comparison is on the uri string only, so re-setting the same address keeps the current
        // source and position, and changed extension or DRM fields on the same address are
        // ignored.
        if (this.uriParam != null && this.uriParam.uri.equals(uriParam.uri)) {
            Log.i(TAG, "----uri is same");
            return;
        }
        this.uriParam = uriParam;
        uri = Uri.parse(uriParam.uri);
        isMediaSourceChanged = true;
    }

    public void bindPlayerView(YtxPlayerView playerView, int itemPosition) {
        // Re-binding the same view at the same position keeps the player and its playback
        // untouched.
        if (this.itemPosition == itemPosition && ytxPlayerView == playerView) {
            return;
        }
        this.itemPosition = itemPosition;
        unBindPlayerView();
        ytxPlayerView = playerView;
        ytxPlayerView.bindToPlayerManager(this);
        // A player is attached to a view only when prepare creates it, so releasing it here makes
        // the next prepare build one bound to this new view.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void unBindPlayerView() {
        if (ytxPlayerView != null) {
            ytxPlayerView.unBindToPlayerManager();
            ytxPlayerView.unbindPlayer();
            ytxPlayerView = null;
            // The dialog was built with the old view's Activity, so it is closed and dropped with
            // the view.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public synchronized void prepare(boolean playWhenReady) {
        // Nothing happens until an address is set; release clears it, so prepare after release is
        // a no-op.
        if (uriParam == null) {
            return;
        }
        if (isNetworkMobileHint()) {
            showNetworkHintDialog();
            return;
        }
        // Built lazily with adaptive track selection on the shared bandwidth meter and renderers
        // given the DRM manager from uriParam, which is null for plain streams.
        if (player == null) {
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(
                    new DefaultRenderersFactory(context, buildDrmSessionManager(), DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON),
                    trackSelector);
            player.addListener(this);
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setMetadataOutput(eventLogger);
            if (ytxPlayerView != null) {
                ytxPlayerView.bindPlayer(player);
                // Gestures are turned off on the list view; the full-screen manager receives the
                // player separately.
                ytxPlayerView.setGestureEnable(false);
            }
        }
        boolean haveStartPosition = isMediaSourceChanged;
        // A new source is built when the address changed, a live stream fell behind, or the player
        // is idle, which covers a freshly created player; otherwise the loaded source is resumed.
        if (haveStartPosition || player.getPlaybackState() == Player.STATE_IDLE) {
            isMediaSourceChanged = false;
            MediaSource mediaSource = buildMediaSource(uri, uriParam.extension);
            player.setPlayWhenReady(playWhenReady);
            player.prepare(mediaSource);
            if (ytxPlayerListener != null) {
                ytxPlayerListener.onPrepare();
            }
        } else {
            // An ended stream is rewound to 0 so start replays it from the beginning, and the
            // controller is shown.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
                if (ytxPlayerView != null) {
                    ytxPlayerView.maybeShowController(true);
                }
            }
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public boolean isPlaying() {
        // Buffering with play intent counts as playing; paused, idle or ended does not.
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED;
    }

    @Override
    public synchronized void start() {
        // The event is posted on every start, before prepare, even when prepare then returns early
        // for a missing address or the network dialog.
        EventBus.getDefault().post(new FloatLiveVideoEvent());
        prepare(true);
    }

    @Override
    public void onRequestedOrientation(Activity activity, int orientation) {
        // Only landscape opens full screen; other orientations are ignored.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            startFullScreen(activity);
        }
    }

    private void startFullScreen(Activity activity) {
        if (ytxPlayerView != null) {
            // The list view lets go of the player before the full-screen manager takes it;
            // registering as exit listener lets onAfterExitFullScreen give it back.
            ytxPlayerView.unbindPlayer();
        }
        FullScreenPlayerManager.getInstance().startWindowFullScreen(activity, getPlayer(), itemPosition);
        FullScreenPlayerManager.getInstance().addExitFullScreenListener(this);
    }

    public void stop() {
        // Only pauses: the player and its source stay, so a later prepare resumes from the same
        // position.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            // Seeks within the current window, so positionMs is relative to the item now playing.
            player.seekTo(player.getCurrentWindowIndex(), positionMs);
        }
    }

    public void release(int position) {
        // Calls from other list positions are ignored, so a recycled item cannot tear down the
        // player of the item that is bound.
        if (itemPosition != position) {
            return;
        }
        release();
    }

    public void release() {
        itemPosition = -1;
        // With uriParam cleared, the next setUriParam always stores its address, even the same one
        // as before.
        uriParam = null;
        unBindPlayerView();
        if (player != null) {
            // Both listeners are removed before release so this manager and the logger stop
            // receiving callbacks from the discarded player.
            player.removeListener(this);
            player.removeListener(eventLogger);
            player.release();
            player = null;
        }
    }

    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManager() {
        // Called only from prepare after uriParam was checked non-null; returns null for no DRM
        // scheme, for API levels below 18, and when the scheme is unsupported, logging the reason
        // in the last two cases.
        UUID drmSchemeUuid = uriParam.drmSchemeUuid;
        if (drmSchemeUuid == null) {
            return null;
        }
        String drmLicenseUrl = uriParam.drmLicenseUrl;
        String[] keyRequestPropertiesArray = uriParam.drmKeyRequestProperties;
        int errorStringId = R.string.error_drm_unknown;
        DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
        if (Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            errorStringId = R.string.error_drm_not_supported;
        } else {
            try {
                drmSessionManager = buildDrmSessionManagerV18(drmSchemeUuid, drmLicenseUrl, keyRequestPropertiesArray);
            } catch (UnsupportedDrmException e) {
                errorStringId = e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                        ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
            }
        }
        if (drmSessionManager == null) {
            Log.d(TAG, context.getString(errorStringId));
        }
        return drmSessionManager;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManagerV18(UUID uuid,
                                                                              String licenseUrl, String[] keyRequestPropertiesArray) throws UnsupportedDrmException {
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl,
                buildHttpDataSourceFactory(null));
        if (keyRequestPropertiesArray != null) {
            // Entries are read as key/value pairs; a trailing key without a value is skipped, so
            // ["A","1","B"] sets only A=1.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        // The shared handler and logger receive DRM session events.
        return new DefaultDrmSessionManager<>(uuid,
                FrameworkMediaDrm.newInstance(uuid), drmCallback, null, handler, eventLogger);
    }

    private MediaSource buildMediaSource(Uri uri, String extension) {
        // A given extension overrides inference from the address by prepending a dot, so "m3u8"
        // becomes ".m3u8" and selects HLS.
        int type = TextUtils.isEmpty(extension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + extension);
        switch (type) {
            case C.TYPE_DASH:
                return buildDashMediaSource();
            case C.TYPE_SS:
                return buildSsMediaSource();
            case C.TYPE_HLS:
                return buildHlsMediaSource();
            case C.TYPE_OTHER:
                // Types the library cannot infer go to the RTMP source when the scheme is rtmp,
                // ignoring case, and to the generic extractor source otherwise.
                if ("rtmp".equalsIgnoreCase(uri.getScheme())) {
                    return buildRtmpDataSource();
                } else {
                    return buildExtractorMediaSource();
                }
            default: {
                // This exception is not caught here or in prepare, so it reaches prepare's caller.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private ExtractorMediaSource buildRtmpDataSource() {
        // The bandwidth meter is passed as the RTMP transfer listener, so RTMP reads feed the same
        // estimate adaptive selection uses.
        return new ExtractorMediaSource(uri, new RtmpDataSourceFactory(bandwidthMeter), new DefaultExtractorsFactory(), handler, eventLogger);
    }

    private SsMediaSource buildSsMediaSource() {
        // The manifest is fetched through a factory built without the meter, while chunks use the
        // shared factory that reports to it; DASH below follows the same split.
        return new SsMediaSource(uri, buildDataSourceFactory(null),
                new DefaultSsChunkSource.Factory(mediaDataSourceFactory), handler, eventLogger);
    }

    private HlsMediaSource buildHlsMediaSource() {
        return new HlsMediaSource(uri, mediaDataSourceFactory, handler, eventLogger);
    }

    private DashMediaSource buildDashMediaSource() {
        return new DashMediaSource(uri, buildDataSourceFactory(null),
                new DefaultDashChunkSource.Factory(mediaDataSourceFactory), handler, eventLogger);
    }

    private ExtractorMediaSource buildExtractorMediaSource() {
        return new ExtractorMediaSource(uri, mediaDataSourceFactory,
                new DefaultExtractorsFactory(), handler, eventLogger);
    }

    private DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory reads local, asset and content addresses itself and uses the
        // given HTTP factory for network ones.
        return new DefaultDataSourceFactory(context, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors are checked; the whole cause chain is walked because the live-window
        // exception may be wrapped.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if (ytxPlayerListener != null) {
            // The reported duration may be C.TIME_UNSET while it is unknown, and is 0 when no
            // player exists.
            ytxPlayerListener.onTimeLineChanged(player == null ? 0 : player.getDuration());
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (ytxPlayerListener != null) {
            ytxPlayerListener.onBuffering(isLoading);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (ytxPlayerListener != null) {
            // Every state change reports buffering, then exactly one of onPlay or onStop; an ended
            // stream gives onLoading(false), onStop, then onComplete.
            ytxPlayerListener.onLoading(playbackState == Player.STATE_BUFFERING);
            if (isPlaying()) {
                ytxPlayerListener.onPlay();
            } else {
                ytxPlayerListener.onStop();
            }
            if (playbackState == Player.STATE_ENDED) {
                ytxPlayerListener.onComplete();
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // A live stream that fell behind its window is marked for a new source; if it was meant to
        // be playing, start rebuilds it at once.
        if (isBehindLiveWindow(e)) {
            isMediaSourceChanged = true;
            if (player.getPlayWhenReady()) {
                start();
            } else {
                // When paused, the error is reported but the flag stays set, so the next prepare
                // rebuilds the source.
                if (ytxPlayerListener != null) {
                    ytxPlayerListener.onError();
                }
                if (isShowErrorHint) {
                    Toast.makeText(context, errorHint, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (ytxPlayerListener != null) {
                ytxPlayerListener.onError();
            }
            if (isShowErrorHint) {
                Toast.makeText(context, errorHint, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onAfterExitFullScreen() {
        // Gives the player back to the list view; if the view was unbound while in full screen,
        // nothing is rebound.
        if (ytxPlayerView != null) {
            ytxPlayerView.bindPlayer(player);
        }
    }
}
