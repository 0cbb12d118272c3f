/*
 * A SmartRefreshLayout header shows a Lottie animation, a tip line and a last-updated time.
 * Construction starts an asynchronous fetch of home messages and then inflates the layout. When a
 * non-empty list arrives, the tip becomes a random message; until then, the default text stays.
 * The last-update time is stored in MMKV under a key suffixed with pageName. onFinish stops the
 * animation and writes the current time, and 300 ms later the time label and tip are refreshed
 * from that stored value. Drag progress goes to an optional RefreshOffsetListener.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.HomeMessageData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.util.DateFormatter;
import app.util.MmkvUtils;

import home.feed.ProfitApi;

import org.joda.time.DateTime;

import rx.android.schedulers.AndroidSchedulers;
import subscriber.ApiSubscriber;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshLottieHeader extends LinearLayout implements RefreshHeader {
    public LottieAnimationView animationView;
    public TextView descriptionView;
    public TextView timeView;
    public boolean isDark;
    public String pageName;
    /**
     * Base key. initView appends pageName, so each page keeps its own time; for a pageName of Home
     * the key becomes LAST_UPDATE_TIME_KEYHome.
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME_KEY";
    public DateTime lastUpdateTime;
    public String defaultTipText = "买在含苞怒放，卖在鲜花怒放";
    /**
     * Replaced as a whole by the fetched list, but only when that list is non-empty. An empty list
     * means the default tip is shown.
     */
    public List<HomeMessageData> messages = new ArrayList<>();
    public static String lastUpdateFormat = "最后更新 M-d HH:mm";

    public RefreshOffsetListener refreshListener;

    /**
     * isDark picks the dark animation only when pageName is NewHomeFragment (see updateAnimation).
     */
    public RefreshLottieHeader(Context context, String pageName, boolean isDark) {
        super(context);
        new SimpleDateFormat(lastUpdateFormat, Locale.CHINA);
        this.isDark = isDark;
        this.pageName = pageName;
        loadHomeMessages();
        initView(context);
    }

    /**
     * isDark keeps its default false, so the light animation is used until setDark changes it.
     */
    public RefreshLottieHeader(Context context, String pageName) {
        super(context);
        new SimpleDateFormat(lastUpdateFormat, Locale.CHINA);
        this.pageName = pageName;
        loadHomeMessages();
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates with this LinearLayout as the root, so the layout's views become children of
        // the header.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.loading_lottie, this);

        animationView = view.findViewById(R.id.loading_lottie);
        descriptionView = view.findViewById(R.id.tv_des);
        timeView = view.findViewById(com.hyphenate.im.R.id.tv_time);
        updateAnimation();
        // The suffix is added after updateAnimation and before updateLastUpdateTime, which reads
        // the suffixed key.
        lastUpdateKey = lastUpdateKey + pageName;
        updateLastUpdateTime();
        updateTipText();
    }

    public final void loadHomeMessages() {
        ProfitApi.getInstance()
                .getHomeMessageLoader()
                .getMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<HomeMessageData>>() {
                    @Override
                    public void onNext(List<HomeMessageData> homeMessageDatas) {
                        // A null or empty result leaves the earlier messages and tip in place.
                        if (homeMessageDatas != null && homeMessageDatas.size() > 0) {
                            messages = homeMessageDatas;
                            updateTipText();
                        }
                    }
                });
    }

    /**
     * 更新刷新元件
     */
    public final void updateAnimation() {
        // Both conditions must hold. The text views' selected state is set to match the dark or
        // light choice.
        if ("NewHomeFragment".equals(pageName) && isDark) {
            animationView.setAnimation("header_refresh_anim_dark.json");
            descriptionView.setSelected(true);
            timeView.setSelected(true);
        } else {
            animationView.setAnimation("header_refresh_anim.json");
            descriptionView.setSelected(false);
            timeView.setSelected(false);
        }
    }

    public void updateLastUpdateTime() {
        // When nothing is stored yet, the current time is the default, so the first display shows
        // now.
        lastUpdateTime = new DateTime(MmkvUtils.getLongOrDefault("com.nortevio.silve", lastUpdateKey, System.currentTimeMillis()));
        timeView.setText(DateFormatter.formatRelativeDay(lastUpdateTime));
    }

    public final void updateTipText() {
        String tipText = defaultTipText;
        if (messages.size() > 0) {
            // Picks an index from 0 to size - 1 with a fresh Random each call, so two tips in a
            // row can be the same.
            int index = (new Random()).nextInt(messages.size());
            tipText = messages.get(index).content;
        }
        descriptionView.setText(tipText);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Playback continues until onFinish cancels it.
        animationView.playAnimation();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        animationView.cancelAnimation();
        // The finish time is stored whether the refresh succeeded or failed.
        MmkvUtils.putLong2("com.nortevio.silve", lastUpdateKey, System.currentTimeMillis());
        // After 300 ms, reloads the time just written and shows a new random tip.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateLastUpdateTime();
                updateTipText();
            }
        }, 300);
        return 0;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The drag percent is passed on as the listener's offset argument.
        if (refreshListener != null) {
            refreshListener.onOffsetChanged(percent);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    public void setAnimationViewJson(String res) {
        animationView.setAnimation(res);
    }

    public void setAnimationViewJson(Animation animation) {
        animationView.setAnimation(animation);
    }

    public void setDark(boolean dark) {
        isDark = dark;
        // Re-runs updateAnimation, so dark only takes effect when pageName is NewHomeFragment.
        updateAnimation();
    }

    public void setRefreshListener(RefreshOffsetListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Also used by RefreshLottieHeaderCompat for the same drag-percent callback.
     */
    public interface RefreshOffsetListener {
        void onOffsetChanged(float offset);
    }
}
