package com.lorneza.trade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.routerService.AppFreeLoginRouterService;

/**
 * Pages outside the trade module that trade screens open: the app login, the trade home, stock
 * detail, search, share, image pick and preview. The app installs a {@link Host} that knows its
 * screens (setHost). Without one, the login goes through the app's login service, share, image
 * pick and preview use the system pickers and viewers, and the other pages are not opened.
 */
public final class LoginNavigator {

    /** The screens of the app, as the host app opens them. */
    public interface Host {
        void openLogin(Context context, boolean forTrade);

        void openTradeHome(Context context);

        void openStockDetail(Context context, Stock stock);

        void openSearch(Context context, boolean forTrade);
    }

    private static final String SOURCE = "trade";
    private static final String LOGIN_SERVICE = "/appModule/service/appFreeLoginService";

    private static volatile Host host;

    private LoginNavigator() {
    }

    public static void setHost(Host newHost) {
        host = newHost;
    }

    // ---------------------------------------------------------------- app login

    public static void startLogin(Context context) {
        openLogin(context, false);
    }

    public static void toLogin(Context context) {
        openLogin(context, false);
    }

    public static void navigateToLogin(Context context) {
        openLogin(context, false);
    }

    public static void openLogin(Context context, boolean forTrade) {
        if (context == null) {
            return;
        }
        Host current = host;
        if (current != null) {
            current.openLogin(context, forTrade);
            return;
        }
        Object service = ARouter.getInstance().build(LOGIN_SERVICE).navigation();
        if (service instanceof AppFreeLoginRouterService) {
            ((AppFreeLoginRouterService) service).openLogin(context, SOURCE);
        }
    }

    // ---------------------------------------------------------------- trade login / home

    public static void toTradeLogin(Context context) {
        openTradeHome(context);
    }

    public static void startTradeLogin(Context context) {
        openTradeHome(context);
    }

    /** The trade home shows the trade login when no trade account is signed in. */
    public static void openTradeHome(Context context) {
        Host current = host;
        if (context != null && current != null) {
            current.openTradeHome(context);
        }
    }

    // ---------------------------------------------------------------- stock detail / search

    public static void openStockDetail(Context context, Stock stock) {
        Host current = host;
        if (context != null && stock != null && current != null) {
            current.openStockDetail(context, stock);
        }
    }

    public static void startStockDetail(Context context, Stock stock) {
        openStockDetail(context, stock);
    }

    public static void toStockDetail(Context context, Stock stock) {
        openStockDetail(context, stock);
    }

    public static void toSearch(Context context, boolean forTrade) {
        Host current = host;
        if (context != null && current != null) {
            current.openSearch(context, forTrade);
        }
    }

    // ---------------------------------------------------------------- share / images

    /** Shares the page as text (title, content and link) through the system chooser. */
    public static void showShareDialog(Context context, String title, String content, String url, String imageUrl) {
        if (context == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        start(context, Intent.createChooser(send, title));
    }

    /** Lets the user pick an image; the result comes to the fragment under requestCode. */
    public static void pickImage(Fragment fragment, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(pick, requestCode);
        } catch (ActivityNotFoundException e) {
            // no picker on the device: nothing is chosen
        }
    }

    public static void previewImage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.parse(url), "image/*");
        start(context, view);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing on the device handles it
        }
    }
}
