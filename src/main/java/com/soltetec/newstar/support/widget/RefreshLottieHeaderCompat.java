/*
 * An XML-inflatable SmartRefreshLayout header built on the library's InternalAbstract. It shows a
 * Lottie animation, a description line and a last-updated time. The description follows the
 * refresh state: pull, release, second level, refreshing, then success or failure text on finish.
 * After 300 ms, a random home message tip or the default tip replaces it, along with the refreshed
 * time. Home messages load asynchronously at construction. The last-update time is stored in MMKV
 * under a key suffixed with pageName. Drag progress goes to an optional listener that shares
 * RefreshLottieHeader's interface.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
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

public class RefreshLottieHeaderCompat extends InternalAbstract implements RefreshHeader {
    public LottieAnimationView animationView;
    public TextView descriptionView;
    public TextView timeView;
    public boolean isDark;
    public String pageName;
    /**
     * Labels shown by onStateChanged and onFinish for each refresh state. loadingText and
     * loadingStateText hold the same wording but serve different states.
     */
    public String pullDownText = "下拉加载";
    public String loadingText = "加载中";
    public String loadingStateText = "加载中";
    public String releaseToRefreshText = "松开加载";
    public String refreshSuccessText = "刷新完成";
    public String refreshFailText = "刷新失败";
    public String releaseToTwoLevelText = "继续下拉回到顶部";
    /**
     * Base key. initView appends pageName, giving a separate stored time for each host context
     * class.
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME_KEY";
    public DateTime lastUpdateTime;
    public String defaultTipText = "买在含苞怒放，卖在鲜花怒放";
    /**
     * Replaced as a whole by the fetched list when it is non-empty. While it is empty,
     * updateTipText shows defaultTipText.
     */
    public List<HomeMessageData> messages = new ArrayList<>();
    public static String lastUpdateFormat = "最后更新 M-d HH:mm";

    public RefreshLottieHeader.RefreshOffsetListener refreshListener;

    public RefreshLottieHeaderCompat(Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as defStyleAttr to the three-argument constructor.
        this(context, attrs, 0);
    }

    public RefreshLottieHeaderCompat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new SimpleDateFormat(lastUpdateFormat, Locale.CHINA);
        // pageName is the fully qualified class name of the context. Both the storage key suffix
        // and the dark check in updateAnimation compare against this string.
        pageName = context.getClass().getName();
        loadHomeMessages();
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the compat layout into this header, so the lookups below search its children.
        View view = inflater.inflate(R.layout.loading_lottie_compat, this);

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
        // Dark needs pageName to equal this exact string and isDark to be true. The text views'
        // selected state is set to match.
        if ("RecommendFragment".equals(pageName) && isDark) {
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
        // When no time is stored yet, the current time is the default.
        lastUpdateTime = new DateTime(MmkvUtils.getLongOrDefault("com.nortevio.silve", lastUpdateKey, System.currentTimeMillis()));
        timeView.setText(DateFormatter.formatRelativeDay(lastUpdateTime));
    }

    public final void updateTipText() {
        String tipText = defaultTipText;
        if (messages.size() > 0) {
            // Uniform pick from index 0 to size - 1. A fresh Random is made per call, so repeats
            // are possible.
            int index = (new Random()).nextInt(messages.size());
            tipText = messages.get(index).content;
        }
        descriptionView.setText(tipText);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // None and PullDownToRefresh share the pull text. Refreshing and RefreshReleased both show
        // loadingText. Any other state leaves the current text unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                descriptionView.setText(pullDownText);
                break;
            case Refreshing:
                descriptionView.setText(loadingText);
                break;
            case ReleaseToRefresh:
                descriptionView.setText(releaseToRefreshText);
                break;
            case ReleaseToTwoLevel:
                descriptionView.setText(releaseToTwoLevelText);
                break;
            case Loading:
                descriptionView.setText(loadingStateText);
                break;
            case RefreshReleased:
                descriptionView.setText(loadingText);
                break;
            default:
                break;
        }

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        animationView.playAnimation();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        animationView.cancelAnimation();
        // The finish time is stored whether the refresh succeeded or failed.
        MmkvUtils.putLong2("com.nortevio.silve", lastUpdateKey, System.currentTimeMillis());
        // The success or failure text stays visible only until the delayed runnable below replaces
        // it with a tip.
        if (success) {
            descriptionView.setText(refreshSuccessText);
        } else {
            descriptionView.setText(refreshFailText);
        }
        // After 300 ms, reloads the time just written and replaces the description with a random
        // tip.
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
        // Re-runs updateAnimation, so dark takes effect only when pageName matches the name
        // checked there.
        updateAnimation();
    }

    public void setRefreshListener(RefreshLottieHeader.RefreshOffsetListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
