/*
 * Plays a recorded course video above its summary list and like control. The title bar follows
 * orientation and full-screen state. The course data and auto-play flag come from saved state
 * after recreation, otherwise from the arguments, and onViewCreated loads them before anything
 * reads courseInfo. onViewCreated then sets up the cover, player, titles, summary list, professor
 * avatar and like row. A like is applied locally at once and then sent through the
 * CoursePresenter; updateGoodState, part of CourseView, also sets the like state and count. The
 * controller built in initPlayer is paused in onPause and released in onDestroyView.
 */
package com.nortevio.silver.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import com.sina.ggt.httpprovider.data.CourseInfo;
import com.nortevio.ngt.player.PlayerController;
import com.nortevio.ngt.player.PlayerListener;
import com.nortevio.ngt.player.YtxControlView;
import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.live.video.adapter.LiveSummaryAdapter;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.me.login.LoginFragment;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.util.NumberFormatter;
import com.nortevio.silver.widget.PictureDialog;
import com.nortevio.support.core.utils.DisplayUtils;
import com.bumptech.glide.request.target.ImageViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;

/**
 * Serves both as the listener for image and link taps in the summary list and as the CourseView
 * its presenter is built with.
 */
public class CourseFragment extends BaseFragment implements LiveSummaryAdapter.CommentActionListener, CourseView {
    @BindView(R.id.pltv_video)
    YtxPlayerView ytxPlayerView;
    @BindView(R.id.iv_mask)
    ImageView mask;
    @BindView(R.id.rl_container)
    RelativeLayout videoContainer;
    @BindView(R.id.rl_title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.tv_title_portrait)
    TextView titlePortrait;
    @BindView(R.id.iv_back_landscape)
    ImageView back;
    @BindView(R.id.tv_title_landscape)
    TextView titleLandscape;
    @BindView(R.id.rv_comments)
    RecyclerView comments;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.civ_avatar)
    CircleImageView circleImageView;
    @BindView(R.id.tv_title)
    TextView courseTitle;
    @BindView(R.id.iv_whether_like)
    ImageView ivCheck;
    @BindView(R.id.tv_like_num)
    TextView likeNum;

    private LiveSummaryAdapter adapter;
    private PlayerController player;
    private boolean autoPlay;
    /**
     * Both fields are filled in onViewCreated and written back in onSaveInstanceState, so changes
     * to courseInfo such as the like state survive recreation.
     */
    private CourseInfo courseInfo;

    /**
     * Puts the course and the auto-play flag into the arguments, which onViewCreated reads when
     * there is no saved state.
     */
    public static CourseFragment newInstance(CourseInfo courseInfo, boolean autoPlay) {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("course_data", courseInfo);
        bundle.putBoolean("key_auto_play", autoPlay);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switches the icon and text colour between liked and unliked, then shows the formatted count.
     * String.replace removes every ".0" in that text, wherever it appears, not only at the end.
     */
    private void updateLikeState(boolean hasGood, int goodSum) {
        if (hasGood) {
            ivCheck.setImageResource(R.drawable.bg_check_like);
            likeNum.setTextColor(Color.parseColor("#ff3333"));
        } else {
            ivCheck.setImageResource(R.drawable.bg_check_unlike);
            likeNum.setTextColor(Color.parseColor("#999999"));
        }
        likeNum.setText(NumberFormatter.format(goodSum).replace(".0", ""));
    }

    /**
     * Loads the cover at screen width by width / 1.67, so 1080 px gives 646. If the player view
     * already has a control view, it hooks full-screen changes: entering shows the mask and slides
     * the title bar in, and leaving hides both. Play-state and duration events are ignored.
     */
    private void setupPlayer() {
        ImageLoader.with(this)
                .load(courseInfo.cover)
                .placeholder(R.mipmap.video_cover_placeholder)
                .override(DisplayUtils.getScreenWidth(getContext()), (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                .error(R.mipmap.video_cover_placeholder)
                .into(((ImageView) ytxPlayerView.getCoverView()));
        YtxControlView controlView = (YtxControlView) ytxPlayerView.getController();
        if (controlView != null) {
            controlView.setYtxControlViewListener(new PlayerListener() {
                @Override
                public void onFullScreenChanged(boolean isFullScreen) {
                    if (isFullScreen) {
                        mask.setVisibility(View.VISIBLE);
                        showTitleBar();
                    } else {
                        mask.setVisibility(View.GONE);
                        hideTitleBar();
                    }
                }

                @Override
                public void onPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onDurationChanged(int duration) {

                }
            });
        }
    }

    /**
     * Binds the controller to the player view and sets the course URL. The URL is decoded with the
     * one-argument URLDecoder.decode, which uses the platform default charset, and trimmed of
     * surrounding whitespace. Playback starts here only when autoPlay is set.
     */
    private void initPlayer() {
        player = new PlayerController(getActivity());
        player.setPlayerView(ytxPlayerView);
        player.setVideoUrl(URLDecoder.decode(courseInfo.video).trim());
        if (autoPlay) {
            player.start();
        }
    }

    private void adjustVideoContainer() {
        // 16:9 container for the screen width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(getContext()),
                (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 16f * 9f));
        // For a 1080 px wide screen this gives a 1080 x 607 container, because 1080.1 / 16 * 9 =
        // 607.55 truncates to 607.
        videoContainer.setLayoutParams(params);
    }

    /**
     * Fills the adapter from the course summary and assistant, then anchors the list at its
     * bottom. scrollToPosition(itemCount) aims just past the last item, and stackFromEnd lays
     * items out from the end, so the final entry shows first. Image and link taps from the adapter
     * come back to onImageClick and onHttpClick.
     */
    private void setupComments() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new LiveSummaryAdapter();
        adapter.setData(courseInfo.summary, courseInfo.assistant);
        comments.setAdapter(adapter);
        comments.setLayoutManager(manager);
        comments.scrollToPosition(adapter.getItemCount());
        adapter.setListener(this);
        ((LinearLayoutManager) comments.getLayoutManager()).setStackFromEnd(true);
    }

    /**
     * Slides the title container up by its own height plus 5 px over 195 ms, then marks it
     * INVISIBLE, which keeps its layout space. The visibility check makes repeat calls do nothing,
     * and a null container, which the optional binding allows, is skipped.
     */
    private void hideTitleBar() {
        if (titleContainer != null && titleContainer.getVisibility() == View.VISIBLE) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight() - 5);
            titleContainer.setAnimation(anim);
            anim.setDuration(195L);
            anim.setInterpolator(new FastOutLinearInInterpolator());
            anim.start();
            titleContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Mirrors hideTitleBar. The container is made visible first so the 225 ms slide down from
     * above can be drawn, and a bar that is already visible is left alone.
     */
    private void showTitleBar() {
        if (titleContainer != null && titleContainer.getVisibility() != View.VISIBLE) {
            titleContainer.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, -titleContainer.getHeight() - 5, 0);
            anim.setDuration(225L);
            anim.setInterpolator(new LinearOutSlowInInterpolator());
            titleContainer.setAnimation(anim);
            anim.start();
        }
    }

    @Override
    public void onImageClick(String url) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new PictureDialog(activity).showImage(url);
        }
    }

    @Override
    public void onHttpClick(String url) {
        if (getActivity() != null) {
            getActivity().startActivity(
                    WebViewIntents.createIntent(
                            getActivity(), url,
                            getContext().getResources().getString(R.string.video_title_bar_text)));
        }
    }

    @Override
    public void updateGoodState(boolean hasGood) {
        courseInfo.hasGood = hasGood;
        if (hasGood) {
            courseInfo.goodSum++;
        } else {
            courseInfo.goodSum--;
        }
        updateLikeState(courseInfo.hasGood, courseInfo.goodSum);
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected SensorsEventBuilder getPageInfo() {
        // Sets a fixed page name on the analytics page info built by the base class.
        return super.getPageInfo().setPageName("录播");
    }

    public CoursePresenter newPresenter() {
        return new CoursePresenter(new CourseModel(), this);
    }

    @OnClick(R.id.iv_back_landscape)
    public void onBackClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.finish();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(getContext()),
                    (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 16f * 9f));
            videoContainer.setLayoutParams(params);
            titlePortrait.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            titleLandscape.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(params);
            titlePortrait.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            titleLandscape.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the controller that initPlayer created during onViewCreated.
        player.release();
    }

    @OnClick(R.id.ll_like_container)
    public void onLikeClick(View view) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginFragment.show(getChildFragmentManager());
            return;
        }
        if (courseInfo.hasGood) {
            courseInfo.hasGood = false;
            courseInfo.goodSum--;
            updateLikeState(false, courseInfo.goodSum);
            ((CoursePresenter) presenter).submitGood(this.courseInfo.id, false);
        } else {
            courseInfo.hasGood = true;
            courseInfo.goodSum++;
            updateLikeState(true, courseInfo.goodSum);
            ((CoursePresenter) presenter).submitGood(this.courseInfo.id, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving courseInfo, rather than relying on the arguments, carries the current like flag
        // and count into a recreated fragment.
        outState.putParcelable("course_data", courseInfo);
        outState.putBoolean(VideoActivity.KEY_AUTO_PLAY, autoPlay);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first because it needs only the screen width. courseInfo must be loaded before
        // setupPlayer, initPlayer and the later steps, since they all read it.
        adjustVideoContainer();
        if (savedInstanceState != null) {
            this.courseInfo = savedInstanceState.getParcelable("course_data");
            this.autoPlay = savedInstanceState.getBoolean(VideoActivity.KEY_AUTO_PLAY);
        } else {
            this.courseInfo = getArguments().getParcelable("course_data");
            this.autoPlay = getArguments().getBoolean(VideoActivity.KEY_AUTO_PLAY);
        }
        setupPlayer();
        initPlayer();
        titleLandscape.setText(courseInfo.title);
        titlePortrait.setText(courseInfo.title);
        setupComments();
        // Loads the professor avatar as a bitmap sized to 60 dp each way, which is 180 px at
        // density 3, and sets it on the circular view through a custom target.
        ImageLoader
                .with(getContext())
                .asBitmap()
                .load(this.courseInfo.professor.avatar)
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, NuggetApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, NuggetApplication.getInstance().getResources().getDisplayMetrics()))
                .error(R.mipmap.ic_default_circle_avatar)
                .placeholder(R.mipmap.ic_default_circle_avatar)
                .into(new ImageViewTarget<Bitmap>(circleImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        circleImageView.setImageBitmap(resource);
                    }
                });
        courseTitle.setText(courseInfo.title);
        updateLikeState(courseInfo.hasGood, courseInfo.goodSum);

    }
}
