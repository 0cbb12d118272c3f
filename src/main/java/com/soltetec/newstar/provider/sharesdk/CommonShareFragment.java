/*
 * Shows a bottom share sheet that sends a Share to WeChat chat, WeChat Moments or Weibo through
 * ShareSDK helpers, and also offers collect/uncollect, text size and report actions. Per-show
 * settings such as shareType, the collect fields and the custom image URLs live in static fields.
 * configureAndShow must set them before createAndShow builds the instance, and they stay in force
 * for later shows until overwritten. Each share button first asks for storage permission; when an
 * ImagePathProvider supplies a file, that image is merged with a bundled QR bitmap in a background
 * save, and the platform share runs once the saved path arrives. Closing goes through dismiss,
 * which plays an exit animation and removes the dialog 250 ms later through a weak reference.
 */
package com.soltetec.newstar.provider.sharesdk;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.share.ShareAppCheckKt;

import app.rx.AutoDisposeConverters;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import app.data.LoadingState;

import com.hyphenate.im.R;
import com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.ShareTrackData;
import com.soltetec.newstar.provider.sharesdk.data.ClickShareEvent;
import com.soltetec.newstar.support.utils.WechatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.eldavio.SaveCollect;
import com.sina.ggt.sensorsdata.EldaVioTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.dialog5.LoadingDialog;

import app.login.LoginCallback;
import app.login.LoginHelper;

import org.greenrobot.eventbus.EventBus;

import app.ext.ColorUtils;
import app.util.DensityUtils;

import app.base.arch.ResultObserver;

import app.util2.ImageCapture;
import app.util2.PermissionChecker;
import app.util2.ShareHelper;

import common.ShareSuccessEvent;
import common.FromWhereHolder;

import sharing.ShareFileHelper;
import sharing.ShareListener;

import subscriber.ApiSubscriber;

import app.textsize.TextSizePicker;

import app.util.StatusBarUtils;
import app.util.ToastUtil;

import app.widget4.WeakHandler;

import kotlin.Unit;

/**
 * 自定义分享弹窗，支持快速微信，微博分享
 */
public class CommonShareFragment extends DialogFragment {
    /**
     * Created on the first showLoading call and reused after that; it stays null if loading was
     * never shown, which hideLoading checks.
     */
    public LoadingDialog loadingDialog;
    /**
     * Static one-shot flag: while true, the next web page share uses wechatImageUrl or
     * weiboImageUrl, and a completed share resets it to false in shareListener.
     */
    public static boolean useCustomImage = false;
    /**
     * System UI flags of the host window, captured in onCreateView before this dialog changes
     * anything, so onDismiss can put them back.
     */
    public int originalUiVisibility = 0;
    /**
     * A nonzero value works like a non-null previewView: it selects the shareDialogBg theme and
     * the full-height window with the preview background.
     */
    public int styleFlag;
    public int collectIconRes = 0;
    /**
     * Static; "native" hides the text-size button in initViews, and some values change the success
     * handling in shareListener and onWeiboShareSent.
     */
    public static String shareType = "default";
    public static String shareCategory;
    /**
     * Static collect request fields, copied into a SaveCollect body by saveCollect2 and
     * cancelCollect2; configureAndShow fills them from newsId, categoryCode and newsKind.
     */
    public static String collectId;
    public static String collectExtra;
    public static int collectType;
    /**
     * Static state drawn on the collect button; onCollect reads it to decide whether a click saves
     * or cancels.
     */
    public static boolean collected = false;
    public static boolean showCollect = false;
    public Share share;
    public ShareTrackData trackData;
    public View previewView;
    public LinearLayout bottomLayout;
    public RelativeLayout previewLayout;
    public TextView collectButton;
    /**
     * Kept so a new collect request can dispose the previous request of the same kind before it
     * starts.
     */
    public Disposable saveCollectDisposable;
    public Disposable cancelCollectDisposable;
    /**
     * Activity whose lifecycle bounds the collect requests; they are tied to it instead of the
     * fragment because onCollect dismisses the dialog right after starting them.
     */
    private FragmentActivity collectScopeActivity;
    //标记是否短视频分享
    public static boolean isShortVideo = false;
    public ImagePathProvider imagePathProvider;
    /**
     * Static one-shot image URLs, read only while useCustomImage is true and cleared to "" after
     * the next web page share on their platform.
     */
    public static String wechatImageUrl;
    public static String weiboImageUrl;

    /**
     * Set once the image prebuilt for imageWithDowloadCode has been saved; its path is then in
     * share.imagePath.
     */
    public boolean imageReady;

    /**
     * Maps the "from" tag to the category used in every eldavio event. Both headline tags map to
     * "gangmei", and unknown tags map to "other". A switch on a String throws NullPointerException
     * when from is null, so callers must pass a non-null tag.
     */
    public static void resolveCategory(String from) {
        switch (from) {
            case "zixun":
                shareCategory = "zixun";
                break;
            case "lanmu":
                shareCategory = "lanmu";
                break;
            case "weiguandian":
                shareCategory = "weiguandian";
                break;
            case "headline_meigu":
            case "headline_ganggu":
                shareCategory = "gangmei";
                break;
            case "stockpage_news":
                shareCategory = "dongtai";
                break;
            default:
                shareCategory = "other";
                break;
        }
    }

    public interface ImagePathProvider {
        String getImagePath();
    }

    /**
     * Sets the static collect and category state first, because initViews and the event tracking
     * read these statics after the dialog is created; no preview view and no image provider are
     * passed.
     */
    public static void configureAndShow(FragmentManager fragmentManager, Share share, String newsId, String categoryCode, int newsKind, boolean collect, boolean showCollect, String from, String dialogType) {
        CommonShareFragment.showCollect = showCollect;
        CommonShareFragment.shareType = dialogType;
        CommonShareFragment.collectId = newsId;
        CommonShareFragment.collectExtra = categoryCode;
        CommonShareFragment.collectType = newsKind;
        CommonShareFragment.collected = collect;
        resolveCategory(from);
        createAndShow(fragmentManager, share, null, null);
    }


    /**
     * Returns null and shows nothing when either argument is null, or when a fragment tagged with
     * this class's simple name is already in the manager, so two sheets cannot stack. The Share
     * travels in the arguments under "share". The preview view and provider are plain fields set
     * before show, so they are in place when the theme and the views are built.
     */
    public static DialogFragment createAndShow(FragmentManager fragmentManager, Share share, View view, ImagePathProvider provider) {
        if (fragmentManager == null || share == null) {
            return null;
        }
        CommonShareFragment shareFragment = (CommonShareFragment) fragmentManager.findFragmentByTag(CommonShareFragment.class.getSimpleName());
        if (shareFragment != null) {
            return null;
        }
        shareFragment = new CommonShareFragment();
        shareFragment.setImagePathProvider(provider);
        Bundle bundle = new Bundle();
        bundle.putParcelable("share", share);
        shareFragment.setArguments(bundle);
        shareFragment.setPreviewView(view);
        shareFragment.show(fragmentManager, CommonShareFragment.class.getSimpleName());
        return shareFragment;
    }

    public void setImagePathProvider(ImagePathProvider provider) {
        this.imagePathProvider = provider;
    }

    public void setPreviewView(View view) {
        previewView = view;
    }

    @Override
    public int getTheme() {
        // Example: no preview view and styleFlag 0 give shareDialog; passing any preview view, or
        // any nonzero styleFlag, gives shareDialogBg.
        return (previewView == null && styleFlag == 0) ? com.nortevio.silver.R.style.shareDialog : com.nortevio.silver.R.style.shareDialogBg;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createAndShow never puts "share_track", so for dialogs opened through it trackData is
        // null and trackShare returns early.
        share = getArguments().getParcelable("share");
        trackData = getArguments().getParcelable("share_track");
        // For images flagged with a download code, building the merged image starts right away
        // behind a loading dialog; saveShareImage then only sets imageReady and neither shares nor
        // dismisses.
        if (share.imageWithDowloadCode){
            shareWithDownloadCode();
        }
        // shareCategory is static, so this event carries whatever resolveCategory last set, or
        // null if it never ran.
        EldaVioTrackEventKt.clickMoreIconEvent(shareCategory);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void shareWithDownloadCode(){
        showLoading();
        // The file at share.imagePath is decoded as the first bitmap and the bundled QR asset is
        // the second, the same order the Weibo and Moments flows use.
        shareWithPermission(BitmapFactory.decodeFile(share.imagePath),loadQrcodeBitmap(),ShareChannel.createShareImageWithCommonCode);
    }
    public final void initViews(View view) {
        bottomLayout = view.findViewById(com.nortevio.silver.R.id.share_bottom);
        previewLayout = view.findViewById(com.nortevio.silver.R.id.share_preview);
        collectButton = view.findViewById(com.nortevio.silver.R.id.tv_collect);
        TextView textSizeButton = view.findViewById(com.nortevio.silver.R.id.tv_text_size);
        TextView defaultButton = view.findViewById(com.nortevio.silver.R.id.tv_default);
        // Example: shareType "native" hides text size, shows the default button and leaves the
        // collect button as laid out. Any other type shows text size, then shows collect when
        // showCollect is true or the default button when it is false, never both.
        if ("native".equals(shareType)) {
            textSizeButton.setVisibility(View.GONE);
            defaultButton.setVisibility(View.VISIBLE);
        } else {
            textSizeButton.setVisibility(View.VISIBLE);
            defaultButton.setVisibility(View.GONE);
            if (showCollect) {
                collectButton.setVisibility(View.VISIBLE);
                defaultButton.setVisibility(View.GONE);
            } else {
                collectButton.setVisibility(View.GONE);
                defaultButton.setVisibility(View.VISIBLE);
            }
        }
        // Runs in every mode, so the layout must contain tv_collect even when the button is
        // hidden.
        updateCollectButton(collected);
        // Tapping the preview area closes the sheet through the animated dismiss.
        previewLayout.setOnClickListener(this::onPreviewClick);
        // Registers the enter animation to run when the dialog is shown.
        attachShowAnimation();
    }

    @OnClick(com.nortevio.silver.R.id.share_tv_close)
    public void onClose(View view) {
        dismiss();
    }

    @SensorsDataInstrumented
    private void onPreviewClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void updateCollectButton(boolean collected) {
        if (collected) {
            collectButton.setText("已收藏");
            collectIconRes = com.nortevio.silver.R.mipmap.ic_common_collected;
        } else {
            collectButton.setText("收藏");
            collectIconRes = com.nortevio.silver.R.mipmap.ic_common_collect;
        }
        // setCompoundDrawables uses the drawable's bounds as they are, so they are first set to
        // its minimum size; with unset bounds the icon would have no size.
        Drawable drawable = getResources().getDrawable(collectIconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectButton.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
        collectButton.setCompoundDrawables(null, drawable, null, null);
    }

    @OnClick(com.nortevio.silver.R.id.tv_collect)
    public void onCollect(View view) {
        // An already collected item is uncollected at once. Saving first requires login and runs
        // only in LoginCallback.onSuccess, so a cancelled login does nothing.
        if (collected) {
            EldaVioTrackEventKt.clickCollectEvent(shareCategory, "quxiao");
            cancelCollect2();
        } else {
            LoginHelper.requireLoginForResult(requireActivity(), "other", new LoginCallback() {
                @Override
                public void onSuccess(Instrumentation.ActivityResult result) {
                    saveCollect2();
                    EldaVioTrackEventKt.clickCollectEvent(shareCategory, "shoucang");
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Dismisses right away, before the login result or network reply arrives; the requests are
        // bound to collectScopeActivity, so they can still finish after the sheet is gone.
        dismiss();
    }

    public final void saveCollect2() {
        // Disposes any earlier save still in flight, so only the newest request reports back.
        if (saveCollectDisposable != null) {
            saveCollectDisposable.dispose();
        }
        // Replies are observed on the main thread because the observer shows toasts; AutoDispose
        // ends the subscription with collectScopeActivity's lifecycle.
        saveCollectDisposable = HttpApiFactory.getNewStockApiV2().saveCollect(new SaveCollect(collectId, collectType, collectExtra)).observeOn(AndroidSchedulers.mainThread()).as(AutoDisposeConverters.bindLifecycle(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(collectScopeActivity))).subscribeWith(new ResultObserver<Result<String>>() {
            @Override
            public void onNext(Result<String> o) {
                super.onNext(o);
                // Only a reply with isNewSuccess toasts and posts LoadingState(true); any other
                // reply gets only the base ResultObserver handling.
                if (o.isNewSuccess()) {
                    ToastUtil.showToast("已收藏，请到我的-我的收藏查看");
                    EventBus.getDefault().post(new LoadingState(true));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast("收藏失败，请稍候重试");
            }
        });
    }

    /**
     * Mirrors saveCollect2 but calls cancelCollect with the same SaveCollect body; success posts
     * LoadingState(false).
     */
    public final void cancelCollect2() {
        if (cancelCollectDisposable != null) {
            cancelCollectDisposable.dispose();
        }
        cancelCollectDisposable = HttpApiFactory.getNewStockApiV2().cancelCollect(new SaveCollect(collectId, collectType, collectExtra)).observeOn(AndroidSchedulers.mainThread()).as(AutoDisposeConverters.bindLifecycle(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(collectScopeActivity))).subscribeWith(new ResultObserver<Result<String>>() {
            @Override
            public void onNext(Result<String> o) {
                super.onNext(o);
                if (o.isNewSuccess()) {
                    ToastUtil.showToast("已取消收藏");
                    EventBus.getDefault().post(new LoadingState(false));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast("取消失败，请稍候重试");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.nortevio.silver.R.layout.fragment_common_share, container, false);
        // Read before the dialog changes the window, so onDismiss restores exactly these flags.
        originalUiVisibility = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
        collectScopeActivity = requireActivity();
        // initViews uses findViewById and does not depend on ButterKnife; bind then wires the
        // @OnClick handlers.
        initViews(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain mode keeps a transparent background and the layout's own height; preview or styled
        // mode fills the screen height over the share_preview_bg drawable.
        if (this.previewView == null && this.styleFlag == 0) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            window.setBackgroundDrawableResource(com.nortevio.silver.R.drawable.share_preview_bg);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // In both modes the window is anchored to the bottom and spans the full screen width in
        // pixels.
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only preview or styled mode changes the status bar, so only then is it reset to
        // transparent and, from Android M (API 23) on, the saved system UI flags restored.
        if (this.previewView != null || this.styleFlag != 0){
            StatusBarUtils.setStatusBarColor(getActivity(), com.nortevio.silver.R.color.transparent);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
            }
        }
    }


    /**
     * Wraps saveShareImage for the Kotlin callback of the permission check; null is returned as
     * the Unit result.
     */
    private Unit shareWithImages(Bitmap qrBitmap, Bitmap bitmap, ShareChannel channel) {
        saveShareImage(qrBitmap,bitmap,channel);
        return null;
    }
    public final void saveShareImage(Bitmap qrBitmap,Bitmap bitmap,ShareChannel channel){
        // ImageCapture.mergeAndSaveAsync combines the two bitmaps and emits the saved file path;
        // the channel decides what happens once that path arrives.
        ImageCapture.mergeAndSaveAsync(getContext(),qrBitmap,bitmap)
                .subscribe(new ApiSubscriber<String>() {
                            @Override
                            public void onNext(String imagePath) {
                                // The merged file replaces share.imagePath, so the following
                                // shareToWechatMoments or shareSinaWeibo takes its image-file
                                // branch unless isWithCustomIcon or isOnlyTitleAndUrl is set.
                                share.imagePath = imagePath;
                                hideLoading();
                                // Example: a Moments tap with a provider image arrives with
                                // onWechatFriendsShare and shares to Moments; a Weibo tap arrives
                                // with onSinaShare; the download-code prebuild only sets
                                // imageReady and leaves the sheet open.
                                if(channel == ShareChannel.onWechatFriendsShare) {
                                    shareToWechatMoments();
                                    dismiss();
                                }else if (channel == ShareChannel.onSinaShare){
                                    shareSinaWeibo();
                                    dismiss();
                                }else if (channel == ShareChannel.createShareImageWithCommonCode){
                                    imageReady = true;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                // The loading dialog always closes; a failed share also closes the
                                // sheet, while a failed prebuild leaves it open for the normal
                                // buttons.
                                if (channel != ShareChannel.createShareImageWithCommonCode) {
                                    dismiss();
                                }
                            }
                        }
                );
    }

    public final void shareSinaWeibo() {
        // new Handler() uses the calling thread's looper, so the caller must run on a looper
        // thread; three seconds later onWeiboShareSent posts FromWhereHolder and tracks
        // send_share, separately from shareListener.
        new Handler().postDelayed(this::onWeiboShareSent, 3000);
        // Branch order: title and URL only, then a non-empty image file, then a web page built
        // from content, imageUrl and url.
        if (share.isOnlyTitleAndUrl) {
            new ShareHelper().showShare(getActivity(), share.title, share.url, shareListener);
        } else if (!TextUtils.isEmpty(share.imagePath)) {
            ShareFileHelper.shareImage(SinaWeibo.NAME, getActivity(), share.imagePath, shareListener);
        } else {
            // The title is read before anything is rewritten, so the custom-image case can put the
            // original title into content.
            String title = share.title;
            if(isShortVideo){
                // For short videos the title becomes the Weibo text, or the short_video_share_str
                // string when the title is empty.
                share.content = TextUtils.isEmpty(title)?ColorUtils.getString(requireContext(), com.nortevio.silver.R.string.short_video_share_str):title;
            }
            //如果是自定义图片，替换分享图片
            if (useCustomImage && !TextUtils.isEmpty(weiboImageUrl)) {
                share.imageUrl = weiboImageUrl;
                share.content = title;
            }

            new ShareHelper().showWeiboShare(getActivity(), share.content, share.imageUrl, share.url, shareListener);
            // Cleared so the custom URL applies to one share only; the title-only and image-file
            // branches leave it set.
            weiboImageUrl = "";
        }
    }


    /**
     * The share_wechat_friends button leads to the Moments flow, while share_wechat below leads to
     * the chat flow.
     */
    @OnClick(com.nortevio.silver.R.id.share_wechat_friends)
    public void onWechatFriendsShare(View view) {
        // The share runs only when the permission helper calls back.
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(),this::shareFriendCircleAction);
    }

    @OnClick(com.nortevio.silver.R.id.share_wechat)
    public void onWechatShare(View view) {
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(),this::shareWechatFriendsAction);
    }

    @OnClick(com.nortevio.silver.R.id.share_weibo)
    public void onSinaShare(View view) {
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(),this::shareWeiboAction);
    }

    /**
     * These wrappers return null as the Unit result so they fit the Kotlin callback that the
     * permission helper takes.
     */
    private Unit shareWechatFriendsAction() {
        shareToWechat();
        return null;
    }

    private Unit shareFriendCircleAction() {
        shareToFriendCircle();
        return null;
    }

    private Unit shareWeiboAction() {
        shareWeiboFlow();
        return null;
    }

    public final void shareWithPermission(Bitmap qrBitmap,Bitmap targetBitmap,ShareChannel channel){
        // The merge runs behind its own storage permission check, which also covers
        // shareWithDownloadCode, a path that starts without any button tap.
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(),()-> shareWithImages(qrBitmap,targetBitmap,channel));
    }

    @OnClick(value = com.nortevio.silver.R.id.tv_text_size)
    public void onTextSize(View v) {
        // Tracks with the current shareCategory, then closes the sheet and opens TextSizePicker on
        // the activity.
        EldaVioTrackEventKt.clickZiTiEvent(shareCategory);
        dismiss();
        TextSizePicker textSizePicker = new TextSizePicker();
        textSizePicker.show(requireActivity());
    }

    @OnClick(value = com.nortevio.silver.R.id.share_report)
    public void onReport(View view) {
        EldaVioTrackEventKt.clickTouSuEvent(shareCategory);
        dismiss();
        // The report dialog goes through the parent fragment manager, so it is added next to this
        // sheet, not inside it.
        new LiveReportDialog(false,3).show(getParentFragmentManager(), "LiveReportDialog");
    }

    public final void trackShareClick() {
        // Each of the three button shares reports this same click_share event with position
        // 3diandian, whatever the platform.
        SensorsBaseEvent.onEvent("click_share", "position", "3diandian");
    }

    public final void shareToWechat() {
        // Tracking and ClickShareEvent happen before any check, so they fire even when WeChat is
        // not installed and the mini program branch returns early.
        trackShareClick();
        EventBus.getDefault().post(new ClickShareEvent());
        trackShareSource(share.source, "wechatFriends");
        // A provider image overrides share.imagePath; for WeChat chat it is shared as is, without
        // the QR merge that Moments and Weibo apply.
        if (imagePathProvider != null && !TextUtils.isEmpty(imagePathProvider.getImagePath())) {
            share.imagePath = imagePathProvider.getImagePath();
        }
        // Mini program shares go through WechatHelper only when WeChat is installed; otherwise the
        // sheet closes without sharing.
        if (share.isMiniProgrameShare()) {
            if (ShareAppCheckKt.isWechatInstalled(requireContext())) {
                WechatHelper.shareWithStoragePermission(getContext(), share);
            } else {
                dismiss();
                return;
            }
        } else if (share.isWithCustomIcon) {
            // With isWithCustomIcon the image path goes along with the title, content and URL as
            // one platform share instead of a bare image.
            new ShareHelper().shareToPlatform(Wechat.NAME, getActivity(), share.title, share.content, share.imagePath, share.url, shareListener);
        } else if (!TextUtils.isEmpty(share.imagePath)) {
            ShareFileHelper.shareImage(Wechat.NAME, getActivity(), share.imagePath, shareListener);
        } else {
            if(isShortVideo){
                // For short videos an empty title becomes the short_video_share_wechat_str text.
                share.title = TextUtils.isEmpty(share.title)?ColorUtils.getString(requireContext(), com.nortevio.silver.R.string.short_video_share_wechat_str):share.title;
            }
            //如果是自定义图片，替换分享图片
            if (useCustomImage && !TextUtils.isEmpty(wechatImageUrl)) {
                share.imageUrl = wechatImageUrl;
            }
            ShareFileHelper.shareWebPage(Wechat.NAME, getActivity(), share.title, share.content, share.imageUrl, share.url, shareListener);
            // Clears the one-shot custom URL after it has been applied.
            wechatImageUrl = "";
        }

        // Reached by every branch except the one where WeChat is not installed, which has already
        // dismissed.
        dismiss();
    }

    public final void shareWeiboFlow() {
        trackShareClick();
        trackShareSource(share.source, "weibo");
        // The installed check comes after the source tracking but before ClickShareEvent, so a tap
        // without Weibo installed is still counted in activity_share.
        if (!ShareAppCheckKt.isWeiboInstalled(requireContext())) {
            dismiss();
            return;
        }
        EventBus.getDefault().post(new ClickShareEvent());
        // With a provider image the sheet stays open behind the loading dialog; saveShareImage
        // shares and dismisses once the merged file is saved.
        if (imagePathProvider != null && !TextUtils.isEmpty(imagePathProvider.getImagePath())) {
            share.imagePath = imagePathProvider.getImagePath();
            showLoading();
            shareWithPermission(BitmapFactory.decodeFile(share.imagePath),loadQrcodeBitmap(),ShareChannel.onSinaShare);
        } else {
            shareSinaWeibo();
            dismiss();
        }
    }

    public final void shareToFriendCircle() {
        trackShareClick();
        EventBus.getDefault().post(new ClickShareEvent());
        trackShareSource(share.source, "friendCircle");
        // Same flow as Weibo but for Moments, with no installed check.
        if (imagePathProvider != null && !TextUtils.isEmpty(imagePathProvider.getImagePath())) {
            share.imagePath = imagePathProvider.getImagePath();
            showLoading();
            shareWithPermission(BitmapFactory.decodeFile(share.imagePath),loadQrcodeBitmap(),ShareChannel.onWechatFriendsShare);
        } else {
            shareToWechatMoments();
            dismiss();
        }
    }

    public final void shareToWechatMoments() {
        // Same branch order as the chat share without the mini program case; short videos fall
        // back to short_video_share_str here.
        if (share.isWithCustomIcon) {
            new ShareHelper().shareToPlatform(WechatMoments.NAME, getActivity(), share.title, share.content, share.imagePath, share.url, shareListener);
        } else if (!TextUtils.isEmpty(share.imagePath)) {
            ShareFileHelper.shareImage(WechatMoments.NAME, getActivity(), share.imagePath, shareListener);
        } else {
            if(isShortVideo){
                share.title = TextUtils.isEmpty(share.title)?ColorUtils.getString(requireContext(), com.nortevio.silver.R.string.short_video_share_str):share.title;
            }
            //如果是自定义图片，替换分享图片
            if (useCustomImage && !TextUtils.isEmpty(wechatImageUrl)) {
                share.imageUrl = wechatImageUrl;
            }
            ShareFileHelper.shareWebPage(WechatMoments.NAME, getActivity(), share.title, share.content, share.imageUrl, share.url, shareListener);
            wechatImageUrl = "";
        }
    }

    /**
     * 使用动画在dismiss时隐藏
     */
    @Override
    public void dismiss() {
        // The exit animations last 200 ms, so removing the dialog 250 ms later lets them finish
        // first; fillAfter keeps the views hidden in between.
        animateOut();
        // WeakHandler holds the fragment weakly, so a pending dismissal does not keep a closed
        // fragment alive.
        WeakHandler weakHandler = new WeakHandler<>(this);
        // The lambda captures only the handler, not this, and calls a static method, so nothing
        // else holds on to the fragment.
        weakHandler.postDelayed(() -> dismissIfAlive(weakHandler), 250);
    }

    public static void dismissIfAlive(WeakHandler weakHandler) {
        // The fragment may already have been collected, and then there is nothing to dismiss.
        if (weakHandler.getReference() == null || weakHandler.getReference().get() == null) {
            return;
        }
        ((CommonShareFragment)weakHandler.getReference().get()).dismissSafely();
    }

    public void dismissSafely() {
        // Several dismiss calls can each schedule a removal; after the first removes the fragment,
        // isAdded is false and the later ones do nothing.
        if (isDetached()) {
            return;
        }
        if (isAdded()) {
            super.dismiss();
        }
    }

    // 微博分享发起 3 秒后执行
    private void onWeiboShareSent() {
        EventBus.getDefault().post(new FromWhereHolder(shareType));
        trackShare("send_share");
    }

    public final void trackShare(String status) {
        // Returns without tracking when trackData or share is null; type and column_name are added
        // only when non-empty.
        if (trackData == null || share == null) return;
        SensorsDataHelper.SensorsDataBuilder builder = new SensorsDataHelper.SensorsDataBuilder().withElementContent(status);
        builder.withParam("position", "3diandian");
        if (!TextUtils.isEmpty(trackData.type)) {
            builder.withParam("type", trackData.type);
        }
        if (!TextUtils.isEmpty(trackData.columnName)) {
            builder.withParam("column_name", trackData.columnName);
        }
        builder.track();
    }

    public final void trackShareSource(String source, String shareWay) {
        // The source comes from share.source and the type names the platform: wechatFriends, weibo
        // or friendCircle.
        SensorsBaseEvent.onEvent("activity_share", "source", source, "type", shareWay);
    }

    /**
     * 动画入场
     */
    private void showEnterAnimation(DialogInterface dialogInterface) {
        // The bottom menu and the preview area animate together for 200 ms, and fillAfter holds
        // them in their final state.
        Animation bottomMenuAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_to_top);
        bottomMenuAnim.setDuration(200);
        bottomMenuAnim.setFillAfter(true);
        bottomLayout.startAnimation(bottomMenuAnim);
        Animation rootAnim = AnimationUtils.loadAnimation(requireContext(), com.nortevio.silver.R.anim.zero_to_one);
        rootAnim.setDuration(200);
        rootAnim.setFillAfter(true);
        previewLayout.startAnimation(rootAnim);
    }

    /**
     * 动画关闭退场
     */
    public final void animateOut() {
        // Mirror of the enter animation, started by dismiss; requireContext means the fragment
        // must still be attached when it runs.
        Animation bottomMenuAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_to_bottom);
        bottomMenuAnim.setDuration(200);
        bottomMenuAnim.setFillAfter(true);
        bottomLayout.startAnimation(bottomMenuAnim);
        Animation rootAnim = AnimationUtils.loadAnimation(requireContext(), com.nortevio.silver.R.anim.one_to_zero);
        rootAnim.setDuration(200);
        rootAnim.setFillAfter(true);
        previewLayout.startAnimation(rootAnim);
    }

    public final void attachShowAnimation() {
        // Skipped when there is no dialog, and then no enter animation plays.
        if (getDialog() != null) {
            getDialog().setOnShowListener(dialogInterface -> showEnterAnimation(dialogInterface));
        }
    }

    public final void showLoading(){
        // Lazily builds one LoadingDialog on the activity and reuses it for later loads.
        if (loadingDialog==null){
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public final void hideLoading(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    public static String getShareType() {
        return shareType;
    }

    public static boolean isUseCustomImage() {
        return useCustomImage;
    }

    /**
     * setUseCustomImage(true) arms the custom image URLs for the next share only, since
     * shareListener clears the flag on completion.
     */
    public static void setUseCustomImage(boolean bool) {
        useCustomImage = bool;
    }

    public final Bitmap loadQrcodeBitmap(){
        AssetManager assetManager = getContext().getAssets();
        // try-with-resources closes the asset stream after decoding; an IOException prints the
        // stack trace and returns null, and decodeStream can also return null for unreadable data.
        try (InputStream inputStream = assetManager.open("ic_qrcode_ggt_picture_screenshotshare.webp")) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getShareCategory() {
        return shareCategory;
    }

    /**
     * ShareSDK callback passed to every platform share; error and cancel only forward to the
     * ShareListener defaults.
     */
    public ShareListener shareListener = new ShareListener() {
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            super.onError(platform, action, throwable);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            super.onCancel(platform, action);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            // useCustomImage is a one-shot flag: a successful share posts ShareSuccessEvent,
            // resets the flag and suppresses the toast. The listed share types post
            // FromWhereHolder instead of toasting.
            boolean showToast = true;
            if (useCustomImage) {
                EventBus.getDefault().post(new ShareSuccessEvent());
                useCustomImage = false;
                showToast = false;
            }
            if ("personal_achievement".equals(shareType) || "stock_game_main_page".equals(shareType) || "others_achievement".equals(shareType)) {
                EventBus.getDefault().post(new FromWhereHolder(shareType));
                showToast = false;
            }
            // send_share is tracked on every completion, including those that show no toast.
            trackShare("send_share");
            if (showToast) {
                ToastUtil.showToast("分享成功");
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This and the lifecycle overrides below only forward to Sensors FragmentTrackHelper, so
        // page tracking follows the fragment's visibility.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
