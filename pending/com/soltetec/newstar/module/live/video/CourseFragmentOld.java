/*
 * Plays a recorded course video and shows the course title, the professor's avatar, summary rows
 * and a like count that is synced through CoursePresenter. newInstance puts a CourseInfo and an
 * autoplay flag into the arguments, and onViewCreated restores them from saved state or those
 * arguments. With no course it shows an error toast and closes the activity; otherwise it sets the
 * cover, controller listener and player, and fills the adapter directly from the course. A like
 * tap updates the count at once and asks the presenter to send the new state, and onLikeChanged
 * applies a state reported back. Controller visibility slides the title bar, orientation changes
 * resize the video area, and the player is paused in onPause and released in onDestroyView.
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
import com.soltetec.newstar.module.live.video.adapter.LiveSummaryAdapterOld;
import app.user.UserHelper;
import com.soltetec.newstar.module.me.account.login.LoginNavigator;
import app.webview.WebViewActivityUtil;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.support.utils.ToastUtils;
import util.NumberFormatter;
import com.nortevio.silver.widget.PictureDialog;
import com.sina.ggt.httpprovider.data.CourseInfo;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;

public class CourseFragmentOld extends NBBaseFragment implements LiveSummaryAdapterOld.CommentClickListener, LiveVideoView {
    /**
     * Bundle key for the CourseInfo in both the arguments and the saved state.
     */
    private static final String COURSE_DATA = "course_data";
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

    @BindView(R.id.iv_mask)
    ImageView mask;

    private LiveSummaryAdapterOld commentAdapter;
    /**
     * Course being shown. The like handlers change its hasGood and goodSum in place, and it is
     * saved together with them.
     */
    private CourseInfo courseInfo;
    private boolean autoPlay;

    /**
     * Stays null when the course has no video URL, so every later use checks it.
     */
    private PlayerManager videoPlayer;

    @Override
    public BaseRxPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Packs the course and the autoplay flag into the arguments so that they survive re-creation
     * by the system.
     */
    public static CourseFragmentOld newInstance(CourseInfo result, boolean pushParam) {
        CourseFragmentOld courseFragment = new CourseFragmentOld();
        Bundle bundle = new Bundle();
        bundle.putParcelable(COURSE_DATA, result);
        bundle.putBoolean("key_auto_play", pushParam);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_course and binds the views and click handlers used by every later
        // method.
        View rootView = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs only the bound views, so it runs before the course is read.
        updateVideoLayout();
        // Any saved bundle is used, even one without a course; a null result from either source is
        // caught just below.
        if (savedInstanceState != null) {
            courseInfo = savedInstanceState.getParcelable(COURSE_DATA);
            autoPlay = savedInstanceState.getBoolean(VideoActivity.KEY_AUTO_PLAY);
        } else {
            courseInfo = getArguments().getParcelable(COURSE_DATA);
            autoPlay = getArguments().getBoolean(VideoActivity.KEY_AUTO_PLAY);
        }

        // Without a course nothing on the page can be filled, so an error toast is shown and the
        // activity closes before any field is read.
        if (courseInfo == null) {
            ToastUtils.show("课程数据错误");
            getActivity().finish();
            return;
        }

        // Both player steps read courseInfo and must follow the null check; setupPlayer still sets
        // the cover when initPlayer returns early.
        setupPlayer();
        initPlayer();

        // Both orientation titles get the course title, so whichever one onConfigurationChanged
        // shows is filled.
        titleLandscape.setText(courseInfo.title);
        titlePortrait.setText(courseInfo.title);

        initComments();
        // The avatar is loaded only when a professor exists; otherwise the image from the layout
        // stays.
        if (courseInfo.professor != null) {

            // Scales the avatar to 60dp square, for example 180 px at a density of 3, and uses the
            // default circle avatar as the placeholder and on error.
            Glide.with(getContext()).asBitmap().load(courseInfo.professor.avatar).apply(new RequestOptions()
                    .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, NBApplication.getInstance().getResources().getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, NBApplication.getInstance().getResources().getDisplayMetrics()))
                    .error(R.mipmap.ic_default_circle_avatar).placeholder(R.mipmap.ic_default_circle_avatar)).into(new ImageViewTarget<Bitmap>(circleImageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    circleImageView.setImageBitmap(resource);
                }
            });
        }
        courseTitle.setText(courseInfo.title);
        // Starts from the like state and count carried by the course.
        updateLikeView(courseInfo.hasGood, courseInfo.goodSum);
    }

    private void setupPlayer() {
        // The cover is requested at width by width/1.67, so a 1080 px screen gives 1080 by 646.
        Glide.with(this).load(courseInfo.cover).apply(new RequestOptions()
                .placeholder(R.mipmap.bg_default_placeholder)
                .override(ScreenUtils.getScreenWidth(getContext()), (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                .error(R.mipmap.bg_default_placeholder)).into((ImageView) ytxPlayerView.getCoverView());
        YtxControlView controller = (YtxControlView) ytxPlayerView.getController();
        if (controller != null) {
            controller.setYtxControlViewListener(new YtxControlViewListener() {
                @Override
                public void onControllerVisibilityChanged(boolean visibility) {
                    if(visibility) {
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

    private void initPlayer() {
        // No player is built for an empty video URL; otherwise the URL is decoded with URLDecoder
        // and trimmed before playback.
        if (TextUtils.isEmpty(courseInfo.video)) {
            return;
        }
        videoPlayer = new PlayerManager(getActivity());
        videoPlayer.attachView(ytxPlayerView);
        videoPlayer.setMediaUrl(URLDecoder.decode(courseInfo.video).trim());
        if (autoPlay) {
            videoPlayer.play();
        }
    }

    @OnClick(R.id.rl_let)
    public void onLikeClick(View view) {
        // Logged-out users go to the login screen with no change.
        if (!UserHelper.getInstance().isLogin()) {
            LoginNavigator.getInstance().navigate(getActivity(), "other");
            return;
        }
        // Flips the flag, moves the count one step and redraws first, then asks the presenter to
        // send the new state for courseInfo.id. The cast expects the presenter field to hold the
        // CoursePresenter that buildPresenter creates.
        if (courseInfo.hasGood) {
            courseInfo.hasGood = false;
            courseInfo.goodSum--;

            updateLikeView(false, courseInfo.goodSum);
            ((CoursePresenter) presenter).updateLike(courseInfo.id, false);
        } else {
            courseInfo.hasGood = true;
            courseInfo.goodSum++;

            updateLikeView(true, courseInfo.goodSum);
            ((CoursePresenter) presenter).updateLike(courseInfo.id, true);
        }
    }

    /**
     * Picks the icon and the text color from hasGood, then shows the count.
     */
    private void updateLikeView(boolean hasGood, int number) {
        if (hasGood) {
            ivCheck.setImageResource(R.drawable.bg_check_like);
            likeNum.setTextColor(Color.parseColor("#ff3333"));
        } else {
            ivCheck.setImageResource(R.drawable.bg_check_unlike);
            likeNum.setTextColor(Color.parseColor("#999999"));
        }
        // Removing every ".0" shows a formatted "3.0" as "3".
        likeNum.setText(NumberFormatter.formatCount(number).replace(".0",""));
    }

    // Sizes the video area to the screen width at a 16:9 ratio
    private void updateVideoLayout() {
        // 0.1 is added before dividing and the result is truncated, so a 1080 px width gives
        // (int)(1080.1 / 16 * 9) = 607 px.
        LinearLayout.LayoutParams videoLP = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
        videoContainer.setLayoutParams(videoLP);
    }

    /**
     * The adapter gets its rows here from courseInfo.summary and the professor, before the scroll
     * to the item count and the bottom-up stacking are applied. Taps come back to this fragment
     * through the click listener.
     */
    private void initComments() {
        LinearLayoutManager ll = new LinearLayoutManager(getContext());
        commentAdapter = new LiveSummaryAdapterOld();
        commentAdapter.setData(courseInfo.summary, courseInfo.professor);
        comments.setAdapter(commentAdapter);
        comments.setLayoutManager(ll);
        comments.scrollToPosition(commentAdapter.getItemCount());
        commentAdapter.setClickListener(this);
        ((LinearLayoutManager) comments.getLayoutManager()).setStackFromEnd(true);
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
     * Slides the title container up by its height plus 5 px over 195 ms and then makes it
     * INVISIBLE; the null check covers callbacks that arrive while the view is unbound.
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
     * Makes the container visible before the 225 ms slide in so the slide can be drawn; an already
     * visible container is left unchanged.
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(COURSE_DATA, courseInfo);
        outState.putBoolean(VideoActivity.KEY_AUTO_PLAY, autoPlay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void onLikeChanged(boolean hasGood) {
        courseInfo.hasGood = hasGood;
        if (hasGood) {
            courseInfo.goodSum++;
        } else {
            courseInfo.goodSum--;
        }
        updateLikeView(courseInfo.hasGood, courseInfo.goodSum);
    }

    @Override
    public void onImageClick(String imageUrl) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        PictureDialog dialog = new PictureDialog(activity);
        dialog.showImage(imageUrl);

    }

    /**
     * The link opens through WebViewActivityUtil, which is passed the video_title_bar_text string.
     * Nothing happens once the fragment is detached.
     */
    @Override
    public void onLinkClick(String link) {
        if (getActivity() != null) {
            getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), link, getContext().getResources().getString(R.string.video_title_bar_text)));
        }

    }
}
