/*
 * Handles JavaScript bridge calls from a WebViewFragment, one instance per YtxEventType, so every
 * call is routed by that fixed type, not by its payload. ACTION payloads are parsed into
 * ActionInfo and dispatched, NAVIGATE payloads become a NavigationTarget, and SHARE payloads are
 * parsed as ShareData and sent to the share helpers from a storage-permission callback. DESTROY
 * finishes the activity and WECHAT launches another installed app. After each call, a fragment
 * that implements BridgeListener is told which type ran.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nortevio.jsbridge.JsBridge;
import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.jsbridge.WebViewJavascriptBridge;
import com.nortevio.silver.R;
import com.nortevio.support.core.utils.BitmapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetec.newstar.module.webview.YtxEventType;
import com.soltetec.newstar.module.webview.JsActionCode;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import com.soltetec.newstar.module.webview.WebViewFragment;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.ShareData;
import com.soltetec.newstar.provider.sharesdk.data.ClickShareEvent;
import com.soltetec.newstar.provider.sharesdk.data.ClickShareGameEvent;
import com.soltetec.newstar.support.utils.WechatHelper;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.js.MiniProgramInfo;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;

import competition.share.CompetitionShareKt;

import app.simulate.share.ShareUtilsKt;
import app.user.UserHelper;
import app.util.ToastUtil;
import app.util2.PermissionChecker;
import app.util2.ShareHelper;

import sharing.ShareFileHelper;
import sharing.ShareListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.format.NumberFormatUtil;

import kotlin.Unit;

/**
 * @desc js bridge generic handler
 */
public class WebViewJsBridgeHandler implements JsBridge.BridgeHandler {

    private WebViewFragment fragment;
    /**
     * Fixed at construction; handler switches on it for every call, whatever data arrives.
     */
    private YtxEventType bridgeAction;
    /**
     * Set only when the fragment implements BridgeListener; otherwise it stays null and no
     * notification is sent.
     */
    private BridgeListener listener;


    public WebViewJsBridgeHandler(WebViewFragment webViewFragment, JsBridgeWebView webView, YtxEventType bridgeAction) {
        this.fragment = webViewFragment;
        this.bridgeAction = bridgeAction;
        if (webViewFragment instanceof BridgeListener) {
            this.listener = (BridgeListener) webViewFragment;
        }

    }

    @Override
    public void handler(String data, WebViewJavascriptBridge.JavaScriptCallback callback) {
        switch (bridgeAction) {
            case ACTION:
                handleActionJs(data, callback);
                break;
            case NAVIGATE:
                handleNavigate(data, callback);
                break;
            case SHARE:
                // handleShare runs from the callback handed to PermissionChecker, not directly
                // here.
                PermissionChecker.INSTANCE.requestStorageOrShowDialog(fragment.getActivity(), () -> {
                    return runShare(data);
                });
                break;
            case DESTROY:
                finishPage();
                break;
            case WECHAT:
                openWechat();
                break;
            case ANALYTICS:
                handleAnalytics(data);
            default:
                break;
        }
        // Runs right after the switch, so for SHARE the listener may hear of the action before the
        // share callback has run.
        if (listener != null) listener.onAction(bridgeAction);

    }

    /**
     * Returns Unit because the permission callback is a Kotlin function type; null is passed back
     * as its value.
     */
    private Unit runShare(String data){
        handleShare(data);

        return null;
    }

    private void handleAnalytics(String data) {
        //埋点，待处理
    }

    private void handleActionJs(String data, WebViewJavascriptBridge.JavaScriptCallback callback) {
        // A detached fragment has no activity, so the call is dropped before parsing.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ActionInfo info = ActionInfo.parse(data);
        // Both fragment-specific steps run before the generic dispatch, and each acts only on its
        // own action code.
        handleMiniProgram(info);
        handleMessageCenter(info);

        WebViewActionHandler.dispatchAction(info, activity, fragment);

    }



    private void handleMessageCenter(ActionInfo info) {
        if (info.actionType == JsActionCode.MessageCenter) {
            // The tab index passed is the numeric code of MessageCenter itself.
            fragment.setTabPosition(JsActionCode.MessageCenter.getCode());
        }
    }

    private void handleMiniProgram(ActionInfo info) {
        if (info.actionType == JsActionCode.GoMiniProgram) {

            // info.data is turned back into a string and parsed by Gson; a null data object or
            // malformed JSON throws inside the try and leaves the display mode unchanged.
            JSONObject data = info.data;
            MiniProgramInfo miniProgramInfo = null;
            Gson gson = new Gson();
            try {
                miniProgramInfo =
                        gson.fromJson(data.toString(), new TypeToken<MiniProgramInfo>() {
                        }.getType());
            } catch (Exception e) {
                return;
            }

            fragment.setDisplayMode(miniProgramInfo.type);
        }
    }

    private void handleNavigate(String data, WebViewJavascriptBridge.JavaScriptCallback callback) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            NavigationTarget navigationTarget = NavigationTarget.fromJson(data);
            Navigator.navigate(navigationTarget, activity);
        }
    }

    private void openWechat() {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // getLaunchIntentForPackage returns null when no app with this package is installed, which
        // leads to the install hint instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtil.showToast(context.getResources().getString(R.string.install_wechat_hint));
        } else {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task rather than on this activity's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().startActivity(intent);
        }

    }

    private void finishPage() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * One listener shared by every share call: it shows a toast on completion and, after the base
     * onError, on error.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            super.onError(platform, action, throwable);
            ToastUtil.showToast("分享失败");
        }
    };

    private void handleShare(String data) {

        ShareData shareData = null;
        Share share = null;
        // An empty payload, a parse failure or a missing data object all end below with no share
        // and no message.
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                shareData = gson.fromJson(data,
                        new TypeToken<ShareData>() {
                        }.getType());
                share = shareData.data;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (share == null) {
            return;
        }

        String platform = Share.getPlatByType(shareData.type);
        final Share.From from = Share.From.getFrom(share.comeFrom);
        // Empty content falls back to the title before any branch uses it.
        if (TextUtils.isEmpty(share.content)) {
            share.content = share.title;
        }

        switch (from) {
            case REALTIME_NEWS:
                RecommendInfo info = new RecommendInfo();
                info.content = share.title;
                info.showTime = share.time;
                // In the news branch a mini-program platform is shared as Wechat.NAME instead.
                String pla = "share_mini_program".equals(platform) ? Wechat.NAME : platform;
                new ShareHelper().shareNewsToPlatform(info, fragment, share, pla);
                break;
            case ALL_SHARE:
                new ShareHelper().shareWebView(fragment, fragment.webView, "智能看盘");
                break;
            case STOCK_COMPETITION:

                if (fragment.getActivity() == null) return;
                try {
                    EventBus.getDefault().post(new ClickShareGameEvent());
                    SensorsBaseEvent.onEvent("proceed_fulfil_task", "type", "分享");
                    if (share.type == 1) {
                        // A null profit counts as 0, and 0 sets the isBrokenNet flag passed to the
                        // formatter; a profit of 12.5 gives income 12.5 and false. Any exception
                        // in this branch, including one from new BigDecimal(share.assent), is
                        // printed and the card is not shown.
                        double roi = share.profit == null ? 0 : share.profit;
                        boolean isBrokenNet = roi == 0;
                        double income = roi;
                        CompetitionShareKt.showStartShareCard(fragment.getActivity(),
                                UserHelper.getInstance().getUser().nickname,
                                share.tag,
                                share.rank,
                                ShareUtilsKt.formatPrice(new BigDecimal(share.assent)),
                                NumberFormatUtil.format(income, isBrokenNet, 2),
                                share.weekName);
                    } else {
                        CompetitionShareKt.showShareCard(fragment.getActivity(), share.weekName);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case IMAGE:
                new ShareHelper().shareImageUrl(fragment, share);
                break;
            default:
                // Only this fallback branch posts ClickShareEvent and records trackShare.
                if ("ytkd".equals(shareData.data.comeFrom)) {
                    EventBus.getDefault().post(new ClickShareEvent());
                }
                // Wechat.NAME shares title and content, while the last branch passes the title as
                // both title and text.
                if (platform.equals(Wechat.NAME)) {
                    ShareFileHelper.share(platform, fragment.getActivity(), share.title, share.content, share.imageUrl, share.url, shareListener);
                } else if (platform.equals("share_mini_program")) {
                    shareScreenshot(share);
                } else if (SinaWeibo.NAME.equals(platform)) {
                    shareByOneKey(platform, share, shareListener, fragment.getActivity());
                } else {
                    ShareFileHelper.share(platform, fragment.getActivity(), share.title, share.title, share.imageUrl, share.url, shareListener);
                }
                trackShare(platform, from);
                break;
        }

    }

    private void shareByOneKey(String platform, Share share, ShareListener shareListener, Context context) {
        OnekeyShare onekeyShare = new OnekeyShare();
        // Title and URL are joined with no separator into one text.
        onekeyShare.setText(share.title + share.url);
        if (TextUtils.isEmpty(share.imageUrl)) {
            onekeyShare.setImagePath(ShareFileHelper.getDefaultImagePath(context));
        } else {
            onekeyShare.setImageUrl(share.imageUrl);
        }
        onekeyShare.setCallback(shareListener);
        onekeyShare.setPlatform(platform);
        onekeyShare.show(context);
    }

    private void shareScreenshot(Share shareData) {
        // RGB_565 uses 2 bytes per pixel with no alpha, so a 1080 by 1920 web view needs 1080 ×
        // 1920 × 2 = 4,147,200 bytes. The bitmap takes the web view's size, but the fragment's
        // whole root view is drawn into it.
        Bitmap bmp = Bitmap.createBitmap(fragment.getWebView().getWidth(), fragment.getWebView().getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        fragment.getView().draw(canvas);
        File file = null;
        try {
            file = BitmapUtils.saveBitmap(fragment.getActivity(), bmp, "h5_detail_screen_shot");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If saving fails, imagePath keeps its earlier value and the share still goes ahead, with
        // the URL as path.
        if (file != null)
            shareData.imagePath = file.getAbsolutePath();
        shareData.path = shareData.url;
        WechatHelper.shareWithStoragePermission(fragment.getActivity(), shareData);
    }

    private void trackShare(String platform, Share.From from) {
        // Only shares from SHARE_SIMULATION_COMPETITION are tracked; a platform other than the
        // three known names is logged with an empty type.
        if (Share.From.SHARE_SIMULATION_COMPETITION.equals(from)) {
            SensorsBaseEvent.onEvent("activity_share", "source", "invite_friends",
                    "type", (platform.equals(Wechat.NAME) ? "wechatFriends" :
                            platform.equals(WechatMoments.NAME) ? "friendCircle" :
                                    platform.equals(SinaWeibo.NAME) ? "weibo" : ""));
        }
    }


    /**
     * Implemented by a fragment that wants to learn, after each bridge call, which YtxEventType
     * was handled.
     */
    public interface BridgeListener {
        void onAction(YtxEventType action);

    }
}
