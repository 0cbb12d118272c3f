/*
 * Starts a one-tap authorization request and, when it succeeds, opens OauthActivity with the
 * result and UI settings. Two entry points check their inputs and report errors straight to the
 * listener: one uses a fresh request, and the other uses a cached pre-initialization result looked
 * up by a 20-character key. dispatchHandler sends result code 0 to performData, which stores the
 * listener and launches the page. Other outcomes go directly back to the caller. The page later
 * reports through setOauthResult, which uses the stored listener once and then clears it.
 * stopEnterTheActivity suppresses only the next launch.
 */
package com.sdk.mobile.manager;

import android.content.Context;
import android.content.Intent;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.base.framework.config.BaseConfig;
import com.sdk.base.framework.utils.cache.CacheUtil;
import com.sdk.base.framework.utils.string.StringUtil;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.oauth.AuthPageController;
import com.sdk.mobile.oauth.OauthRequestHandler;
import com.sdk.mobile.ui.OauthActivity;

public class UiOauthManager extends SDKManager {

    private static final String TAG = "UiOauthManager";

    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see only a
     * fully built instance.
     */
    private static volatile UiOauthManager manager;

    //是否进入授权页
    private boolean isEnterTheActivity = true;
    //接口回调
    private UiOauthListener oauthListener;
    //是否开启debug
    private static Boolean isDebug = BaseConfig.isDebug;

    /**
     * Taken from the first getInstance call only; later calls with another context reuse this one.
     */
    private Context mContext;


    private UiOauthManager(Context context) {
        this.mContext = context;
    }

    //创建请求处理器，请求成功时进入授权页
    private OauthRequestHandler dispatchHandler(
            final UiConfig uiConfig, final UiOauthListener listener) {
        // A new handler is built for each request, and its callback closes over this call's config
        // and listener.
        return new OauthRequestHandler<Object>(mContext,
                uiConfig.getTimeout(), new CallBack<Object>() {
            @Override
            public void onSuccess(int resultCode,
                                  String msg, int requestCode, Object data, String seq) {
                OauthResultMode resultMode =
                        new OauthResultMode(resultCode, msg, requestCode, data, seq);
                // Only code 0 opens the authorization page; any other success code goes back with
                // a null page controller.
                if (resultCode == 0) {
                    performData(mContext, uiConfig, resultMode, listener);
                } else {
                    listener.onSuccess(resultMode, null);
                }
            }

            @Override
            public void onFailed(int resultCode, int requestCode, String msg) {
                listener.onFailed(new OauthResultMode(resultCode, msg, requestCode), null);
            }

        });
    }


    /**
     * Gets the singleton UiOauthManager.
     *
     * @param context the context
     * @return the instance
     */
    public static UiOauthManager getInstance(Context context) {
        // The first check skips locking once the instance exists, and the second stops two threads
        // that passed the first check from both creating one.
        if (manager == null) {
            synchronized (UiOauthManager.class) {
                if (manager == null) {
                    manager = new UiOauthManager(context);
                }
            }
        }
        return manager;
    }


    /**
     * 进入授权页面
     */
    private void performData(Context context, UiConfig uiConfig,
                             OauthResultMode resultMode, UiOauthListener oauthListener) {
        // Stored even when no activity is started, so a later setOauthResult still reaches it; an
        // earlier listener that never got a result is replaced.
        this.oauthListener = oauthListener;
        if (isEnterTheActivity) {
            Intent intent = new Intent(context, OauthActivity.class);
            intent.putExtra("resultMode", resultMode);
            intent.putExtra("uiConfig", uiConfig);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Reset after every success, so stopEnterTheActivity affects just one launch.
        isEnterTheActivity = true;
    }

    /**
     * 通过触发接口获得code
     *
     * @param uiConfig UI配置类
     * @param listener 回调监听类
     */
    public void openOauthActivityForCode(UiConfig uiConfig, UiOauthListener listener) {

        //uiConfig合法性校验
        if (uiConfig == null) {
            // The listener is called without a null check, so callers must always pass one.
            listener.onFailed(new OauthResultMode(1,
                    "UiConfig \u4e0d\u80fd\u4e3a\u7a7a!", 100002), null);
            return;
        }
        // A timeout of 0 or below is rejected before any handler is created.
        if (uiConfig.getTimeout() <= 0) {
            listener.onFailed(new OauthResultMode(1,
                    "\u8d85\u65f6\u65f6\u95f4\u4e0d\u5408\u6cd5!", 100002), null);
            return;
        }

        // No pre-initialization data is passed, and the request flag comes from the config.
        dispatchHandler(uiConfig, listener).request(null, uiConfig.getRequestFlag());

    }

    /**
     * 通过预初始化的结果，进行预授权取号
     *
     * @param result   预初始化的结果
     * @param uiConfig UI配置类
     * @param listener 回调监听类
     */
    public void preOpenOauthActivityForCode(final String result, UiConfig uiConfig, final UiOauthListener listener) {
        // The result is a cache key and must be exactly 20 characters; 19 or 21 fail here.
        if (StringUtil.isEmpty(result) || result.length() != 20) {
            listener.onFailed(new OauthResultMode(1,
                    "\u521d\u59cb\u5316\u7684\u7ed3\u679c\u4fe1\u606f\u9519\u8bef!", 100002), null);
            return;
        }
        // An empty lookup means nothing was cached under this key.
        final String initResult = CacheUtil.getString(mContext, result);
        if (StringUtil.isEmpty(initResult)) {
            listener.onFailed(new OauthResultMode(1,
                    "\u521d\u59cb\u5316\u7684\u7ed3\u679c\u4e3a\u7a7a!", 100002), null);
            return;
        }

        if (uiConfig == null) {
            listener.onFailed(new OauthResultMode(1,
                    "UiConfig \u4e0d\u80fd\u4e3a\u7a7a!", 100002), null);
            return;
        }

        // Checks run in order (key format, cache, config, expiry, timeout), and the first failure
        // ends the call.
        if (InitResultManager.getInstance(mContext).getRemainingValidTime(result) <= 0L) {
            listener.onFailed(new OauthResultMode(1,
                    "\u521d\u59cb\u5316\u7ed3\u679c\u5df2\u8fc7\u671f\uff01", 100002), null);
            return;
        }

        if (uiConfig.getTimeout() <= 0) {
            listener.onFailed(new OauthResultMode(1,
                    "\u8d85\u65f6\u65f6\u95f4\u4e0d\u5408\u6cd5!", 100002), null);
            return;
        }
        //使用预初始化结果发起请求
        dispatchHandler(uiConfig, listener).request(initResult, false);
    }


    /**
     * 回调授权页的结果
     *
     * @param activity The activity of OauthActivity
     */
    public void setOauthResult(OauthResultMode resultMode, OauthActivity activity) {
        // Without a stored listener, or on a repeat call after it was cleared, nothing is
        // reported.
        if (oauthListener != null) {
            AuthPageController authPageController = new AuthPageController(activity);

            // A non-null seq alone decides between success and failure; the result code is not
            // checked.
            if (resultMode.getSeq() != null) {
                oauthListener.onSuccess(resultMode, authPageController);
            } else {
                oauthListener.onFailed(resultMode, authPageController);
            }
            oauthListener = null;
        }
    }

    /**
     * 下次不进入授权页面
     */
    public void stopEnterTheActivity() {
        // Has no effect on a request whose page already opened.
        isEnterTheActivity = false;
    }
}
