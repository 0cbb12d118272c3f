/*
 * A bottom-sheet dialog that sends a Share payload to WeChat chat, WeChat Moments or Weibo through
 * ShareSDK-based helpers. Static factory methods set static flags (custom image, short video,
 * source page, per-platform image URLs), put the Share into the fragment arguments and show the
 * dialog under the class's simple name as tag; onCreateView builds the optional preview area and
 * onViewCreated reads the arguments. Each share button first goes through the storage-permission
 * gate, then either sends the payload directly or, when an ImagePathProvider returns a path, has
 * the image and a bundled QR bitmap saved asynchronously before sending. Closing plays a 200 ms
 * exit animation and the real dismissal follows 250 ms later. Results come back through
 * shareListener, which posts EventBus events and records analytics.
 */
package com.soltetec.newstar.provider.sharesdk;

import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.lorneza.data.Stock;
import com.hyphenate.im.R;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.ShareTrackData;
import com.soltetec.newstar.provider.sharesdk.data.ClickShareEvent;
import com.soltetec.newstar.support.utils.WechatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import common.FromWhereHolder;
import common.ShareSuccessEvent;

import app.dialog5.LoadingDialog;

import config.EnvConfig;

import app.ext.ColorUtils;
import app.ext.ViewExtKt;

import app.util2.ImageCapture;
import app.util2.PermissionChecker;
import app.util2.ShareHelper;

import image.glide.ImageLoadKt;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.share.ShareAppCheckKt;

import sharing.ShareFileHelper;
import sharing.ShareListener;

import subscriber.ApiSubscriber;

import app.util.StatusBarUtils;
import app.util.ToastUtil;

import app.widget4.WeakHandler;

import kotlin.Unit;

/**
 * 分享通用页面，使用sharesdk。
 * 目前支持图片分享，图文分享。
 */
public class ShareFragment extends DialogFragment {
    /**
     * Filled from the "share" argument in onViewCreated, then changed in place by the send paths
     * (imagePath, imageUrl, title, content) right before each send.
     */
    public Share share;
    /**
     * Created on the first showLoading call and reused afterwards; hideLoading does nothing until
     * then.
     */
    public LoadingDialog loadingDialog;
    /**
     * bottomLayout and authorLayout are looked up in setupPreview, so both animation methods only
     * work after onCreateView has run.
     */
    public ConstraintLayout bottomLayout;
    public RelativeLayout authorLayout;
    /**
     * Zero here and a null previewView mean no preview. Either one being set switches the theme,
     * the window height and background, and the status-bar restore in onDismiss.
     */
    public int previewResId;
    public View previewView;
    /**
     * Set only when the QR-code image started by onViewCreated has been saved.
     */
    public boolean imageReady;
    /**
     * When this is non-null and returns a non-empty path, Moments and Weibo first merge that image
     * with the QR bitmap; WeChat chat uses the path as it is.
     */
    public ImagePathProvider imageProvider;
    /**
     * The static fields are shared by every instance and keep their values after a dialog closes.
     * Factories set them before showing, and the send paths and shareListener read or reset them.
     */
    public static boolean useCustomImage;
    public static String wechatImageUrl;
    public static String weiboImageUrl;
    public static boolean shortVideo;
    public static String sourcePage = "default";
    /**
     * Only showShareWithTrack supplies this argument; otherwise it stays null and trackShareClick
     * records nothing.
     */
    public ShareTrackData trackData;
    /**
     * System UI flags captured in onCreateView before setupPreview can switch to a light status
     * bar, so onDismiss can put them back.
     */
    public int savedUiVisibility = 0;

    /**
     * Adapts the call to the Kotlin callback shape the permission gate expects; the callback
     * receives null rather than Unit.INSTANCE.
     */
    private Unit saveImagesAndShare(Bitmap topBitmap, Bitmap bottomBitmap, final ShareChannel shareChannel) {
        saveAndShareImage(topBitmap, bottomBitmap, shareChannel);
        return null;
    }

    /**
     * ButterKnife binds both the close area and the content area to this. It goes through the
     * overridden dismiss, so closing is animated as well.
     */
    @OnClick({com.nortevio.silver.R.id.constr_share_close_layout, com.nortevio.silver.R.id.share_content})
    public void onClose(View v) {
        this.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideLoading();
        // Only with a preview does setupPreview switch to a light status bar and a solid colour,
        // so only then are the transparent colour and the saved flags restored.
        if (null != previewView || 0 != previewResId) {
            StatusBarUtils.setStatusBarColor(getActivity(), com.nortevio.silver.R.color.transparent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            }
        }
    }

    /**
     * 分享按钮单击事件
     */
    @OnClick(com.nortevio.silver.R.id.share_weChat)
    public void onWechatShare(View view) {
        // The chat share runs only after the storage-permission gate calls back; the two buttons
        // below follow the same pattern.
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), this::wechatShareAction);
    }

    /**
     * 分享到朋友圈
     */
    @OnClick(com.nortevio.silver.R.id.share_weChat_friends)
    public void onWechatFriendsShare(View view) {
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), this::momentsShareAction);
    }

    /**
     * 分享到新浪微博
     */
    @OnClick(com.nortevio.silver.R.id.share_sina)
    public void onSinaShare(View view) {
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), this::weiboShareAction);
    }

    /**
     * weiboShareAction, momentsShareAction and wechatShareAction are Unit-returning adapters for
     * the permission callback, each returning null.
     */
    private Unit weiboShareAction() {
        shareViaWeibo();
        return null;
    }

    // 动画执行完毕后调用所在容器中的Runnable,弹层消失
    public void dismissSafely() {
        // Runs from the delayed callback that dismiss posts. Calling super.dismiss skips this
        // class's dismiss override, which would otherwise replay the animation and post yet
        // another delayed close.
        if (isDetached()) {
            return;
        }
        if (isAdded()) {
            super.dismiss();
        }
    }

    private Unit momentsShareAction() {
        shareToMomentsWithImage();
        return null;
    }

    private Unit wechatShareAction() {
        shareToWechat();
        return null;
    }

    @Override
    public int getTheme() {
        // The preview theme goes with the full-height window that onStart sets up whenever a
        // preview view or resource id is present.
        if (null != previewView || 0 != previewResId) {
            return com.nortevio.silver.R.style.shareDialogBg;
        }
        return com.nortevio.silver.R.style.shareDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read only here, after onCreateView, so setupPreview cannot use share.
        // Every factory sets the arguments and rejects a null share.
        share = getArguments().getParcelable("share");
        trackData = getArguments().getParcelable("share_track");
        // Starts building the QR-code image at once under createShareImageWithCommonCode. When it
        // finishes, saveAndShareImage only sets imageReady and keeps the dialog open.
        if (share.imageWithDowloadCode) {
            shareWithQrCode();
        }

        if (share.isPreview) {
            setupPreviewImage(view);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 设置引导图
     */
    public final void setupPreviewImage(View view) {
        // Shows the preview container with share.imageUrl loaded by Glide into preViewImage, and
        // hides the resource-based ivSharePreView.
        if (null != view) {
            ConstraintLayout clPreView = view.findViewById(com.nortevio.silver.R.id.cl_share_preView);
            ViewExtKt.setVisible(clPreView);
            clPreView.setClipToPadding(false);
            ImageView preViewImage = view.findViewById(com.nortevio.silver.R.id.preViewImage);
            ImageView ivSharePreView = view.findViewById(com.nortevio.silver.R.id.ivSharePreView);
            ViewExtKt.setVisible(preViewImage);
            ViewExtKt.setGone(ivSharePreView);
            Glide.with(requireContext()).load(share.imageUrl).into(preViewImage);
        }
    }

    public final void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    public final void showLoading() {
        // Lazily creates the loading dialog against the host activity so repeated calls show the
        // same instance.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }


    /**
     * 生成带二维码的分享图片
     */
    public final void shareWithQrCode() {
        // Loading stays visible until saveAndShareImage reports back. If the permission gate never
        // calls back, it is hidden only by onDismiss.
        showLoading();

        // BitmapFactory.decodeFile returns null when share.imagePath is missing or cannot be
        // decoded, and that null is passed on as the top bitmap.
        Bitmap headerBitmap = BitmapFactory.decodeFile(share.imagePath);
        Bitmap qrCodeBitmap = loadQrCodeBitmap();
        shareImageWithActivity(headerBitmap, qrCodeBitmap, ShareChannel.createShareImageWithCommonCode);
    }

    public final void shareImageWithActivity(Bitmap topBitmap, Bitmap bottomBitmap, ShareChannel channel) {
        // The bitmaps are captured by the lambda and used only once the storage permission
        // callback fires.
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), () -> saveImagesAndShare(topBitmap, bottomBitmap, channel));
    }

    public final Bitmap loadQrCodeBitmap() {
        AssetManager assetManager = getContext().getAssets();
        Bitmap bitmapToShare = null;
        // try-with-resources closes the asset stream. An IOException is printed and the method
        // returns null instead of a bitmap.
        try (InputStream inputStream = assetManager.open("ic_qrcode_ggt_picture_screenshotshare.webp")) {
            bitmapToShare = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapToShare;
    }

    public final void saveAndShareImage(Bitmap topBitmap, Bitmap bottomBitmap, ShareChannel shareChannel) {
        // Emits the saved file name. On success the name goes into share.imagePath, so the
        // following shareToMoments or sendWeiboContent call takes its image-file branch unless
        // isWithCustomIcon or isOnlyTitleAndUrl wins first.
        ImageCapture.mergeAndSaveAsync(getContext(), topBitmap, bottomBitmap).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onNext(String shareFileName) {
                share.imagePath = shareFileName;
                hideLoading();
                // Moments and Weibo send and then close. The QR-code case only marks the image as
                // ready and leaves the dialog open.
                if (shareChannel == ShareChannel.onWechatFriendsShare) {
                    shareToMoments();
                    ShareFragment.this.dismiss();
                } else if (shareChannel == ShareChannel.onSinaShare) {
                    sendWeiboContent();
                    ShareFragment.this.dismiss();
                } else if (shareChannel == ShareChannel.createShareImageWithCommonCode) {
                    imageReady = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // On failure the dialog closes for the Moments and Weibo channels, but the QR-code
                // case keeps it open with the loading hidden.
                if (shareChannel != ShareChannel.createShareImageWithCommonCode) {
                    ShareFragment.this.dismiss();
                }
            }
        });
    }

    /**
     * Registered as the dialog's OnShowListener. It slides the bottom panel with bottom_to_top and
     * runs zero_to_one on the preview area, each for 200 ms, and setFillAfter keeps their end
     * state.
     */
    private void playEnterAnimation(DialogInterface dialog) {
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_to_top);
        animation.setDuration(200);
        animation.setFillAfter(true);
        bottomLayout.startAnimation(animation);

        Animation animationZeroToOne = AnimationUtils.loadAnimation(requireContext(), com.nortevio.silver.R.anim.zero_to_one);
        animationZeroToOne.setDuration(200);
        animationZeroToOne.setFillAfter(true);
        authorLayout.startAnimation(animationZeroToOne);
    }

    /**
     * 分享到微信朋友圈
     */
    public final void shareToMomentsWithImage() {
        // The click event and the "friendCircle" analytics are sent before either branch, so they
        // are recorded even if the send later fails.
        EventBus.getDefault().post(new ClickShareEvent());
        trackShareEvent(share.source, "friendCircle");
        if (null != imageProvider && !TextUtils.isEmpty(imageProvider.getImagePath())) {
            share.imagePath = imageProvider.getImagePath();
            showLoading();
            Bitmap headerBitmap = BitmapFactory.decodeFile(share.imagePath);
            // With a provider image, closing waits for saveAndShareImage's callbacks instead of
            // happening right away as in the else branch.
            shareImageWithActivity(headerBitmap, loadQrCodeBitmap(), ShareChannel.onWechatFriendsShare);
        } else {
            shareToMoments();
            dismiss();
        }
    }

    public final void shareToMoments() {
        // The order of checks decides the send: custom icon first, then a local image file, then
        // web content. For example, if both isWithCustomIcon and imagePath are set, the image goes
        // out as the icon of a link share.
        if (share.isWithCustomIcon) {
            new ShareHelper().shareToPlatform(WechatMoments.NAME,
                    getActivity(),
                    share.title,
                    share.content,
                    share.imagePath,
                    share.url,
                    shareListener);
        } else if (!TextUtils.isEmpty(share.imagePath)) {
            ShareFileHelper.shareImageFile(WechatMoments.NAME, getActivity(), share.imagePath, shareListener);
        } else {
            if (shortVideo) {
                // For short videos, an empty title is replaced with the short_video_share_str
                // text.
                share.title = !TextUtils.isEmpty(share.title) ? share.title : ColorUtils.getString(requireContext(), com.nortevio.silver.R.string.short_video_share_str);
            }
            // showShareWithImages sets useCustomImage and wechatImageUrl, so its WeChat image
            // replaces share.imageUrl for this send.
            if (useCustomImage && !TextUtils.isEmpty(wechatImageUrl)) {
                share.imageUrl = wechatImageUrl;
            }
            ShareFileHelper.shareContentToPlatform(WechatMoments.NAME,
                    getActivity(),
                    share.title,
                    share.content,
                    share.imageUrl,
                    share.url,
                    shareListener);
            // Clearing the static URL makes the override apply once; share.imageUrl keeps the
            // replaced value for this instance.
            wechatImageUrl = "";
        }
    }

    public final void shareViaWeibo() {
        // The "weibo" analytics are recorded even when Weibo is not installed, in which case the
        // dialog just closes.
        trackShareEvent(share.source, "weibo");
        if (!ShareAppCheckKt.isWeiboInstalled(requireContext())) {
            dismiss();
            return;
        }
        if (null != imageProvider && !TextUtils.isEmpty(imageProvider.getImagePath())) {
            share.imagePath = imageProvider.getImagePath();
            showLoading();
            Bitmap headerBitmap = BitmapFactory.decodeFile(share.imagePath);
            // Same merge-then-send path as Moments, under the onSinaShare channel.
            shareImageWithActivity(headerBitmap, loadQrCodeBitmap(), ShareChannel.onSinaShare);
        } else {
            sendWeiboContent();
            dismiss();
        }
    }

    public final void sendWeiboContent() {
        // Unlike the other channels, the click event for Weibo is posted here, so it also fires
        // when this is reached from saveAndShareImage.
        EventBus.getDefault().post(new ClickShareEvent());
        // reportShareSent runs 3 seconds after every Weibo send attempt, whether or not the share
        // completes, using the static sourcePage.
        new Handler().postDelayed(this::reportShareSent, 3 * 1000);
        // isOnlyTitleAndUrl takes priority over an image file, which takes priority over text
        // content.
        if (share.isOnlyTitleAndUrl) {
            new ShareHelper().showShare(getActivity(), share.title, share.url, shareListener);
        } else if (!TextUtils.isEmpty(share.imagePath)) {
            ShareFileHelper.shareImageFile(SinaWeibo.NAME, getActivity(), share.imagePath, shareListener);
        } else {
            String title = share.title;
            if (shortVideo) {
                // For short videos the Weibo text becomes the title, or short_video_share_str when
                // the title is empty.
                share.content = !TextUtils.isEmpty(title) ? title : ColorUtils.getString(requireContext(), com.nortevio.silver.R.string.short_video_share_str);
            }
            // When a custom Weibo image is set, the text is set back to the title read above,
            // after the short-video step has run.
            if (useCustomImage && !TextUtils.isEmpty(weiboImageUrl)) {
                share.imageUrl = weiboImageUrl;
                share.content = title;
            }
            new ShareHelper().showWeiboShare(getActivity(), share.content, share.imageUrl, share.url, shareListener);
            // Reset so that the custom Weibo image is used for a single send only.
            weiboImageUrl = "";
        }

    }

    /**
     * 分享到微信
     */
    public final void shareToWechat() {
        EventBus.getDefault().post(new ClickShareEvent());
        // Unlike Moments and Weibo, a provider image is used directly as share.imagePath here,
        // with no QR merge and no loading dialog.
        trackShareEvent(share.source, "wechatFriends");
        if (null != imageProvider && !TextUtils.isEmpty(imageProvider.getImagePath())) {
            share.imagePath = imageProvider.getImagePath();
        }

        // Only the mini-program branch checks that WeChat is installed; it closes without sharing
        // when it is not.
        if (share.isMiniProgrameShare()) {
            if (!ShareAppCheckKt.isWechatInstalled(requireContext())) {
                dismiss();
                return;
            }
            WechatHelper.shareWithStoragePermission(getContext(), share);
        } else if (share.isWithCustomIcon) {
            new ShareHelper().shareToPlatform(Wechat.NAME,
                    getActivity(),
                    share.title,
                    share.content,
                    share.imagePath,
                    share.url,
                    shareListener);

        } else if (!TextUtils.isEmpty(share.imagePath)) {
            ShareFileHelper.shareImageFile(Wechat.NAME, getActivity(), share.imagePath, shareListener);
        } else {
            String title = share.title;
            if (shortVideo) {
                share.title = !TextUtils.isEmpty(title) ? title : ColorUtils.getString(requireContext(), com.nortevio.silver.R.string.short_video_share_wechat_str);
            }
            if (useCustomImage && !TextUtils.isEmpty(wechatImageUrl)) {
                share.imageUrl = wechatImageUrl;
            }
            ShareFileHelper.shareContentToPlatform(Wechat.NAME,
                    getActivity(),
                    share.title,
                    share.content,
                    share.imageUrl,
                    share.url,
                    shareListener);
            wechatImageUrl = "";
        }
        // Every branch, including the mini-program one, closes the dialog right after the send is
        // started.
        dismiss();
    }

    public final void playExitAnimation() {
        // Mirrors playEnterAnimation using top_to_bottom and one_to_zero. The 200 ms length fits
        // inside the 250 ms delay in dismiss, so it finishes before the dialog is removed.
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.top_to_bottom);
        animation.setDuration(200);
        animation.setFillAfter(true);
        bottomLayout.startAnimation(animation);

        Animation animationZeroToOne = AnimationUtils.loadAnimation(requireContext(), com.nortevio.silver.R.anim.one_to_zero);
        animationZeroToOne.setDuration(200);
        animationZeroToOne.setFillAfter(true);
        authorLayout.startAnimation(animationZeroToOne);
    }

    private void reportShareSent() {
        // Tells EventBus subscribers which page the share came from, then tracks "send_share" when
        // trackData is present.
        EventBus.getDefault().post(new FromWhereHolder(sourcePage));
        trackShareClick("send_share");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is always the full display width and the gravity is bottom. With a preview,
        // the window also fills the height over the preview background; without one, it keeps its
        // default height on a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (null == previewView && 0 == previewResId) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            window.setBackgroundDrawableResource(com.nortevio.silver.R.drawable.share_preview_bg);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }


    @SensorsDataInstrumented
    private void onPreviewClick(View view) {
        // A tap on the preview area closes the dialog with the usual animation, then reports the
        // click to Sensors Data.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void dismissFragmentSafely(WeakHandler<ShareFragment> weakHandler) {
        // Static, so the posted lambda reaches the fragment only through weakHandler. It returns
        // quietly when the reference or its target is null.
        if ((weakHandler.getReference()) == null || weakHandler.getReference().get() == null) {
            return;
        }
        weakHandler.getReference().get().dismissSafely();
    }

    /**
     * 动画执行完毕后调用所在容器中的Runnable,弹层消失
     */
    @Override
    public void dismiss() {
        // Every close in this class comes through here, whether from a button, a send path or a
        // preview tap. It starts the exit animation and 250 ms later ends in dismissSafely, which
        // checks attachment before calling super.dismiss.
        playExitAnimation();

        WeakHandler<ShareFragment> weakHandler = new WeakHandler<>(this);
        weakHandler.postDelayed(() -> dismissFragmentSafely(weakHandler), 250);
    }

    /**
     * 展现前的动画事件
     */
    public final void bindDialogShowListener() {
        // Called from setupPreview during onCreateView; it does nothing if no dialog exists at
        // that point.
        if (getDialog() != null) {
            getDialog().setOnShowListener(this::playEnterAnimation);
        }
    }

    /**
     * 初始化预览区域：自定义预览视图、引导图或无预览
     */
    public final void setupPreview(View view) {
        // Also wires the preview tap and caches the two animated layouts that playEnterAnimation
        // and playExitAnimation need.
        bottomLayout = view.findViewById(com.nortevio.silver.R.id.share_bottom);
        authorLayout = view.findViewById(com.nortevio.silver.R.id.share_preview);
        authorLayout.setOnClickListener(this::onPreviewClick);
        NestedScrollView shareContents = view.findViewById(com.nortevio.silver.R.id.share_content);
        View preViewLayout = view.findViewById(com.nortevio.silver.R.id.cl_share_preView);
        // A custom previewView wins over previewResId. Old children are removed because a
        // NestedScrollView can host only one direct child, and the view is added at full width
        // with wrap-content height.
        if (null != previewView) {
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.color_F8F9FC);
            StatusBarUtils.setLightStatusBar(true, requireActivity());
            shareContents.setVisibility(View.VISIBLE);
            if (shareContents.getChildCount() > 0) {
                shareContents.removeAllViews();
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shareContents.addView(previewView, layoutParams);
        } else if (0 != previewResId) {
            // The resource preview is shown only when the layout contains cl_share_preView; the
            // image is loaded into ivSharePreView with ImageLoadKt.
            if (null != preViewLayout) {
                StatusBarUtils.setStatusBarColor(getActivity(), R.color.color_F8F9FC);
                StatusBarUtils.setLightStatusBar(true, requireActivity());
                ViewExtKt.setVisible(preViewLayout);
                ImageView ivPreview = view.findViewById(com.nortevio.silver.R.id.ivSharePreView);
                ImageLoadKt.loadResourceImage(ivPreview, previewResId, false, 0);
            }
        } else {
            // Without any preview, the scroll area and preview container are hidden and the status
            // bar is made transparent.
            if (null != preViewLayout) {
                ViewExtKt.setGone(preViewLayout);
            }
            shareContents.setVisibility(View.GONE);
            StatusBarUtils.setStatusBarColor(getActivity(), com.nortevio.silver.R.color.transparent);
        }
        bindDialogShowListener();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.nortevio.silver.R.layout.fragment_share, container, false);
        // The flags are saved before setupPreview may turn on a light status bar, so onDismiss
        // restores the state from before that change.
        savedUiVisibility = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
        setupPreview(view);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 提供自定义的分享图片路径
     */
    public interface ImagePathProvider {
        String getImagePath();
    }

    public void setImageProvider(ImagePathProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    public void setPreviewResId(int previewResId) {
        this.previewResId = previewResId;
    }

    public void setPreviewView(View previewView) {
        this.previewView = previewView;
    }

    public static void showShareWithSource(FragmentManager fragmentManager, Share share, String source) {
        // Sets only sourcePage, leaving useCustomImage and shortVideo at whatever an earlier call
        // set.
        ShareFragment.sourcePage = source;
        showShareDialog(fragmentManager, share, null, null);
    }

    public static DialogFragment showShortVideoShare(FragmentManager fragmentManager, Share share) {
        // Short-video flag on and custom image off; returns whatever showShareDialog returns.
        return showShareDialogWithFlags(fragmentManager, share, false, true);
    }

    public static void showShareWithImages(FragmentManager fragmentManager, Share share, String wechatImage, String weiboImage) {
        // The URLs are stored before the dialog is created, and each is cleared after its first
        // content send.
        wechatImageUrl = wechatImage;
        weiboImageUrl = weiboImage;
        showShareDialogWithFlags(fragmentManager, share, true, false);
    }

    public static void showShareWithImageFlag(FragmentManager fragmentManager, Share share, boolean useCustomImage) {
        showShareDialogWithFlags(fragmentManager, share, useCustomImage, false);
    }

    public static void showShareWithTrack(FragmentManager fragmentManager, Share share, ShareTrackData shareTrackData, View previewView) {
        // This is the only factory that stores ShareTrackData; sourcePage is taken from
        // share.source, but only when a new fragment is created.
        if (null == fragmentManager || null == share) {
            return;
        }
        // Looking up the tag prevents a second dialog: if one is already registered, nothing new
        // is shown.
        ShareFragment shareFragment = (ShareFragment) fragmentManager.findFragmentByTag(ShareFragment.class.getSimpleName());
        if (null == shareFragment) {
            shareFragment = new ShareFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("share", share);
            bundle.putParcelable("share_track", shareTrackData);
            ShareFragment.sourcePage = share.source;
            shareFragment.setArguments(bundle);
            shareFragment.setPreviewView(previewView);
            shareFragment.show(fragmentManager, ShareFragment.class.getSimpleName());
        }
    }

    /**
     * Returns the new fragment, or null when fragmentManager or share is null or when a dialog
     * with this tag already exists.
     */
    public static DialogFragment showShareDialog(FragmentManager fragmentManager, Share share, @Nullable View previewView, @Nullable ImagePathProvider imageProvider) {
        if (null == fragmentManager || null == share) {
            return null;
        }
        ShareFragment shareFragment = (ShareFragment) fragmentManager.findFragmentByTag(ShareFragment.class.getSimpleName());
        if (null == shareFragment) {
            shareFragment = new ShareFragment();
            shareFragment.setImageProvider(imageProvider);
            Bundle bundle = new Bundle();
            bundle.putParcelable("share", share);
            shareFragment.setArguments(bundle);
            shareFragment.setPreviewView(previewView);
            shareFragment.show(fragmentManager, ShareFragment.class.getSimpleName());
            return shareFragment;
        }
        return null;
    }

    public static DialogFragment showShareDialogWithFlags(FragmentManager fragmentManager, Share share, boolean customImage, boolean shortVideoShare) {
        // The flags are written before the duplicate check, so they also change how an already
        // open dialog sends.
        ShareFragment.useCustomImage = customImage;
        ShareFragment.shortVideo = shortVideoShare;
        return showShareDialog(fragmentManager, share, null, null);
    }

    /**
     * 展示引导图片分享
     *
     * @param fragmentManager FragmentManager
     * @param share           分享数据
     * @param previewResId    引导图id
     * @param renderer        渲染自定义图
     */
    public static void showShareWithPositionAndProvider(FragmentManager fragmentManager,
                                                        Share share, int previewResId,
                                                        @Nullable ImagePathProvider renderer) {
        if (null == fragmentManager || null == share) {
            return;
        }
        // Same duplicate check as showShareDialog, with a preview resource id in place of a
        // preview view.
        ShareFragment shareFragment = (ShareFragment) fragmentManager.findFragmentByTag(ShareFragment.class.getSimpleName());
        if (null == shareFragment) {
            shareFragment = new ShareFragment();
            shareFragment.setImageProvider(renderer);
            Bundle bundle = new Bundle();
            bundle.putParcelable("share", share);
            shareFragment.setArguments(bundle);
            shareFragment.setPreviewResId(previewResId);
            shareFragment.show(fragmentManager, ShareFragment.class.getSimpleName());
        }

    }

    /**
     * 展示分享弹层
     *
     * @param fragmentManager FragmentManager
     * @param share           分享数据
     * @param position        自定义引导图id
     */
    public static void showShareWithPosition(FragmentManager fragmentManager, Share share, int position) {
        showShareWithPositionAndProvider(fragmentManager, share, position, null);
    }

    /**
     * 展示分享弹层
     *
     * @param fragmentManager FragmentManager
     * @param previewView     自定义引导视图
     * @param share           分享数据
     */
    public static void showShareWithPreview(FragmentManager fragmentManager, Share share, @Nullable View previewView) {
        showShareDialog(fragmentManager, share, previewView, null);

    }

    public static void showStockShare(FragmentManager fragmentManager, Stock stock, @Nullable ImagePathProvider renderer) {

        // Builds a mini-program share. The title is name plus symbol in parentheses, so name "Foo"
        // with symbol "XYZ" gives "Foo(XYZ)". The path fills the MINI_STOCK_DETAIL template with
        // symbol, ei, exchange, market and name in that order.
        Share share = new Share("", "");
        share.shareMiniProgram = true;
        share.title = stock.name + "(" + stock.symbol + ")";
        String miniProgramPath = EnvConfig.getPath(PageType.MINI_STOCK_DETAIL);
        String path = String.format(miniProgramPath, stock.symbol, stock.ei, stock.exchange, stock.market, stock.name);
        share.path = path;
        share.url = ShareMiniProgram.TEST.getUrl();
        showShareDialog(fragmentManager, share, null, renderer);
    }

    /**
     * 展示分享弹层
     *
     * @param fragmentManager FragmentManager
     * @param share           Share 参数
     */
    public static void showShare(FragmentManager fragmentManager, Share share) {
        showShareDialogWithFlags(fragmentManager, share, false, false);
    }

    public ShareListener shareListener = new ShareListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            // By default a success toast is shown. A custom-image share instead posts
            // ShareSuccessEvent and clears the static flag, and three listed source pages post
            // FromWhereHolder; both of these suppress the toast.
            boolean isShowToast = true;
            if (isUseCustomImage()) {
                EventBus.getDefault().post(new ShareSuccessEvent());
                setUseCustomImage(false);
                isShowToast = false;
            }
            if ("personal_achievement".equals(getSourcePage())
                    || "stock_game_main_page".equals(getSourcePage())
                    || "others_achievement".equals(getSourcePage())) {
                EventBus.getDefault().post(new FromWhereHolder(getSourcePage()));
                isShowToast = false;
            }
            // "send_share" is tracked on every completion, whether or not a toast is shown.
            trackShareClick("send_share");
            if (isShowToast) {
                ToastUtil.showToast("分享成功");
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // onCancel and onError add nothing to the base ShareListener behaviour.
            super.onCancel(platform, action);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            super.onError(platform, action, throwable);
        }
    };

    public static boolean isUseCustomImage() {
        return useCustomImage;
    }

    public static void setUseCustomImage(boolean useCustomImage) {
        ShareFragment.useCustomImage = useCustomImage;
    }

    public final void trackShareClick(String elementContent) {
        // Records nothing without track data. Only non-empty position, type and column_name values
        // become parameters of the event.
        if (null == trackData || null == share) {
            return;
        }
        SensorsDataHelper.SensorsDataBuilder sensorsDataBuilder = new SensorsDataHelper.SensorsDataBuilder()
                .withElementContent(elementContent);
        if (!TextUtils.isEmpty(trackData.position)) {
            sensorsDataBuilder.withParam("position", trackData.position);
        }
        if (!TextUtils.isEmpty(trackData.type)) {
            sensorsDataBuilder.withParam("type", trackData.type);
        }
        if (!TextUtils.isEmpty(trackData.columnName)) {
            sensorsDataBuilder.withParam("column_name", trackData.columnName);
        }
        sensorsDataBuilder.track();
    }

    public final void trackShareEvent(String shareSource, String shareChannel) {
        // Sends "activity_share" with the share source and one of the channel names
        // "friendCircle", "weibo" or "wechatFriends".
        SensorsBaseEvent.onEvent("activity_share",
                "source", shareSource,
                "type", shareChannel);
    }

    public static String getSourcePage() {
        return sourcePage;
    }

    /**
     * This and the lifecycle overrides below call through to the base class first, then report the
     * change to Sensors Data's fragment tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
      FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
      FragmentTrackHelper.trackFragmentPause(this);
        }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
      FragmentTrackHelper.trackFragmentResume(this);
        }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
