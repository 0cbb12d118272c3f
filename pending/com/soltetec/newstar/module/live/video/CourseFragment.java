/*
 * Plays a recorded live-room video and shows the room's host avatar, introduction, like count and
 * a comment list fetched from the network. newInstance puts a NewLiveRoom and an autoplay flag
 * into the arguments. onViewCreated restores the room from saved state or those arguments, then
 * sets the cover and controller listener, creates the player when a video URL exists, prepares the
 * comment list, and finally requests the comments, which arrive sorted in the adapter. Showing or
 * hiding the player controls toggles the mask and slides the title bar, and orientation changes
 * resize the video area and swap the title views. onPause pauses the player, and onDestroyView
 * releases it and cancels the comment request.
 */
package com.soltetec.newstar.module.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.arch.BaseRxPresenter;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.player.PlayerManager;
import com.nortevio.ngt.player.YtxControlView;
import com.nortevio.ngt.player.YtxControlViewListener;
import com.nortevio.ngt.player.YtxPlayerView;
import screen.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.live.video.adapter.LiveSummaryAdapter;
import app.user.UserHelper;
import com.soltetec.newstar.module.me.account.login.LoginNavigator;
import app.webview.WebViewActivityUtil;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import util.NumberFormatter;
import com.nortevio.silver.widget.PictureDialog;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseFragment extends NBBaseFragment implements LiveSummaryAdapter.CommentClickListener, LiveVideoView {
    /**
     * Bundle key for the NewLiveRoom in both the fragment arguments and the saved instance state,
     * so both restore paths in onViewCreated read the same key.
     */
    private static final String COURSE_DATA = "live_room";
    @BindView(R.id.tv_title)
    TextView courseTitle;

    @BindView(R.id.rv_comments)
    RecyclerView comments;
    @BindView(R.id.iv_whether_like)
    ImageView ivCheck;
    @BindView(R.id.tv_like_num)
    TextView likeNum;

    @BindView(R.id.pltv_video)
    YtxPlayerView ytxPlayerView;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rl_title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.tv_title_portrait)
    TextView titlePortrait;
    @BindView(R.id.tv_title_landscape)
    TextView titleLandscape;
    @BindView(R.id.iv_back_landscape)
    ImageView back;

    @BindView(R.id.civ_avatar)
    CircleImageView circleImageView;

    @BindView(R.id.rl_container)
    RelativeLayout videoContainer;

    /**
     * Overlay that is shown while the player controls are visible and hidden with them;
     * setupPlayer wires this.
     */
    @BindView(R.id.iv_mask)
    ImageView mask;

    private LiveSummaryAdapter commentAdapter;
    /**
     * Room being shown. It is set in onViewCreated before any method that reads it, and
     * onLikeClick changes its baseFocus count in place.
     */
    private NewLiveRoom liveRoom;
    /**
     * Decides whether initPlayer starts playback at once; it is saved and restored together with
     * the room.
     */
    private boolean autoPlay;

    /**
     * Stays null when the room has no video URL, which is why onPause and onDestroyView check it
     * before use.
     */
    private PlayerManager videoPlayer;


    /**
     * The pending comment request. loadComments cancels it before starting another, and
     * onDestroyView cancels it so no result reaches the adapter after the views are gone.
     */
    private Subscription commentSubscription;

    /**
     * Local like state, false on every new instance and not saved. onLikeClick flips it and uses
     * it to choose whether the count goes up or down.
     */
    private boolean liked;


    /**
     * Delegates to buildPresenter, which pairs a new CourseModel with this fragment as the view.
     */
    @Override
    public BaseRxPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Packs the room and the autoplay flag into the arguments so that they survive when the system
     * re-creates the fragment.
     */
    public static CourseFragment newInstance(NewLiveRoom result, boolean pushParam) {
        CourseFragment courseFragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(COURSE_DATA, result);
        bundle.putBoolean("key_auto_play", pushParam);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_course and binds the @BindView fields and @OnClick handlers; those
        // fields can be used only after this.
        View rootView = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Saves the current room, including any local like-count change, so that onViewCreated prefers
     * it over the original arguments after re-creation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(COURSE_DATA, liveRoom);
        outState.putBoolean(VideoActivity.KEY_AUTO_PLAY, autoPlay);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs only the bound views, so it can run before the room is read.
        updateVideoLayout();
        // Saved state is used only when it actually holds a room; otherwise the arguments from
        // newInstance are read.
        if (savedInstanceState != null && savedInstanceState.getParcelable(COURSE_DATA) != null) {
            liveRoom = savedInstanceState.getParcelable(COURSE_DATA);
            autoPlay = savedInstanceState.getBoolean(VideoActivity.KEY_AUTO_PLAY);
        } else {
            liveRoom = getArguments().getParcelable(COURSE_DATA);
            autoPlay = getArguments().getBoolean(VideoActivity.KEY_AUTO_PLAY);
        }


        // Both player steps read liveRoom, so they must follow the restore above. setupPlayer sets
        // the cover and the controller listener even when initPlayer returns early for a missing
        // URL.
        setupPlayer();
        initPlayer();

        titleLandscape.setText("");
        titlePortrait.setText("");

        initComments();

        // Loads the host head image as a bitmap scaled to 60dp square, for example 180 px at a
        // density of 3. The default circle avatar is the placeholder and the error image, and the
        // custom target sets the bitmap directly on the view.
        Glide.with(getContext()).asBitmap().load(liveRoom.getHeadImage()).apply(new RequestOptions()
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, NBApplication.getInstance().getResources().getDisplayMetrics()))
                .error(R.mipmap.ic_default_circle_avatar).placeholder(R.mipmap.ic_default_circle_avatar)).into(new ImageViewTarget<Bitmap>(circleImageView) {
            @Override
            protected void setResource(Bitmap resource) {
                circleImageView.setImageBitmap(resource);
            }
        });

        courseTitle.setText(liveRoom.getRoomVideo().getIntroduction());

        // The icon starts unliked, which matches liked being false, and shows the room's stored
        // count.
        updateLikeView(false, liveRoom.getBaseFocus());

        // The fetch runs last, once initComments has created the adapter that receives the result.
        loadComments(liveRoom.getRoomId());

    }

    private void setupPlayer() {
        // The cover is requested at screen width by width/1.67. For a 1080 px screen that is 1080
        // by (int)(1080.1 / 1.67) = 646, which is taller than the 607 px container that
        // updateVideoLayout sets.
        Glide.with(this).load(liveRoom.getVideoCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.bg_default_placeholder)
                .override(ScreenUtils.getScreenWidth(getContext()), (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                .error(R.mipmap.bg_default_placeholder)).into((ImageView) ytxPlayerView.getCoverView());
        YtxControlView controller = (YtxControlView) ytxPlayerView.getController();
        // Without a controller no listener is set, so the mask and the title bar are never
        // toggled.
        if (controller != null) {
            controller.setYtxControlViewListener(new YtxControlViewListener() {
                @Override
                public void onControllerVisibilityChanged(boolean visibility) {
                    // When the controls appear, the mask is shown and the title bar slides in;
                    // when they hide, both are reversed.
                    if (visibility) {
                        mask.setVisibility(View.VISIBLE);
                        showTitleBar();
                    } else {
                        mask.setVisibility(View.GONE);
                        hideTitleBar();
                    }

                }

                @Override
                public void onRepeatModeChanged(int repeatModeNone) {

                }

                @Override
                public void onFullScreenChanged(boolean fullScreen) {

                }

            });
        }
    }

    /**
     * Builds the player only for a non-empty video URL; otherwise videoPlayer stays null and only
     * the cover is shown.
     */
    private void initPlayer() {
        if (TextUtils.isEmpty(liveRoom.getVideo())) {
            return;
        }
        videoPlayer = new PlayerManager(getActivity());
        videoPlayer.attachView(ytxPlayerView);
        // The URL is decoded with URLDecoder and trimmed of surrounding whitespace before it is
        // given to the player.
        videoPlayer.setMediaUrl(URLDecoder.decode(liveRoom.getVideo()).trim());
        if (autoPlay) {
            videoPlayer.play();
        }
    }

    @Override
    public void onLikeChanged(boolean hasGood) {

    }


    /**
     * Logged-out users are sent to the login screen and nothing changes. Otherwise the count in
     * liveRoom moves one step with the toggled state; no request is made from here.
     */
    @OnClick(R.id.rl_let)
    public void onLikeClick(View view) {
        if (!UserHelper.getInstance().isLogin()) {
            LoginNavigator.getInstance().navigate(getActivity(), "other");
            return;
        }
        if (liked) {
            liveRoom.setBaseFocus(liveRoom.getBaseFocus() - 1);
            updateLikeView(false, liveRoom.getBaseFocus());
        } else {
            liveRoom.setBaseFocus(liveRoom.getBaseFocus() + 1);
            updateLikeView(true, liveRoom.getBaseFocus());
        }
        liked = !liked;
    }

    /**
     * Picks the icon and the text color from hasGood, then shows the formatted count.
     */
    private void updateLikeView(boolean hasGood, int number) {
        if (hasGood) {
            ivCheck.setImageResource(R.drawable.bg_check_like);
            likeNum.setTextColor(Color.parseColor("#ff3333"));
        } else {
            ivCheck.setImageResource(R.drawable.bg_check_unlike);
            likeNum.setTextColor(Color.parseColor("#999999"));
        }
        // Removing every ".0" turns a formatted value such as "3.0" into "3".
        likeNum.setText(NumberFormatter.formatCount(number).replace(".0", ""));
    }

    // Sizes the video area to the screen width at a 16:9 ratio
    private void updateVideoLayout() {
        // 0.1 is added before dividing and the result is truncated, so a 1080 px width gives
        // (int)(1080.1 / 16 * 9) = 607 px.
        LinearLayout.LayoutParams videoLP = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
        videoContainer.setLayoutParams(videoLP);
    }

    /**
     * Opens the tapped image in a PictureDialog; a detached fragment has no activity, so nothing
     * happens.
     */
    @Override
    public void onImageClick(String imageUrl) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        PictureDialog dialog = new PictureDialog(activity);
        dialog.showImage(imageUrl);

    }

    /**
     * Opens the tapped text as the URL of a web view titled with video_title_bar_text; nothing
     * happens while detached.
     */
    @Override
    public void onTextClick(String text) {
        if (getActivity() != null) {
            getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), text, getContext().getResources().getString(R.string.video_title_bar_text)));
        }

    }

    /**
     * stackFromEnd makes the list fill from the bottom, and the listener sends image and text taps
     * back to this fragment.
     */
    private void initComments() {
        LinearLayoutManager ll = new LinearLayoutManager(getContext());
        commentAdapter = new LiveSummaryAdapter();
        comments.setAdapter(commentAdapter);
        comments.setLayoutManager(ll);
        comments.scrollToPosition(commentAdapter.getItemCount());
        commentAdapter.setListener(this);
        ((LinearLayoutManager) comments.getLayoutManager()).setStackFromEnd(true);
    }

    /**
     * Fetches the room's teacher points, flattens them, and collects them into one list sorted by
     * descending sequenceNo, so 5, 9, 7 becomes 9, 7, 5. The work runs on the io scheduler and the
     * list is delivered on the main thread.
     */
    private void loadComments(String roomId) {
        if (commentSubscription != null) {
            commentSubscription.unsubscribe();
        }
        commentSubscription = HttpApiFactory.getNewLiveApi()
                .getTeacherPoints(roomId, 300, Long.MAX_VALUE)
                .flatMap(result -> Observable.from(result.list))
                .toSortedList((comment, comment2) -> (int) (comment2.getSequenceNo() - comment.getSequenceNo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<NewLiveComment>>() {
                    @Override
                    public void onNext(List<NewLiveComment> newLiveComments) {
                        showComments(newLiveComments);
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                    }
                });

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams videoLP = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
            videoContainer.setLayoutParams(videoLP);
            titlePortrait.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            titleLandscape.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams videoLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(videoLP);
            titlePortrait.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            titleLandscape.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        }
    }

    public CoursePresenter buildPresenter() {
        return new CoursePresenter(new CourseModel(), this);
    }

    private void showComments(List<NewLiveComment> data) {

        commentAdapter.setComments(data);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.finish();
        }

    }


    /**
     * Slides the title container up by its height plus 5 px over 195 ms, then marks it INVISIBLE
     * so that it keeps its layout space. The null check covers a controller callback that arrives
     * when the view is not bound.
     */
    private void hideTitleBar() {
        if (titleContainer == null) {
            return;
        }
        if (titleContainer.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight() - 5);
            titleContainer.setAnimation(animation);
            animation.setDuration(195);
            animation.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
            animation.start();
            titleContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the container visible first so that the 225 ms slide down from above its top can be
     * drawn. A container that is already visible is left alone, so repeated callbacks do not
     * restart the slide.
     */
    private void showTitleBar() {
        if (titleContainer == null) {
            return;
        }
        if (titleContainer.getVisibility() != View.VISIBLE) {
            titleContainer.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0, 0, -titleContainer.getHeight() - 5, 0);
            animation.setDuration(225);
            animation.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
            titleContainer.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    protected SensorsDataHelper.SensorsDataBuilder getSensorsDataBuilder() {
        return super.getSensorsDataBuilder().withTitle("录播");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (commentSubscription != null) {
            commentSubscription.unsubscribe();
        }
    }

}
