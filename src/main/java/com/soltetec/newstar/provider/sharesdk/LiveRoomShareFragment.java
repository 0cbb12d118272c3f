/*
 * Shows a right-hand, full-height share dialog for a Share object and sends that content to WeChat
 * chat, WeChat Moments or Weibo through ShareSDK helpers. showFragment passes the Share in as a
 * parcelable argument, and onViewCreated reads it back. Click handlers bound by ButterKnife check
 * the target app, ask for storage permission, and then call shareWechat, shareWechatMoments or
 * shareGeneric. Each of these picks image-file, web-page or text content. When a screenshot path
 * is available, the image is first merged with a bundled QR code off the UI thread, and the saved
 * path is written into share.imagePath before sharing. Static flags set by the show methods carry
 * the custom-content and short-video options into these calls and the shared listener, so they
 * apply to whichever instance runs next.
 */
package com.soltetec.newstar.provider.sharesdk;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.support.utils.WechatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;

import common.ShareSuccessEvent;

import app.dialog5.LoadingDialog;

import app.ext.ColorUtils;

import app.util2.ImageCapture;
import app.util2.PermissionChecker;
import app.util2.ShareHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import permission.PermissionHelper;

import app.share.ShareAppCheckKt;

import sharing.ShareFileHelper;
import sharing.ShareListener;

import subscriber.ApiSubscriber;

import app.util.ToastUtil;

import kotlin.Unit;

public class LiveRoomShareFragment extends DialogFragment {
    // Set for shares with custom content; cleared after a successful share.
    public static boolean customContent;
    // Image URL used for the Weibo share with custom content.
    public static String customImageUrl;
    // Short video shares fall back to a default text when the title is empty.
    public static boolean shortVideoShare;
    // Image URL used for the WeChat shares with custom content.
    public static String wechatImageUrl;
    /**
     * Optional source of a screenshot path. When it returns a non-empty path, the Moments and
     * Weibo buttons build a QR-code image instead of sharing the page.
     */
    public ImagePathProvider imagePathProvider;
    /**
     * Created lazily by showLoading and reused after that. It stays null until the first loading
     * state.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read from the fragment arguments in onViewCreated. The share methods also write into it
     * (imagePath, title, content, imageUrl), so those changes persist for later taps in the same
     * dialog.
     */
    public Share share;
    /**
     * One listener serves every share call in the class. Cancel and error only defer to the
     * ShareListener base class.
     */
    public ShareListener shareListener = new ShareListener() {
        @Override
        public void onCancel(Platform platform, int action) {
            super.onCancel(platform, action);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            // Shows a fixed success toast. For a custom-content show it then posts one
            // ShareSuccessEvent and clears the flag, so a later share from the same show posts no
            // second event.
            ToastUtil.showToast("\u5206\u4eab\u6210\u529f");
            if (LiveRoomShareFragment.isCustomContent()) {
                EventBus.getDefault().post(new ShareSuccessEvent());
                LiveRoomShareFragment.setCustomContent(false);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            super.onError(platform, action, throwable);
        }
    };

    /**
     * Set through showFragment or setImagePathProvider. getImagePath is called twice per tap: once
     * to test the path and once to copy it.
     */
    public interface ImagePathProvider {
        String getImagePath();
    }

    /**
     * Does nothing if the loading dialog was never created.
     */
    public final void hideLoading() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static boolean isCustomContent() {
        return customContent;
    }

    /**
     * Decodes the bundled QR code asset, and try-with-resources closes the stream. A read failure
     * returns null, which is passed on to the merge step as the QR bitmap.
     */
    public final Bitmap loadQrCodeBitmap() {
        AssetManager assets = getContext().getAssets();
        try (InputStream input = assets.open("ic_qrcode_ggt_picture_screenshotshare.webp")) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loading was shown before the permission request, so a denial must hide it here or the
     * spinner would stay on screen.
     */
    private void onPermissionResult(Bitmap bitmap, Bitmap qrCodeBitmap, ShareChannel shareChannel, Boolean granted) {
        if (granted.booleanValue()) {
            saveAndShare(bitmap, qrCodeBitmap, shareChannel);
        } else {
            hideLoading();
        }
    }

    // The share image is composed only once storage permission is granted.
    public final void requestStoragePermission(final Bitmap bitmap, final Bitmap qrCodeBitmap, final ShareChannel shareChannel) {
        PermissionHelper.with(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> onPermissionResult(bitmap, qrCodeBitmap, shareChannel, granted));
    }

    /**
     * Merges bitmap with qrCodeBitmap and saves the result asynchronously; onNext receives the
     * saved path. For example, on the onSinaShare channel it stores the path and hides loading.
     * shareGeneric then sees a non-empty imagePath and shares that image file to Weibo before the
     * dialog closes.
     */
    public final void saveAndShare(Bitmap bitmap, Bitmap qrCodeBitmap, final ShareChannel shareChannel) {
        ImageCapture.mergeAndSaveAsync(getContext(), bitmap, qrCodeBitmap).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onNext(String imagePath) {
                LiveRoomShareFragment.getShareOf(LiveRoomShareFragment.this).imagePath = imagePath;
                LiveRoomShareFragment.invokeHideLoading(LiveRoomShareFragment.this);
                ShareChannel channel = shareChannel;
                // The createShareImageWithCommonCode channel matches neither branch. The path is
                // stored and the dialog stays open, so a later button tap shares the saved image.
                if (channel == ShareChannel.onWechatFriendsShare) {
                    LiveRoomShareFragment.invokeShareWechatMoments(LiveRoomShareFragment.this);
                    LiveRoomShareFragment.this.dismiss();
                } else if (channel == ShareChannel.onSinaShare) {
                    LiveRoomShareFragment.invokeShareGeneric(LiveRoomShareFragment.this);
                    LiveRoomShareFragment.this.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                LiveRoomShareFragment.invokeHideLoading(LiveRoomShareFragment.this);
                // On failure the dialog closes, except for the QR-code build started from
                // onViewCreated. In that case the dialog stays open so the user can still pick a
                // channel.
                if (shareChannel != ShareChannel.createShareImageWithCommonCode) {
                    LiveRoomShareFragment.this.dismiss();
                }
            }
        });
    }

    public static void setCustomContent(boolean value) {
        customContent = value;
    }

    /**
     * Returns null instead of a dialog when showFragment declines to show one.
     */
    public static DialogFragment showShortVideo(FragmentManager fragmentManager, Share share) {
        return showWithFlags(fragmentManager, share, false, true);
    }

    public static void showSimple(FragmentManager fragmentManager, Share share, boolean custom) {
        showWithFlags(fragmentManager, share, custom, false);
    }

    /**
     * The two image URLs are stored before showWithFlags runs. The share methods reset them to an
     * empty string after use.
     */
    public static void showWithCustomContent(FragmentManager fragmentManager, Share share, String wechatImage, String customImage) {
        wechatImageUrl = wechatImage;
        customImageUrl = customImage;
        showWithFlags(fragmentManager, share, true, false);
    }

    /**
     * Checks three cases in order. A title-and-URL-only share goes to ShareHelper.showShare, and a
     * saved image path is shared to Weibo as an image file. Otherwise the text, image URL and link
     * go to showWeiboShare.
     */
    public final void shareGeneric() {
        if (this.share.isOnlyTitleAndUrl) {
            new ShareHelper().showShare(getActivity(), this.share.title, this.share.url, this.shareListener);
        } else if (!TextUtils.isEmpty(this.share.imagePath)) {
            ShareFileHelper.shareImage(SinaWeibo.NAME, getActivity(), this.share.imagePath, this.shareListener);
        } else {
            Share share = this.share;
            String title = share.title;
            // For example, a short-video share with an empty title gets the short_video_share_str
            // text as its content. If the title is set, the content becomes that title.
            if (shortVideoShare) {
                if (TextUtils.isEmpty(title)) {
                    title = ColorUtils.getString(requireContext(), R.string.short_video_share_str);
                }
                share.content = title;
            }
            // Custom content overrides both the text (with the title) and the image URL. It runs
            // after the short-video step, so it wins when both flags are set.
            if (customContent && !TextUtils.isEmpty(customImageUrl)) {
                Share customShare = this.share;
                customShare.content = customShare.title;
                customShare.imageUrl = customImageUrl;
            }
            new ShareHelper().showWeiboShare(getActivity(), this.share.content, this.share.imageUrl, this.share.url, this.shareListener);
            // Reset only on this last branch, so a custom image URL survives a title-only or
            // image-file share.
            customImageUrl = "";
        }
    }

    /**
     * Mini-program shares take their own route. Otherwise a saved image path takes priority over
     * the web-page share, which sends the title, content, image URL and link.
     */
    public final void shareWechat() {
        if (this.share.isMiniProgrameShare()) {
            // Without WeChat installed, the dialog just closes and nothing is shared.
            if (!ShareAppCheckKt.isWechatInstalled(requireContext())) {
                dismiss();
                return;
            } else {
                WechatHelper.shareWithStoragePermission(getContext(), this.share);
                return;
            }
        }
        if (!TextUtils.isEmpty(this.share.imagePath)) {
            ShareFileHelper.shareImage(Wechat.NAME, getActivity(), this.share.imagePath, this.shareListener);
            return;
        }
        // An empty title on a short-video share is replaced by the short_video_share_wechat_str
        // text, which is written back into share.
        if (shortVideoShare) {
            Share share = this.share;
            String title = share.title;
            if (TextUtils.isEmpty(title)) {
                title = ColorUtils.getString(requireContext(), R.string.short_video_share_wechat_str);
            }
            share.title = title;
        }
        // The custom WeChat image replaces share.imageUrl and is then reset to an empty string. It
        // is therefore used by at most one WeChat or Moments share.
        if (customContent && !TextUtils.isEmpty(wechatImageUrl)) {
            this.share.imageUrl = wechatImageUrl;
        }
        ShareFileHelper.shareWebPage(Wechat.NAME, getActivity(), this.share.title, this.share.content, this.share.imageUrl, this.share.url, this.shareListener);
        wechatImageUrl = "";
    }

    /**
     * Follows the same order as shareWechat but has no mini-program case. Its short-video fallback
     * uses short_video_share_str instead of the WeChat-specific text.
     */
    public final void shareWechatMoments() {
        if (!TextUtils.isEmpty(this.share.imagePath)) {
            ShareFileHelper.shareImage(WechatMoments.NAME, getActivity(), this.share.imagePath, this.shareListener);
            return;
        }
        if (shortVideoShare) {
            Share share = this.share;
            String title = share.title;
            if (TextUtils.isEmpty(title)) {
                title = ColorUtils.getString(requireContext(), R.string.short_video_share_str);
            }
            share.title = title;
        }
        if (customContent && !TextUtils.isEmpty(wechatImageUrl)) {
            this.share.imageUrl = wechatImageUrl;
        }
        ShareFileHelper.shareWebPage(WechatMoments.NAME, getActivity(), this.share.title, this.share.content, this.share.imageUrl, this.share.url, this.shareListener);
        wechatImageUrl = "";
    }

    /**
     * These Unit-returning callbacks are handed to requestStorageOrShowDialog. Each returns null
     * and closes the dialog right after starting the share.
     */
    private Unit shareGenericThenDismiss() {
        shareGeneric();
        dismiss();
        return null;
    }

    private Unit shareMomentsThenDismiss() {
        shareWechatMoments();
        dismiss();
        return null;
    }

    @OnClick(R.id.tv_sina)
    public void onSinaShare(View view) {
        // The tap is tracked before the install check, so it is counted even when Weibo is missing
        // and the dialog only closes.
        trackShareEvent(this.share.source, "weibo");
        if (!ShareAppCheckKt.isWeiboInstalled(requireContext())) {
            dismiss();
            return;
        }
        ImagePathProvider imagePathProvider = this.imagePathProvider;
        // With a screenshot path, the file is decoded, and after permission it is merged with the
        // QR code; saveAndShare then calls shareGeneric. Without one, sharing starts once
        // PermissionChecker's storage check passes.
        if (imagePathProvider != null && !TextUtils.isEmpty(imagePathProvider.getImagePath())) {
            this.share.imagePath = this.imagePathProvider.getImagePath();
            showLoading();
            requestStoragePermission(BitmapFactory.decodeFile(this.share.imagePath), loadQrCodeBitmap(), ShareChannel.onSinaShare);
        } else {
            PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
            FragmentActivity activity = getActivity();
            permissionChecker.requestStorageOrShowDialog(activity, () -> shareGenericThenDismiss());
        }
    }

    /**
     * Unlike the Moments and Weibo handlers, the WeChat tap is tracked only here, inside the
     * permission callback. The screenshot path is shared as it is, without the QR-code merge.
     */
    private Unit shareWechatThenDismiss() {
        trackShareEvent(this.share.source, "wechatFriends");
        ImagePathProvider imagePathProvider = this.imagePathProvider;
        if (imagePathProvider != null && !TextUtils.isEmpty(imagePathProvider.getImagePath())) {
            this.share.imagePath = this.imagePathProvider.getImagePath();
        }
        shareWechat();
        dismiss();
        return null;
    }

    /**
     * Decodes share.imagePath and runs the merge on the createShareImageWithCommonCode channel.
     * The result therefore only replaces imagePath and shares nothing yet.
     */
    public final void shareWithQrCode() {
        showLoading();
        requestStoragePermission(BitmapFactory.decodeFile(this.share.imagePath), loadQrCodeBitmap(), ShareChannel.createShareImageWithCommonCode);
    }

    public final void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getActivity());
        }
        this.loadingDialog.show();
    }

    /**
     * Sends one analytics event named activity_share, with the Share's source and a channel label
     * such as weibo.
     */
    public final void trackShareEvent(String source, String type) {
        SensorsBaseEvent.onEvent("activity_share", "source", source, "type", type);
    }

    /**
     * These static accessors are used by the anonymous subscriber in saveAndShare.
     */
    public static Share getShareOf(LiveRoomShareFragment liveRoomShareFragment) {
        return liveRoomShareFragment.share;
    }

    public static void invokeHideLoading(LiveRoomShareFragment liveRoomShareFragment) {
        liveRoomShareFragment.hideLoading();
    }

    public static void invokeShareGeneric(LiveRoomShareFragment liveRoomShareFragment) {
        liveRoomShareFragment.shareGeneric();
    }

    public static void invokeShareWechatMoments(LiveRoomShareFragment liveRoomShareFragment) {
        liveRoomShareFragment.shareWechatMoments();
    }

    /**
     * The static flags are written before showFragment checks for an existing dialog. They change
     * even when null is returned and no dialog is shown.
     */
    public static DialogFragment showWithFlags(FragmentManager fragmentManager, Share share, boolean custom, boolean shortVideo) {
        customContent = custom;
        shortVideoShare = shortVideo;
        return showFragment(fragmentManager, share, null);
    }

    @Override // androidx.fragment.app.DialogFragment
    public int getTheme() {
        return R.style.ShareDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_live_room_share, viewGroup, false);
        // The window gets wrapped width, full height, fullscreen flags and a slide animation
        // style. onStart sets the size again and pins the dialog to the right edge.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getAttributes().windowAnimations = R.style.LiveRoomShareDialogAnimation;
        }
        // Binding creates LiveRoomShareFragment_ViewBinding, which routes the three button taps to
        // the handlers in this class.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These lifecycle overrides report to the analytics helper after the framework call.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.RIGHT);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Depends on showFragment having stored the Share under the "share" key.
        Share share = (Share) getArguments().getParcelable("share");
        this.share = share;
        // With the download-code flag set, the QR-code image is built right away, before any
        // button is tapped.
        if (share.imageWithDowloadCode) {
            shareWithQrCode();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @OnClick(R.id.tv_wechat)
    public void onWechatShare(View view) {
        // No tracking or screenshot check happens before the permission step. Both run later, in
        // shareWechatThenDismiss.
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), () -> shareWechatThenDismiss());
    }

    @OnClick(R.id.tv_wechat_friend)
    public void onWechatFriendsShare(View view) {
        trackShareEvent(this.share.source, "friendCircle");
        ImagePathProvider imagePathProvider = this.imagePathProvider;
        if (imagePathProvider != null && !TextUtils.isEmpty(imagePathProvider.getImagePath())) {
            this.share.imagePath = this.imagePathProvider.getImagePath();
            showLoading();
            requestStoragePermission(BitmapFactory.decodeFile(this.share.imagePath), loadQrCodeBitmap(), ShareChannel.onWechatFriendsShare);
        } else {
            PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
            FragmentActivity activity = getActivity();
            permissionChecker.requestStorageOrShowDialog(activity, () -> shareMomentsThenDismiss());
        }
    }

    /**
     * Returns null without showing anything when fragmentManager or share is null, or when a
     * fragment tagged with this class's simple name is already added. This keeps one share dialog
     * at a time per manager.
     */
    public static DialogFragment showFragment(FragmentManager fragmentManager, Share share, ImagePathProvider imagePathProvider) {
        if (fragmentManager == null || share == null || ((LiveRoomShareFragment) fragmentManager.findFragmentByTag(LiveRoomShareFragment.class.getSimpleName())) != null) {
            return null;
        }
        LiveRoomShareFragment liveRoomShareFragment = new LiveRoomShareFragment();
        // Set before show so that the provider is present when the buttons are tapped.
        liveRoomShareFragment.setImagePathProvider(imagePathProvider);
        Bundle bundle = new Bundle();
        bundle.putParcelable("share", share);
        liveRoomShareFragment.setArguments(bundle);
        liveRoomShareFragment.show(fragmentManager, LiveRoomShareFragment.class.getSimpleName());
        return liveRoomShareFragment;
    }

    public void setImagePathProvider(ImagePathProvider imagePathProvider) {
        this.imagePathProvider = imagePathProvider;
    }
}
