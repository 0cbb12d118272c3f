/*
 * Wraps a single ExoPlayer instance that is created the first time prepare runs. setUriParam
 * records the source and marks it changed. bindPlayerView attaches a YtxPlayerView, and prepare or
 * start may first ask for confirmation on a mobile network. prepare then builds a media source
 * chosen by content type and prepares the player, or only toggles play-when-ready. Player events
 * are forwarded to the YtxPlayerListener, and an error that falls behind the live window triggers
 * a re-prepare. release unbinds the view and frees the player, so a later prepare builds a new
 * player.
 */
package com.sina.ggt.ytxplayer.player;

import android.app.Activity;
import android.content.Context;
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
import com.google.android.exoplayer2.RenderersFactory;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.sina.ggt.ytxplayer.R;

import java.util.UUID;

public class YtxPlayerManager implements Player.EventListener, PlayerManager {

    private static final String TAG = "YtxPlayerManager";
    /**
     * Used as the user agent by every HTTP data source factory; the constructor assigns it before
     * it builds mediaDataSourceFactory, which reads it.
     */
    private String userAgent;

    private Context context;
    private Uri uri;
    /**
     * Created on the constructing thread's Looper, so the constructor must run on a thread that
     * has one; media sources and DRM post events through it.
     */
    private Handler handler;
    private DataSource.Factory mediaDataSourceFactory;

    private SimpleExoPlayer player;
    private EventLogger eventLogger;

    /**
     * Set by setUriParam and by behind-live-window errors, and cleared after prepare. While it is
     * true, the next prepare rebuilds the source and resets both position and state.
     */
    private boolean isMediaSourceChanged;
    private YtxPlayerView ytxPlayerView;
    private UriParam uriParam;

    private DefaultBandwidthMeter bandwidthMeter;

    /**
     * True by default; confirming the mobile-network dialog clears it, so later prepares skip the
     * prompt.
     */
    private boolean networkMobileHint;
    private NetworkHintDialog dialog;
    private YtxPlayerListener ytxPlayerListener;
    private boolean isShowErrorHint;
    private String errorHint;

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public void setShowErrorHint(boolean showErrorHint) {
        isShowErrorHint = showErrorHint;
    }

    public void startPip(){
        // Hands the current source and position to picture-in-picture; the position is 0 when no
        // player exists.
        PipManager.getInstance().startPip(context, uriParam, getCurrentPosition());
    }

    private void showNetworkHintDialog() {
        // The dialog is built only for an Activity context, so otherwise nothing is shown. Confirm
        // clears the hint and calls start, which runs prepare again and now passes the check,
        // while Cancel only pauses.
        if (dialog == null) {
            Context context = ytxPlayerView.getContext();
            if (context instanceof Activity) {
                dialog = new NetworkHintDialog(context);
                dialog.setOnNetworkHintClickListener(new NetworkHintDialog.OnNetworkHintClickListener() {
                    @Override
                    public void onConfirm() {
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
        // Requires an Activity context, matching showNetworkHintDialog, so prepare never returns
        // early without a dialog being shown.
        return networkMobileHint
                && ytxPlayerView != null
                && YtxPlayerUtil.isNetworkMobile(context)
                && ytxPlayerView.getContext() instanceof Activity;
    }

    public void setYtxPlayerListener(YtxPlayerListener ytxPlayerListener) {
        this.ytxPlayerListener = ytxPlayerListener;
    }

    public YtxPlayerManager(Context context) {
        this.isShowErrorHint = false;
        this.errorHint = "视屏加载出错";
        this.userAgent = "ExoPlayerDemo";
        this.handler = new Handler();
        this.eventLogger = new EventLogger();
        this.bandwidthMeter = new DefaultBandwidthMeter();
        this.networkMobileHint = true;

        // The application context outlives any Activity; it is used for toasts, strings, data
        // sources and renderers.
        this.context = context.getApplicationContext();
        this.mediaDataSourceFactory = buildDataSourceFactory(bandwidthMeter);
    }

    public synchronized void setUriParam(String uriStr) {
        setUriParam(UriParam.buildSample(uriStr));
    }

    /**
     * A param with the same uri string as the current one is ignored, so an already prepared
     * source is not marked as changed.
     */
    public synchronized void setUriParam(UriParam uriParam) {
        if (this.uriParam != null) {
            if (this.uriParam.uri.equals(uriParam.uri)) {
                Log.i(TAG, "----uri is same");
                return;
            }
        }
        this.uriParam = uriParam;
        this.uri = Uri.parse(uriParam.uri);
        this.isMediaSourceChanged = true;
    }

    public void bindPlayerView(YtxPlayerView ytxPlayerView) {
        // A different view is unbound first, which also drops a dialog built on its context;
        // binding the same view again just re-attaches the player.
        if (this.ytxPlayerView != ytxPlayerView) {
            unBindPlayerView();
        }

        this.ytxPlayerView = ytxPlayerView;

        ytxPlayerView.bindToPlayerManager(this);

        if (player != null) {
            this.ytxPlayerView.bindPlayer(player);
        }
    }

    public void unBindPlayerView() {
        if (ytxPlayerView != null) {
            ytxPlayerView.unBindToPlayerManager();
            ytxPlayerView.unbindPlayer();
            ytxPlayerView = null;
            // The dialog was built on the old view's context, so it is closed and rebuilt for the
            // next view.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public synchronized void prepare(boolean autoPlayer) {
        // Does nothing until setUriParam has given a uri; uriParam is always set together with it,
        // so the later uses of uriParam have a value.
        if (uri == null) return;

        if (isNetworkMobileHint()) {
            showNetworkHintDialog();
            return;
        }

        if (player == null) {
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // Renderers get the DRM session manager, which is null when the source has no DRM
            // scheme or DRM setup failed.
            RenderersFactory renderersFactory = new DefaultRenderersFactory(context, buildDrmSessionManager(), DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            player.addListener(this);
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setMetadataOutput(eventLogger);
            // A view bound before the player existed is rebound here so that it receives the new
            // player.
            if (ytxPlayerView != null) {
                ytxPlayerView.setResizeMode(3);
                bindPlayerView(ytxPlayerView);
            }
        }

        // Re-prepares when the source changed or the player is idle, as it is when new, after
        // release or after an error. The reset flags follow isMediaSourceChanged, so re-preparing
        // an idle player with the same source keeps the position. Otherwise only play-when-ready
        // changes, so prepare(false) acts as a pause.
        if (isMediaSourceChanged || player.getPlaybackState() == Player.STATE_IDLE) {
            MediaSource mediaSource = buildMediaSource(uri, uriParam.extension);
            player.setPlayWhenReady(autoPlayer);
            player.prepare(mediaSource, isMediaSourceChanged, isMediaSourceChanged);
            if (ytxPlayerListener != null) {
                ytxPlayerListener.onPrepare();
            }
            isMediaSourceChanged = false;
        } else {
            player.setPlayWhenReady(autoPlayer);
        }
    }

    public boolean isPlaying() {
        // Example: play-when-ready true while buffering counts as playing, but true once the
        // player reaches ENDED does not.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED;
    }

    @Override
    public void onRequestedOrientation(Activity activity, int requestedOrientation) {
        activity.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public synchronized void start() {
        prepare(true);
    }

    public void stop() {
        // Pauses only; the player and its source stay in place, so a later start resumes without
        // rebuilding the source.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(long timeMs) {
        if (player != null) {
            // Seeks within the current window; with no player it does nothing.
            player.seekTo(player.getCurrentWindowIndex(), timeMs);
        }
    }

    public void release() {
        // Listeners are removed before the player is released, and the field is cleared so the
        // next prepare creates a fresh, idle player and rebuilds the source.
        unBindPlayerView();
        if (player != null) {
            player.removeListener(this);
            player.removeListener(eventLogger);
            player.release();
            player = null;
        }
    }

    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManager() {
        // Returns null, so playback has no DRM, when there is no scheme UUID, the SDK is below 18
        // or the scheme is unsupported; the reason is only logged.
        if (uriParam.drmSchemeUuid == null) {
            return null;
        }
        String drmLicenseUrl = uriParam.drmLicenseUrl;
        String[] keyRequestPropertiesArray = uriParam.drmKeyRequestProperties;
        int errorStringId = R.string.error_drm_unknown;
        if (Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            errorStringId = R.string.error_drm_not_supported;
        } else {
            try {
                return buildDrmSessionManagerV18(uriParam.drmSchemeUuid
                        , drmLicenseUrl, keyRequestPropertiesArray);
            } catch (UnsupportedDrmException e) {
                errorStringId = e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                        ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
            }
        }
        Log.d(TAG, context.getString(errorStringId));
        return null;
    }

    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManagerV18(UUID uuid,
                                                                              String licenseUrl, String[] keyRequestPropertiesArray) throws UnsupportedDrmException {
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl,
                buildHttpDataSourceFactory(null));
        if (keyRequestPropertiesArray != null) {
            // Reads the array as key/value pairs. An odd trailing entry is skipped, so with 5
            // entries the pairs are (0,1) and (2,3) and entry 4 is dropped.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        return new DefaultDrmSessionManager<>(uuid,
                FrameworkMediaDrm.newInstance(uuid), drmCallback, null, handler, eventLogger);
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // A non-empty override is given a leading dot before the type is inferred, so "m3u8"
        // becomes ".m3u8" and selects HLS whatever the uri looks like.
        int extension = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri) : Util.inferContentType("." + overrideExtension);
        switch (extension) {
            case C.TYPE_SS:
                return buildSsMediaSource();
            case C.TYPE_DASH:
                return buildDashMediaSource();
            case C.TYPE_HLS:
                return buildHlsMediaSource();
            case C.TYPE_OTHER:
                // An rtmp scheme is checked only when the type could not be inferred from the
                // path.
                if ("rtmp".equalsIgnoreCase(uri.getScheme())) {
                    return buildRtmpDataSource();
                }
                return buildExtractorMediaSource();
            default: {
                throw new IllegalStateException("Unsupported type: " + extension);
            }
        }
    }

    private ExtractorMediaSource buildRtmpDataSource() {

        return new ExtractorMediaSource(uri, new RtmpDataSourceFactory(bandwidthMeter),
                new DefaultExtractorsFactory(), handler, eventLogger);

    }

    private SsMediaSource buildSsMediaSource() {
        // The manifest loads through a factory with no bandwidth meter, while chunks use
        // mediaDataSourceFactory. Only chunk downloads therefore feed the estimate that
        // AdaptiveTrackSelection reads. DASH below does the same.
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
        return new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(),
                handler, eventLogger);
    }

    private DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The meter may be null, and then transfers through this factory are not measured.
        return new DefaultDataSourceFactory(context, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Returns a {@link com.google.android.exoplayer2.upstream.HttpDataSource.Factory}.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors can carry a BehindLiveWindowException, and the loop walks the whole
        // cause chain to find one at any depth.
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
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if (ytxPlayerListener != null) {
            // Reports the player's duration, or 0 when no player exists.
            ytxPlayerListener.onTimeLineChanged(player == null ? 0 : player.getDuration());
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (ytxPlayerListener != null) {
            // ExoPlayer's loading flag is forwarded as onBuffering, while the BUFFERING state
            // below is forwarded as onLoading.
            ytxPlayerListener.onBuffering(isLoading);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (ytxPlayerListener != null) {
            // Each state change sends onLoading, then onPlay or onStop based on isPlaying. On
            // ENDED isPlaying is false, so onStop comes first and onComplete follows it.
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
    public void onPlayerError(ExoPlaybackException error) {
        // Falling behind a live window marks the source as changed, so if playback was wanted
        // start re-prepares it with reset position and state. The player is idle after the error,
        // so prepare takes the rebuild path. A paused player and every other error go to onError,
        // followed by a toast when one is enabled.
        if (isBehindLiveWindow(error)) {
            isMediaSourceChanged = true;
            if (player.getPlayWhenReady()) {
                start();
            } else {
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
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
