/*
 * Turns an incoming intent into the intent of the screen to open. readMessage takes the payload
 * from the intent: the parcelable message first, otherwise an app-scheme link. buildTarget
 * switches on its page, and resolveIntent then copies the caller's tracking extras onto the
 * result. resolveTarget and buildNavigation both delegate to resolveIntent, so all three entry
 * points give the same result. Any payload that is missing or cannot be used falls back to
 * MainActivity, and mainIntent picks the tab.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.example.lorrorix.tradingcompetition.LorroRixCompetitionActivity;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import com.soltetec.newstar.module.integral.earn.IntegralEarnActivity;
import com.soltetec.newstar.module.integral.redeemed.RedeemedActivity;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.me.TradeMainActivity;
import com.soltetec.newstar.module.me.userinfo.UserInfoActivity;
import com.soltetec.newstar.module.nordebex.main.NordeBexActivity;
import com.soltetec.newstar.module.quote.dragonnew.DtRankingNewActivity;
import com.soltetec.newstar.module.quote.quatalia.QuataLiaSignalPoolActivity;
import com.soltetec.newstar.module.select.northwardcapital.NorthwardCapitalActivity;
import com.soltetec.newstar.module.select.quantstock.patternselect.PatternSelectStockActivity;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.PatternDetailActivity;
import com.soltetec.newstar.module.simulateStock.SimulateStockHomeActivity;
import com.soltetec.newstar.module.trade.FundManagerListActivity;
import com.soltetec.newstar.module.trade.IncomeDetailActivity;
import com.soltetec.newstar.module.select.fund.main.FundSelectorMainActivity;
import com.soltetec.newstar.module.select.fund.condition.selection.TinderStockActivity;
import com.soltetec.newstar.module.me.login.LoginActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.report.ResearchNuggetHomeActivity;
import com.soltetec.newstar.module.report.SelectedResearchReportActivity;
import com.soltetec.newstar.module.quote.select.quantificat.QuantificatActivity;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.provider.navigations.NavigationPage;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;

import java.util.HashMap;

import app.webview.WebViewActivityUtil;
import deeplink.DeepLinkRouter;

/**
 * Maps a navigation payload to the screen that shows it. The payload is either a
 * NuggetNavigationMessage stored under its simple class name (NavigationHelper, pushes) or an app
 * scheme link in the intent's data, whose path names the page and whose query holds the extras.
 * Pages with no screen of their own open MainActivity, on the tab that shows them.
 */
public class NuggetRouter {

    private static final NuggetRouter INSTANCE = new NuggetRouter();

    public static NuggetRouter getInstance() {
        return INSTANCE;
    }

    /** The target for a launch or notification intent: its navigation message or its link. */
    public Intent resolveTarget(Context context, Intent intent) {
        // Same result as resolveIntent and buildNavigation; the separate name only marks the kind
        // of caller.
        return resolveIntent(context, intent);
    }

    /** The target for a navigation intent from NavigationHelper. */
    public Intent resolveIntent(Context context, Intent intent) {
        NuggetNavigationMessage message = readMessage(intent);
        // A null intent, or one without a message or usable link, opens MainActivity on tab 0.
        Intent target = message == null ? mainIntent(context, 0) : buildTarget(context, message);
        // When intent is null there are no caller extras to copy.
        if (intent != null) {
            // copyExtra never overwrites, so a "source" already set by buildTarget from the
            // payload wins over the caller's. For example, a link with source=push in an intent
            // carrying source=banner keeps "push".
            copyExtra(intent, target, "source");
            copyExtra(intent, target, "second_source");
            copyExtra(intent, target, "welfareCenter");
        }
        return target;
    }

    /** The target for a push that arrives while the app runs. */
    public Intent buildNavigation(Context context, Intent intent) {
        return resolveIntent(context, intent);
    }

    private static NuggetNavigationMessage readMessage(Intent intent) {
        if (intent == null) {
            return null;
        }
        // A parcelable message takes precedence, so the intent's data link is read only when this
        // extra is absent.
        NuggetNavigationMessage message = intent.getParcelableExtra(NuggetNavigationMessage.class.getSimpleName());
        if (message != null) {
            return message;
        }
        Uri data = intent.getData();
        // Needs the app scheme and a non-empty path; anything else, such as a plain web link,
        // yields no message.
        if (data != null && DeepLinkRouter.isAppScheme(data) && !TextUtils.isEmpty(data.getPath())) {
            message = new NuggetNavigationMessage();
            // The path picks the page, and the query parameters become the extras, so a link
            // carries the same fields as a parcelled message.
            message.page = NavigationPage.fromPath(data.getPath());
            message.extras = NavigationHelper.getQueryParams(data);
            return message;
        }
        return null;
    }

    private static Intent buildTarget(Context context, NuggetNavigationMessage message) {
        // A missing map becomes an empty one, so every extras.get below returns null instead of
        // failing.
        HashMap<String, String> extras = message.extras == null ? new HashMap<>() : message.extras;
        // A null page becomes UNKNOW, which reaches the default branch.
        NavigationPage page = message.page == null ? NavigationPage.UNKNOW : message.page;
        switch (page) {
            case WEB:
            case EXTERNAL_LINK:
            case EXTERNAL_LINK_V2:
            case EXTERNAL_PARAMS_URL: {
                String url = extras.get("url");
                // Without a url there is no page to load, so the home tab opens instead.
                if (!TextUtils.isEmpty(url)) {
                    return WebViewActivityUtil.buildTitleUrlIntent(context, url, extras.get("title"));
                }
                return mainIntent(context, 0);
            }
            case QUOTE_DETAIL_INDIVIDUAL:
            case QUOTE_DETAIL_INDIVIDUAL_GMG:
            case STOCK_PAGE: {
                // "symbol" is tried before "code"; for example, {code: "ABC"} yields "ABC".
                String symbol = first(extras, "symbol", "code");
                // Without a symbol no stock can be built, so the quote tab opens instead.
                if (TextUtils.isEmpty(symbol)) {
                    return mainIntent(context, MainActivity.QUOTE_TAB_INDEX);
                }
                Stock stock = new Stock();
                stock.symbol = symbol;
                stock.market = extras.get("market");
                stock.exchange = extras.get("exchange");
                stock.name = extras.get("name");
                return QuotationDetailActivity.buildStockIntent(context, stock);
            }
            case LOGIN: {
                Intent intent = new Intent(context, LoginActivity.class);
                // Set only when the link names a source, so a caller's source can still be copied
                // by resolveIntent.
                if (extras.containsKey("source")) {
                    intent.putExtra("source", extras.get("source"));
                }
                return intent;
            }
            case SEARCH:
                return SearchActivity.createCommonIntent(context, extras.get("source"));
            // Every news-related page maps to MainActivity's news tab, not to a screen of its own.
            case HEADLINES_TAB:
            case HOME_EXCLUSIVE:
            case HOME_OPTIONAL:
            case HOME_HK_NEWS:
            case HOME_US_NEWS:
            case HOME_DISCOVER:
            case HOME_REAL_TIME_NEWS:
                return mainIntent(context, MainActivity.NEWS_TAB_INDEX);
            case OPTIONAL_LIST:
            case OPTIONAL_STOCK:
                return mainIntent(context, MainActivity.OPTIONAL_TAB_INDEX);
            case QUOTE_LIST:
            case STOCK_INDEX:
            case STOCK_SH_SZ:
            case HONG_KONG_MARKET:
            case USA_MARKET:
                return mainIntent(context, MainActivity.QUOTE_TAB_INDEX);
            case MINE:
                return mainIntent(context, MainActivity.MINE_TAB_INDEX);
            case FUND_SELECTOR:
                return new Intent(context, FundSelectorMainActivity.class).putExtra("source", extras.get("source"));
            case TINDER_STOCK:
                return new Intent(context, TinderStockActivity.class).putExtra("source", extras.get("source"));
            case QUANTIZATION:
                return QuantificatActivity.createIntent(context);
            case REPORTCHOICE:
                return new Intent(context, SelectedResearchReportActivity.class);
            case REPORTNUGGET:
                return new Intent(context, ResearchNuggetHomeActivity.class);
            case PATTERN_SELECT_MAIN:
                return new Intent(context, PatternSelectStockActivity.class)
                        .putExtra("pattern_source", first(extras, "pattern_source", "source"));
            case PATTERN_SELECT_DETAIL:
                // pattern_source falls back to "source", and pattern_code is searched in the order
                // pattern_code, shapeCode, code.
                return new Intent(context, PatternDetailActivity.class)
                        .putExtra("pattern_source", first(extras, "pattern_source", "source"))
                        .putExtra("pattern_code", first(extras, "pattern_code", "shapeCode", "code"));
            case AI_RADAR:
                return withSource(new Intent(context, QuataLiaSignalPoolActivity.class), extras);
            case NORTH_WARD_CAPITAL:
                return withSource(new Intent(context, NorthwardCapitalActivity.class), extras);
            case TIGER_AND_DRAGONS:
                return withSource(new Intent(context, DtRankingNewActivity.class), extras);
            case NORDEBEX:
                return NordeBexActivity.createIntent(context);
            case TRADE_MAIN:
                return new Intent(context, TradeMainActivity.class);
            case SIMULATION_HOME:
                return withSource(new Intent(context, SimulateStockHomeActivity.class), extras);
            case STOCK_TRADING_COMPETITION:
                return new Intent(context, LorroRixCompetitionActivity.class);
            case FUND_MANAGER_LIST:
                return new Intent(context, FundManagerListActivity.class);
            case WELFARE_CENTER:
                return withSource(new Intent(context, IntegralCenterActivity.class), extras);
            case WELFARE_CENTER_EARN_PAGE:
                return withSource(new Intent(context, IntegralEarnActivity.class), extras);
            case REDEEMED_GIFTS:
                return new Intent(context, RedeemedActivity.class);
            case CHANGE_RECORD:
                return new Intent(context, IncomeDetailActivity.class);
            case USER_INFO:
                return new Intent(context, UserInfoActivity.class);
            default:
                // An unmapped page opens MainActivity on tab 0 with the message attached under the
                // same key that readMessage reads.
                Intent intent = mainIntent(context, 0);
                intent.putExtra(NuggetNavigationMessage.class.getSimpleName(), message);
                return intent;
        }
    }

    private static Intent mainIntent(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // Negative tabs are raised to 0; for example, -1 selects tab 0.
        intent.putExtra("selected_tab", Math.max(tab, 0));
        return intent;
    }

    /** The link's "source", when it names one (else resolveIntent copies the caller's). */
    private static Intent withSource(Intent intent, HashMap<String, String> extras) {
        String source = extras.get("source");
        // An empty source is left off, so the intent keeps no "source" extra and resolveIntent can
        // fill in the caller's.
        return TextUtils.isEmpty(source) ? intent : intent.putExtra("source", source);
    }

    /**
     * Returns the first non-empty value in key order, or null when every key is missing or empty.
     */
    private static String first(HashMap<String, String> extras, String... keys) {
        for (String key : keys) {
            String value = extras.get(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private static void copyExtra(Intent from, Intent to, String key) {
        // Copies only when the source intent has the key and the target does not yet have one,
        // keeping values that buildTarget set.
        if (from.hasExtra(key) && !to.hasExtra(key)) {
            to.putExtra(key, from.getStringExtra(key));
        }
    }
}
