/*
 * Drives a text live-room screen: it reads a NewLiveRoom from the "live_data" argument, builds a
 * tabbed pager for it, and fills a header with the first teacher's publisher profile, an online
 * heat count and a sliding latest-bulletin banner. Setup in onViewCreated runs only when that
 * argument is present, and the later methods read liveRoom without a null check. Visibility drives
 * the live parts: onUserVisible opens a room push subscription and refetches room info and the
 * bulletin, onUserInvisible closes the push subscription, and onDestroyView cancels it together
 * with the room and notice Rx subscriptions. The teacher, publisher, online-count and room
 * requests run on the io scheduler and deliver on the main thread, where they write the shared
 * liveRoom and publisher fields that the click handlers and refresh methods read.
 */
package com.soltetec.newstar.module.newlive.text;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.utils.KeyboardUtil;
import app.util.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import app.net.error.ApiException;
import com.soltetec.newstar.base.support.utils.MmkvUtil;
import com.soltetec.newstar.base.support.utils.StatusBarUtil;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.nortevio.silver.ImageLoader;
import com.soltetec.newstar.module.newlive.BaseLiveFragment;
import com.soltetec.newstar.module.newlive.LiveRoomRepository;
import com.soltetec.newstar.module.newlive.comments.QuestionDialogPrefs;
import com.soltetec.newstar.module.newlive.event.LiveTeacherEvent;
import com.soltetec.newstar.module.newlive.question.QuestionActivity;
import com.soltetec.newstar.module.newlive.support.QuestionDialog;
import app.live.widget.LiveRoomCallback;
import com.soltetec.newstar.module.newlive.support.subscription.LiveRoomSubscriber;
import com.soltetec.newstar.provider.framework.BaseSubscriber;
import com.soltetec.newstar.support.widget.CustomScrollHorizontalViewPager;
import com.sina.ggt.httpprovider.data.Bulletin;
import com.sina.ggt.httpprovider.data.LiveRoomTeacher;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.OnlineUserResult;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.live.PublisherData;
import com.sina.ggt.httpprovider.live.LiveApiFactory;
import com.sina.ggt.mqttprovider.live.LiveSubscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextLiveFragment extends BaseLiveFragment implements TouchLocationLinearLayout.TouchLocationCallBack
{
    @BindView(com.soltetec.newstar.R.id.rl_title_container)
    RelativeLayout title_container;
    @BindView(R.id.tv_live_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(com.soltetec.newstar.R.id.rl_root)
    TouchLocationLinearLayout root;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(com.soltetec.newstar.R.id.tv_online_count)
    TextView tv_online_count;
    @BindView(com.soltetec.newstar.R.id.iv_online_fire)
    ImageView iv_online_fire;
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.civ_avatar)
    ImageView civ_avatar;
    @BindView(com.soltetec.newstar.R.id.iv_info_more)
    ImageView iv_info_more;
    @BindView(com.soltetec.newstar.R.id.rl_teacher_info)
    RelativeLayout rl_teacher_info;
    @BindView(com.soltetec.newstar.R.id.rl_latest_notice)
    RelativeLayout rl_latest_notice;
    @BindView(com.soltetec.newstar.R.id.tv_latest_notice)
    TextView tv_latest_notice;
    @BindView(com.soltetec.newstar.R.id.iv_latest_notice_close)
    ImageView iv_latest_notice_close;
    @BindView(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_page)
    CustomScrollHorizontalViewPager viewPager;

    /**
     * Room taken from the arguments; loadRoomInfo replaces it when the server's video-live flag or
     * video differs, and the pager is then rebuilt around the new value.
     */
    private NewLiveRoom liveRoom;
    private TextLivePagerAdapter pagerAdapter;
    private QuestionDialog questionDialog;
    /**
     * Stays null until loadPublisher succeeds; both teacher-info click handlers and
     * refreshTeacherInfo check it first, so taps before then do nothing.
     */
    private PublisherData publisher = null;
    private LiveRoomRepository bulletinRepository = new LiveRoomRepository();
    /**
     * Held so a new subscription can cancel the previous one and onDestroyView can cancel all
     * three.
     */
    private LiveSubscription liveSubscription;
    private Subscription roomSubscription;
    private Subscription noticeSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_text_live, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.setStatusBarStyle(true, false, getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // All setup depends on the room argument; without it the bound views keep their layout
        // defaults.
        if (getArguments() != null && getArguments().containsKey("live_data"))
        {
            liveRoom = getArguments().getParcelable("live_data");
            // While the question dialog opened here is showing, loadLatestNotice returns without
            // fetching, so the banner does not slide in over it.
            bindClickListeners();
            initViewPager();
            showQuestionDialog();
            loadTeachers();
            loadOnlineUser();
            placeholder();
        }
    }

    private void placeholder()
    {
    }

    /**
     * Returns early once QuestionDialogPrefs reports the dialog as shown; otherwise it shows the
     * dialog and sets that flag at once, so the flag is set even if the user never taps the
     * question button.
     */
    private void showQuestionDialog()
    {
        if (QuestionDialogPrefs.hasShown(getActivity()))
        {
            return;
        }
        questionDialog = new QuestionDialog(getContext());
        questionDialog.setActivity(getActivity());
        questionDialog.setOnQuestionClickListener(() -> startQuestionActivity());
        questionDialog.show();
        QuestionDialogPrefs.setShown(getActivity(), true);
    }

    /**
     * Opens QuestionActivity for the current room, period and title, then dismisses the dialog; it
     * is reached only from the dialog's click listener, so questionDialog is set here.
     */
    private void startQuestionActivity()
    {
        getActivity().startActivity(QuestionActivity.createIntent(getContext(), liveRoom.getRoomId(), liveRoom.getPeriodNo(), liveRoom.getTitle()));
        questionDialog.dismiss();
    }

    /**
     * Runs on first setup and again from loadRoomInfo when the room changed; each call builds a
     * new adapter around the current liveRoom.
     */
    private void initViewPager()
    {
        pagerAdapter = new TextLivePagerAdapter(getChildFragmentManager());
        pagerAdapter.setLiveRoom(liveRoom);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                String msgType = position == 0 ? "" : null;
                if (TextUtils.isEmpty(msgType))
                {
                    return;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // The tab strip takes its titles and tab count from the pager, so it is wired only after
        // the adapter is set.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(0);
        slidingTabLayout.a();
    }

    /**
     * Cancels any earlier push subscription before opening a new one, so repeated visibility
     * changes keep at most one open. Room updates show an ended toast when the room is no longer
     * live and then refetch room info; online-count pushes update the header directly.
     */
    private void subscribeRoom(String liveRoomId, String periodNo)
    {
        if (liveSubscription != null)
        {
            liveSubscription.unSubscribe();
        }
        liveSubscription = LiveRoomSubscriber.subscribe(liveRoomId, periodNo, new LiveRoomCallback()
        {
            @Override
            protected void onRoomUpdated(NewLiveRoom liveRoom)
            {
                super.onRoomUpdated(liveRoom);
                if (!liveRoom.isLivingState())
                    ToastUtil.show(getContext(), "视频直播已结束");
                loadRoomInfo();
            }

            @Override
            protected void onOnlineCountChanged(int count)
            {
                updateOnlineCount(count);
            }
        });
    }

    /**
     * Stops the live push while hidden; the room and notice subscriptions are left to finish.
     */
    @Override
    protected void onUserInvisible()
    {
        super.onUserInvisible();
        if (liveSubscription != null)
        {
            liveSubscription.unSubscribe();
        }
    }

    /**
     * Each time the fragment becomes visible the push subscription is reopened and room info and
     * the latest bulletin are fetched again.
     */
    @Override
    protected void onUserVisible()
    {
        super.onUserVisible();
        subscribeRoom(liveRoom.getRoomId(), liveRoom.getPeriodNo());
        loadRoomInfo();
        loadLatestNotice();
    }

    /**
     * Cancels all three subscriptions before the base class tears down the view, because their
     * callbacks write to bound views.
     */
    @Override
    public void onDestroyView()
    {
        if (liveSubscription != null)
            liveSubscription.unSubscribe();
        if (roomSubscription != null)
            roomSubscription.unsubscribe();
        if (noticeSubscription != null)
            noticeSubscription.unsubscribe();
        super.onDestroyView();
    }

    // Shows the latest bulletin once if it is newer than the last one seen, then hides it after 10 seconds
    public void loadLatestNotice()
    {
        // Skipped while the question dialog is open; the next onUserVisible fetches again.
        if(questionDialog !=null && questionDialog.isShowing())
            return;

        bulletinRepository.getLatestBulletin(liveRoom.getRoomId())
                .subscribe(new BaseSubscriber()
                {
                    @Override
                    public void onApiError(ApiException e)
                    {
                        super.onApiError(e);
                    }

                    @Override
                    public void onNext(Object o)
                    {
                        handleBulletin((Bulletin) o);
                    }

                    public void handleBulletin(Bulletin bulletin)
                    {
                        // Bulletins are compared by creation time against the value stored under
                        // "last_visited", default 0. Example: stored 1000 and bulletin 1000
                        // returns here; bulletin 1500 stores 1500 and shows the banner.
                        long lastVisitedId = MmkvUtil.getLong("mmkv_live_file", "last_visited", 0L);
                        if (bulletin == null || bulletin.getCreateTime() <= lastVisitedId)
                            return;
                        // The time is stored before display, so the same bulletin is not shown
                        // again even if the user closes it right away.
                        MmkvUtil.putLong("mmkv_live_file", "last_visited", bulletin.getCreateTime());
                        tv_latest_notice.setText(bulletin.getContent());
                        slideNotice(rl_latest_notice, true);
                        // After 10 seconds the banner slides out; the tick is observed on the main
                        // thread because the handler changes view state.
                        noticeSubscription = Observable.timer(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber()
                        {
                            @Override
                            public void onNext(Object o)
                            {
                                hideNotice((Long) o);
                            }

                            public void hideNotice(Long tick)
                            {
                                // If the close button already hid the banner, no exit slide runs.
                                if (rl_latest_notice.getVisibility() == View.VISIBLE)
                                    slideNotice(rl_latest_notice, false);
                            }
                        });
                    }
                });

    }

    /**
     * Returns without wiring anything if liveRoom is null. The more icon and the teacher row open
     * the same publisher dialog, and only once a publisher with a non-empty id has loaded.
     */
    private void bindClickListeners()
    {
        if (liveRoom == null)
            return;
        tvTitle.setText(liveRoom.getTitle());
        root.setTouchLocCallBack(this);
        iv_info_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (publisher != null && !TextUtils.isEmpty(publisher.getId()))
                    new TeacherInfoDialog(getContext()).showPublisher(publisher);
            }
        });
        rl_teacher_info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (publisher != null && !TextUtils.isEmpty(publisher.getId()))
                    new TeacherInfoDialog(getContext()).showPublisher(publisher);
            }
        });
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // In landscape, back first returns the activity to portrait; only in portrait does
                // it finish the activity.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else
                    getActivity().finish();
            }
        });
        iv_latest_notice_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the banner at once, without a slide; a pending timer then finds it gone
                // and does nothing.
                rl_latest_notice.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Any touch reported by the root layout hides the soft keyboard.
     */
    @Override
    public void onTouchLocation(float x, float y)
    {
        KeyboardUtil.hide(getContext());
    }

    /**
     * Cancels an unfinished room request before starting another, so only the newest response is
     * handled.
     */
    private void loadRoomInfo()
    {
        if (roomSubscription != null && !roomSubscription.isUnsubscribed())
        {
            roomSubscription.unsubscribe();
        }
        roomSubscription = LiveApiFactory.getNewLiveApi().getRoomByRoomNo(liveRoom.getRoomId(), 100, liveRoom.getPeriodNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber()
                {
                    @Override
                    public void onNext(Object o)
                    {
                        handleRoom((Result<NewLiveRoom>) o);
                    }

                    public void handleRoom(Result<NewLiveRoom> result)
                    {
                        // The pager is rebuilt only when the live type or the video changed; the
                        // video comparison treats two nulls as equal. Example: local and server
                        // video both null with the same flag does nothing; a server video where
                        // the local one is null replaces liveRoom and recreates the pages.
                        if (liveRoom.isVideoLive() != result.data.isVideoLive() || !(liveRoom.getVideo() == null ? result.data.getVideo() == null : liveRoom.getVideo().equals(result.data.getVideo())))
                        {
                            liveRoom = result.data;
                            initViewPager();
                        }
                    }
                });
    }

    /**
     * Uses only the first teacher of the room; a null result, empty list or null first entry ends
     * here.
     */
    private void loadTeachers()
    {
        LiveApiFactory.getNewLiveApi().queryRoomTeachers(liveRoom.getRoomId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber()
                {
                    @Override
                    public void onNext(Object o)
                    {
                        handleTeachers((Result<List<LiveRoomTeacher>>) o);
                    }

                    public void handleTeachers(Result<List<LiveRoomTeacher>> result)
                    {
                        if (result == null || result.data == null || result.data.size() <= 0 || result.data.get(0) == null)
                            return;
                        LiveRoomTeacher teacher = result.data.get(0);
                        // The teacher number goes out on the default EventBus before the publisher
                        // request starts, so subscribers get it without waiting for that request.
                        EventBus.getDefault().post(new LiveTeacherEvent(teacher.getTeacherNo()));
                        loadPublisher(teacher);
                    }
                });
    }

    /**
     * Fetches the profile for the teacher's number, stores it in publisher and redraws the header
     * from it.
     */
    private void loadPublisher(LiveRoomTeacher teacher)
    {
        LiveApiFactory.getNewStockApi().getPublisherDetail(teacher.getTeacherNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber()
                {
                    @Override
                    public void onNext(Object o)
                    {
                        handlePublisher((Result<PublisherData>) o);
                    }

                    public void handlePublisher(Result<PublisherData> result)
                    {
                        publisher = result.data;
                        refreshTeacherInfo();
                    }
                });
    }

    /**
     * Sets the heat label once from the web count at setup; later counts arrive through the push
     * callback in subscribeRoom.
     */
    private void loadOnlineUser()
    {
        LiveApiFactory.getNewLiveApi().getOnlineUser(liveRoom.getRoomId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber()
                {
                    @Override
                    public void onApiError(ApiException e)
                    {
                        super.onApiError(e);
                    }

                    @Override
                    public void onNext(Object o)
                    {
                        handleOnlineUser(((Result<OnlineUserResult>) o));
                    }

                    public void handleOnlineUser(Result<OnlineUserResult> result)
                    {
                        if (result == null || result.data == null)
                            return;
                        int count = result.data.getWeb();
                        updateOnlineCount(count);
                    }
                });
    }

    /**
     * Needs both publisher and liveRoom. The avatar shows the default circle image while loading
     * and on error, and the certification label is hidden when its text is empty.
     */
    public void refreshTeacherInfo()
    {
        if (publisher == null || liveRoom == null)
            return;
        ImageLoader.with(getContext())
                .load(publisher.getLogo())
                .placeholder(com.soltetec.newstar.R.mipmap.ic_default_circle_avatar)
                .error(com.soltetec.newstar.R.mipmap.ic_default_circle_avatar)
                .into(civ_avatar);
        tv_name.setText(publisher.getRealName());
        tv_authentication.setText(publisher.getAttribute().getCertification());
        tv_authentication.setVisibility(!TextUtils.isEmpty(publisher.getAttribute().getCertification()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The fire icon shows from 500 upward: 499 hides it, 500 shows it. The label reads 热度 followed
     * by the count, for example 热度500.
     */
    public void updateOnlineCount(int count)
    {
        iv_online_fire.setVisibility(count >= 500 ? View.VISIBLE : View.GONE);
        tv_online_count.setText("热度" + count);
    }

    /**
     * Slides the view sideways by its own width over two seconds: showing moves it from -1 to 0,
     * in from off the left edge, and hiding moves it from 0 to -1. The view is made visible first
     * so the slide can be seen, and since fill-after is off, its final visibility is set when the
     * animation ends.
     */
    public static void slideNotice(final View view, final boolean show)
    {
        Animation anim;
        if (view == null)
            return;
        // Drops any slide still running on the view before the new one starts.
        view.clearAnimation();
        float fromXDelta = show ? -1 : 0f;
        float toXDelta = show ? 0f : -1;
        anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromXDelta,
                TranslateAnimation.RELATIVE_TO_SELF, toXDelta,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(2000);
        anim.setFillAfter(false);
        anim.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        view.setVisibility(View.VISIBLE);
        view.startAnimation(anim);
    }
}
