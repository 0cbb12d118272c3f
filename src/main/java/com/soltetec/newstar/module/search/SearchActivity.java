/*
 * A search screen that shows a home or diagnosis page first and switches to a result page while
 * the user types. Each edit goes through afterTextChanged and searchWithDelay, which debounces by
 * 500 ms on the shared Handler before calling SearchResultMainFragment.startSearch. SearchUsage,
 * read from the intent, chooses the first fragment, the right-button text, the hint and which
 * fragments and tabs the result page builds. A remote search-box item can override the hint; the
 * cancel button and the keyboard action then search or open it. On destroy, chosen stocks are
 * posted on EventBus as one formatted string.
 */
package com.soltetec.newstar.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity;
import com.soltetec.newstar.module.search.home.WelmeVanAdapter;
import com.soltetec.newstar.module.search.home.SearchHomeFragment;
import com.soltetec.newstar.module.search.home.diagnosis.SearchDiagnosisHomeFragment;
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment;
import com.soltetec.newstar.module.search.result.main.SearchResultMainFragment;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.search.Data;
import com.sina.ggt.httpprovider.data.search.SearchBoxModelItem;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;

import event.SearchCommentEvent;

import app.base.arch.FragmentSwitcher;

import app.ui.keyboard.KeyboardRegistration;
import app.ui.keyboard.KeyboardVisibilityHelper;
import app.ui.keyboard.KeyboardVisibilityListener;

import home.feed.ProfitApi;

import java.util.ArrayList;

import app.search.ChosenStockStore;
import app.search.SearchTabProvider;
import app.search.SearchTrackingKt;

import app.webview.WebViewActivityUtil;

import app.util.StatusBarUtils;

import tabevent.SearchTabChangedEvent;
import tabevent.SearchTabColorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.util2.RemoteConfig;
import app.util2.BannerJumper;

import app.user.UserHelper;

/**
 * Listens to its own EditText and keyboard, and serves tab titles and fragment factories to the
 * result fragments through SearchTabProvider.
 */
public class SearchActivity extends NBBaseActivity
        implements TextWatcher, TouchLocationLinearLayout.TouchLocationCallBack, SearchTabProvider,
        TextView.OnEditorActionListener, KeyboardVisibilityListener {

    /**
     * Carries a serializable SearchUsage; initFromIntent falls back to COMMON when it is absent.
     */
    public static final String EXTRA_USAGE = "usage";

    /**
     * Used both as the intent extra key and as the analytics property name.
     */
    private static final String SOURCE = "source";
    private static final String KEY_PAGE_INDEX = "key_page_index";

    @BindView(R.id.title_bar)
    public SearchTitleBar searchTitleBar;

    @BindView(R.id.touch_container)
    public TouchLocationLinearLayout touchContainer;

    /**
     * Assigned in setupViews from the title bar, so it is null until initFromIntent has run.
     */
    public EditText searchEditText;
    public Unbinder unbinder;

    /**
     * Bound to the looper of the thread that constructs the activity; it only holds the pending
     * debounced search.
     */
    public Handler handler = new Handler();


    public static Intent createIntent(Context context, SearchUsage usage, String source) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_USAGE, usage);
        intent.putExtra(SOURCE, source);
        return intent;
    }

    /**
     * 通用搜索，来源记为 "other"
     */
    public static Intent buildIntent(Context context) {
        return createCommonIntent(context, "other");
    }

    public static Intent buildIntent(Context context, String source) {
        return createCommonIntent(context, source);
    }

    /**
     * 创建一个通用展现的 intent
     */
    public static Intent createCommonIntent(Context context, String source) {
        return createIntent(context, SearchUsage.COMMON, source);
    }

    /**
     * 0 is the home or diagnosis fragment, 1 is the result fragment, following the order in
     * initFragments.
     */
    public int pageIndex;
    public SearchUsage usage = SearchUsage.COMMON;
    public FragmentSwitcher pagerAdapter;
    public boolean fromTrade;
    public String currentHint;

    /**
     * Set by initSearchHint only when the remote search box has item data; otherwise stays null.
     */
    public SearchBoxModelItem searchBoxItem;
    public KeyboardRegistration keyboardWatcher;

    /**
     * data only picks the branch: titles and codes are read from searchBoxItem, so that field must
     * be set before any call.
     */
    public final void openSearchItem(@Nullable Data data) {
        if (data == null) return;

        if (data.isArticle()) {
            //专业文章
            startActivity(WebViewActivityUtil
                    .buildRecoArticleDetailIntent(this,
                            searchBoxItem.getItemData().getTitle(),
                            searchBoxItem.getItemData().getCode(),
                            UserHelper.getInstance().getToken(),
                            0, 0, "", 0, null,
                            "search_box_view", ""));
        } else if (data.isColumn()) {
            //头条专栏
            startActivity(ColumnDetailActivity.Companion.createIntent(this, searchBoxItem.getItemData().getCode() != null ? searchBoxItem.getItemData().getCode() : "", "search__box_column", true));
        } else if (data.isTopic()) {
            //精选专区
            startActivity(WebViewActivityUtil.buildSpecialTopicIntent(
                    this, searchBoxItem.getItemData().getCode(),
                    searchBoxItem.getItemData().getTitle(),
                    "", searchBoxItem.getItemData().getCode(),
                    "search__box_zixun"));
        } else if (data.isCustom()) {
            //自定义链接
            BannerJumper.openIconContent(searchBoxItem.getItemData().getCode(), this, "", "");
        } else {
            // Any type not matched above opens as an article detail tagged "other".
            startActivity(WebViewActivityUtil
                    .buildRecoArticleDetailIntent(this,
                            searchBoxItem.getItemData().getTitle(),
                            searchBoxItem.getItemData().getCode(),
                            UserHelper.getInstance().getToken(),
                            0, 0, "", 0, null, "other", ""));
        }
    }

    @Override
    public void initLayout() {
        // The source may be null; the enter event is sent anyway.
        String source = getIntent().getStringExtra(SOURCE);
        SensorsBaseEvent.onEvent("enter_search", SOURCE, source);
        // The emptiness check also keeps null out of the string switch, which would throw
        // NullPointerException.
        if (!TextUtils.isEmpty(source)) trackStockContestSource(source);
    }


    @Override
    public void onTouchLocation(float x, float y) {
        // A touch anywhere in the container dismisses the keyboard.
        hideSoftInput();
    }


    /**
     * Index 1 is always the result fragment; pageIndex is updated so a saved state restores this
     * page.
     */
    public void showResultSearch(String key) {
        pagerAdapter.switchTo(1);
        pageIndex = 1;
        Fragment searchResultMainFragment = pagerAdapter.getFragment(1);
        // The fragment may not be available yet, in which case the page switches but no search
        // starts.
        if (searchResultMainFragment != null) {
            ((SearchResultMainFragment) searchResultMainFragment).startSearch(key);
        }
    }

    @NotNull
    @Override
    public String[] getTabTitles() {
        return usage.getHandler().getTabTitles();
    }

    public final void trackStockContestSource(@NonNull String source) {
        // Sources not listed send no stock-contest event; "xuangu" and "market" share one value.
        switch (source) {
            default:
                break;
            case "main":
                SensorsBaseEvent.onEvent("enter_stock_contest", SOURCE, "home_search_box");
                break;
            case "xuangu":
            case "market":
                SensorsBaseEvent.onEvent("enter_stock_contest", SOURCE, "market_search_box");
                break;
            case "headline":
                SensorsBaseEvent.onEvent("enter_stock_contest", SOURCE, "headline_search_box");
                break;
            case "optional":
                SensorsBaseEvent.onEvent("enter_stock_contest", SOURCE, "selectd_search_box");
                break;
        }
    }


    private void searchKeyword(String key) {
        showResultSearch(key);
    }

    /**
     * Debounce: typing "a" then "ab" within 500 ms cancels the first post, so only "ab" is
     * searched. An empty key returns to page 0 at once.
     */
    public final void searchWithDelay(final String key) {
        // Clears every pending post, including one queued for a longer key, before choosing what
        // to do.
        handler.removeCallbacksAndMessages(null);
        if (TextUtils.isEmpty(key)) {
            pagerAdapter.switchTo(0);
            pageIndex = 0;
        } else {
            handler.postDelayed(() -> searchKeyword(key), 500);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including programmatic setText, goes through the debounce.
        searchWithDelay(s.toString());
    }





    /**
     * Must run after setupViews, since it replaces the usage hint set there. The game channel wins
     * first; AI_EXAMINE keeps the usage hint.
     */
    public final void initSearchHint() {
        if (RemoteConfig.isGameChannel(this)) {
            currentHint = getString(R.string.simulate_trade_game_text);
            searchTitleBar.getEditText().setHint(currentHint);
            return;
        }

        if (usage == SearchUsage.AI_EXAMINE) return;

        SearchBoxModelItem searchItem = ProfitApi.getInstance().getSearchBoxLoader().getSearchBox();
        if (searchItem == null || searchItem.getItemData() == null) return;


        // Kept even when no hint is derived, so the cancel button can still open the item.
        searchBoxItem = searchItem;
        Data dtoData = searchBoxItem.getItemData();

        // Only articles and stocks produce a hint; other types leave currentHint null and the
        // usage hint stays.
        if (searchBoxItem.isArticle()) {
            //专业文章
            currentHint = dtoData.getTitle();
        } else if (searchBoxItem.isStock()) {
            currentHint = dtoData.getName();
        }

        //设置默认文字
        if (!TextUtils.isEmpty(currentHint)) {
            searchTitleBar.getEditText().setHint(currentHint);
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // The right button acts as a search button only when the usage's right text equals the
        // search string; otherwise it closes the screen.
        String rightRes = getString(usage.getRightRes());
        String search = getString(R.string.text_search_right_search);

        if (search.equals(rightRes)) {

            // With an empty field, a stock item searches its name, which was set as the hint; any
            // other item is opened. Without an item nothing happens.
            if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                if (searchBoxItem != null) {
                    if (searchBoxItem.isStock()) {
                        searchWithDelay(searchEditText.getHint().toString());
                    } else {
                        openSearchItem(searchBoxItem.getItemData());
                    }
                }
            } else {
                searchWithDelay(searchEditText.getText().toString());
            }


        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 返回按钮事件
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initFromIntent touches them, and usage must be
        // known before initFragments picks the first page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        SearchTrackingKt.trackSearchColumnClick();
        unbinder = ButterKnife.bind(this);
        initFromIntent(savedInstanceState);
        initFragments();
        // Restores the page saved in onSaveInstanceState, or 0 on a fresh start.
        pagerAdapter.switchTo(pageIndex);
        StatusBarUtils.setStatusBarStyle(true, false, SearchActivity.this);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers are only live
        // in between.
        EventBus.getDefault().register(this);

        keyboardWatcher = KeyboardVisibilityHelper.observeKeyboard(this, this);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    public final void initFromIntent(Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent.
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(KEY_PAGE_INDEX);
        }
        if (getIntent() != null) {
            // A missing extra yields null, which the next check turns into COMMON.
            usage = (SearchUsage) getIntent().getSerializableExtra(EXTRA_USAGE);
        }
        if (usage == null) {
            usage = SearchUsage.COMMON;
        }
        if (getIntent() != null) {
            fromTrade = getIntent().getBooleanExtra("isFromTrade", false);
        }
        setupViews();

        initSearchHint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        keyboardWatcher.unregister();
        // Posts an event even when nothing was chosen, with an empty string in that case.
        ArrayList<Stock> chosenList = ChosenStockStore.getChosenStocks();
        if (chosenList == null || chosenList.size() == 0) {
            EventBus.getDefault().post(new SearchCommentEvent("", getIntent().getStringExtra("intent_comments_source")));
        } else {
            // 拼接为 $名称(市场代码)$ 格式
            StringBuffer stockIds = new StringBuffer();
            for (int i = 0; i < chosenList.size(); i++) {
                Stock stock = chosenList.get(i);
                stockIds.append('$');
                stockIds.append(stock.name).append('(');
                if ("AHZSECTOR".equals(stock.market)) {
                    stockIds.append(stock.symbol);
                } else {
                    stockIds.append(stock.market).append(stock.symbol);
                }
                stockIds.append(")$");
            }
            EventBus.getDefault().post(new SearchCommentEvent(stockIds.toString(), getIntent().getStringExtra("intent_comments_source")));
            // The store is cleared only after the non-empty list has been posted.
            ChosenStockStore.clearChosen();
        }

        // Drops a pending debounced search so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search, send, next, done and go actions or a hardware Enter press. Anything else
        // returns false, leaving the default handling in place.
        if (actionId != EditorInfo.IME_ACTION_SEARCH
                && actionId != EditorInfo.IME_ACTION_SEND
                && actionId != EditorInfo.IME_ACTION_NEXT
                && actionId != EditorInfo.IME_ACTION_DONE
                && actionId != EditorInfo.IME_ACTION_GO
                && !(event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            return false;
        }

        // Non-empty typed text has already gone to searchWithDelay, so the action is just
        // consumed; with no hint there is nothing to submit.
        final String text = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(text) || TextUtils.isEmpty(currentHint))
            return true;

        // An article item is opened directly instead of searched.
        if (searchBoxItem != null && searchBoxItem.isArticle()) {
            Data dataBean = searchBoxItem.getItemData();
            if (dataBean != null) {
                openSearchItem(dataBean);
                return true;
            }
        }
        //参数有数据，执行搜索
        searchEditText.setText(currentHint);
        // Places the cursor after the copied hint.
        searchEditText.setSelection(currentHint.length());
        searchEditText.clearFocus();
        hideSoftInput();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGE_INDEX, pageIndex);
    }

    @Subscribe
    public void onSearchResultTabChanged(@NonNull SearchTabChangedEvent event) {
        // Re-runs the search with the current text and switches to the result page, even when that
        // text is empty.
        showResultSearch(searchTitleBar.getSearchText());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only a hidden keyboard clears focus; showing it changes nothing.
        if (searchEditText != null && !visible) {
            searchEditText.clearFocus();
        }
    }

    public final void hideSoftInput() {
        searchEditText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the field's window token; the flag value 0 hides without extra conditions.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }


    public final void initFragments() {
        SearchHomeFragment searchHomeFragment = new SearchHomeFragment();
        SearchResultMainFragment searchResultMainFragment = new SearchResultMainFragment();
        SearchDiagnosisHomeFragment searchDiagnosisHomeFragment = new SearchDiagnosisHomeFragment();

        // Fragments are added in order, so the first add is index 0 and the second index 1.
        pagerAdapter = new FragmentSwitcher(getSupportFragmentManager(), com.hyphenate.im.R.id.fl_container);

        // Only AI_EXAMINE starts on the diagnosis fragment; every other usage starts on the search
        // home fragment.
        if (usage == SearchUsage.AI_EXAMINE) {
            pagerAdapter.addFragment(searchDiagnosisHomeFragment, SearchDiagnosisHomeFragment.class.getSimpleName());
        } else {
            pagerAdapter.addFragment(searchHomeFragment, SearchHomeFragment.class.getSimpleName());
        }
        pagerAdapter.addFragment(searchResultMainFragment, SearchResultMainFragment.class.getSimpleName());
    }

    public final void setupViews() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        touchContainer.setTouchLocCallBack(this);
        // Binds the click action; the label set here is replaced by the usage's right text a few
        // lines below.
        searchTitleBar.setRightTextAndAction("取消", this::onCancelClick);

        // The imports icon is hidden for CHAT and AI_EXAMINE.
        searchTitleBar.setShowImportsIcon(usage != SearchUsage.CHAT && usage != SearchUsage.AI_EXAMINE);

        searchEditText = searchTitleBar.getEditText();
        searchTitleBar.setRightText(usage.getRightRes());
        searchEditText.setHint(usage.getHintRes());

        // Asks for the keyboard with SHOW_FORCED, then focuses the field so typing goes straight
        // into it.
        inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        searchEditText.requestFocus();

        searchTitleBar.setLeftTextAction(this::onBackClick);
        // The back arrow shows only for COMMON usage.
        searchTitleBar.setShowLeftBack(usage == SearchUsage.COMMON);

    }

    public boolean isFromTrade() {
        return fromTrade;
    }


    @Subscribe
    public void onSearchResultTabChanged(SearchTabColorEvent event) {
        // The right button turns blue when the event count is above zero and dark gray otherwise.
        searchTitleBar.getTvRight().setTextColor(getResources().getColor(event.getCount() > 0 ? com.hyphenate.im.R.color.common_blue : com.hyphenate.im.R.color.color_333333));
    }


    @NotNull
    @Override
    public WelmeVanAdapter createWelmeVanAdapter() {
        // These factories delegate to the usage's handler, so the result page's content depends on
        // the usage read in initFromIntent.
        return this.usage.getHandler().createWelmeVanAdapter();
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        return this.usage.getHandler().createFragment(position);
    }

    @NotNull
    @Override
    public BaseSearchResultListFragment createResultListFragment() {
        return  this.usage.getHandler().createResultListFragment();
    }

    @NotNull
    public SearchUsage getUsage() {
        // Falls back to COMMON if usage was ever left null.
        SearchUsage usage = this.usage;
        return usage == null ? SearchUsage.COMMON : usage;
    }
}
