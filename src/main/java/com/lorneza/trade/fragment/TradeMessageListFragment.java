/*
 * Shows the signed-in user's trade messages in a list fetched ten per page, with pull-to-refresh,
 * load-more paging and a prompt view for the loading, empty and error states. Tapping a message
 * opens a detail screen in DynamicActivity, picked from the message type and its JSON data.
 * onActivityCreated runs findViews, initViews and initData in that order, and initData loads the
 * first page. The page field is shared by load-more (which increments it), refresh and retry
 * (which reset it to 1) and the response callbacks (which drop stale pages and roll the counter
 * back on failure). Theme lookups go through SkinManager while skinning is enabled and otherwise
 * fall back to the Context's resources.
 */
package com.lorneza.trade.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.util.ToastUtil;
import com.lorneza.trade.fragment.adapter.MessageListAdapter;
import com.lorneza.trade.fragment.trade.IPOOrderTabFragment;
import com.lorneza.trade.fragment.trade.IPOTabFragment;
import com.lorneza.trade.fragment.trade.OrderDetailsFragment;
import com.lorneza.trade.model.message.TradeMessage;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.listview.LoadMoreAdapter;
import com.lorneza.trade.view.listview.OnLoadMoreListener;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.skin.IThemeResource;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;
import com.sina.ggt.skin.listener.ISkinUpdate;

import java.util.List;

import mobi.cangol.mobile.base.BaseFragment;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with SkinManager in onViewCreated and detaches in onDestroy, so the skin manager holds
 * this fragment only between those two callbacks.
 */
public class TradeMessageListFragment extends BaseFragment implements IThemeResource, ISkinUpdate {
    //RxJava请求
    private RxApiRequest apiRequest;

    /**
     * Supplies the token sent with every page request.
     */
    private AccountManager userManager;

    //消息界面管理
    private PromptView promptView;
    //上下拉刷新控件
    private SmartRefreshLayout refreshLayout;
    //ListView列表控件
    private ListView listView;

    /**
     * One-based number of the newest page requested; response callbacks compare their own page
     * against it to spot stale results.
     */
    private int page = 1;
    /**
     * Owns the message items; showMessages clears it directly before a fresh first page is added.
     */
    private MessageListAdapter messageAdapter;
    /**
     * Wraps messageAdapter and is the adapter the ListView actually shows, so new items and the
     * has-more flag go through this wrapper.
     */
    private LoadMoreAdapter<TradeMessage> loadMoreAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequest = new RxApiRequest();
        userManager = AccountManager.getInstance(getContext());
        // Created here rather than in initViews so it already exists when initViews wraps it.
        messageAdapter = new MessageListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_list_refresh, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isSkinEnabled()) {
            // Skin attachment happens only when skinning is on, but onDestroy detaches
            // unconditionally.
            SkinManager.getInstance().attach(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews dereferences listView, refreshLayout and promptView set by
        // findViews, and initData's request callbacks use those views too.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void findViews(View v) {
        promptView = v.findViewById(R.id.promptView);
        listView = v.findViewById(R.id.listView);
        refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
    }

    protected void initViews(Bundle savedInstanceState) {
        loadMoreAdapter = new LoadMoreAdapter<TradeMessage>(messageAdapter);
        loadMoreAdapter.setAbsListView(listView);
        loadMoreAdapter.setIsPullMode(true);
        listView.setDividerHeight(0);
        listView.setAdapter(loadMoreAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                try {
                    // The item comes from the parent, which reads it through loadMoreAdapter.
                    TradeMessage message = (TradeMessage) parent.getItemAtPosition(position);
                    Bundle args = new Bundle();
                    // Routing example: type "ipoList" with data {"type":"0"} opens IPOTabFragment
                    // on the list tab; "ipoList" with any other data type opens
                    // IPOOrderTabFragment; every other message type opens OrderDetailsFragment
                    // with orderNo taken from data's "order_no".
                    if (message.getType().equals("ipoList")) {
                        // getString throws JSONException when "type" is absent, which skips
                        // navigation and falls to the catch below.
                        JSONObject dataJson = NBSJSONObjectInstrumentation.init(message.getData());
                        if (dataJson.getString("type").equals("0")) {
                            args.putString("curTab", "IPOListFragment");
                            Context context = TradeMessageListFragment.this.getContext();
                            // DynamicActivity gets the fragment class name under "class" and its
                            // arguments bundle under "args".
                            Intent intent = new Intent(context, DynamicActivity.class);
                            intent.putExtra("class", IPOTabFragment.class.getName());
                            intent.putExtra("args", args);
                            startActivity(intent);
                        } else {
                            args.putString("curTab", "IpoOrderDetailFragment");
                            Context context = TradeMessageListFragment.this.getContext();
                            Intent intent = new Intent(context, DynamicActivity.class);
                            intent.putExtra("class", IPOOrderTabFragment.class.getName());
                            intent.putExtra("args", args);
                            startActivity(intent);
                        }
                    } else {
                        JSONObject dataJson = NBSJSONObjectInstrumentation.init(message.getData());
                        args.putString("orderNo", dataJson.getString("order_no"));
                        Context context = TradeMessageListFragment.this.getContext();
                        Intent intent = new Intent(context, DynamicActivity.class);
                        intent.putExtra("class", OrderDetailsFragment.class.getName());
                        intent.putExtra("args", args);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    // A malformed data string or a missing key only logs; the tracking exit calls
                    // below still run.
                    Log.e(TAG, "replaceFragment", e);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        loadMoreAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the callbacks can tell whether their page is
                // still the current one; onFailure rolls it back.
                page += 1;
                loadPage(page);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes a successful response clear and replace the list in
                // showMessages.
                page = 1;
                loadPage(page);
            }
        });

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Retry from the prompt view always restarts from the first page.
                page = 1;
                loadPage(page);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    protected void initData(Bundle savedInstanceState) {
        // The page field is 1 on first creation, so this loads the first page.
        loadPage(page);
    }

    /**
     * The parameter shadows the field; callbacks compare this captured value with
     * TradeMessageListFragment.this.page to detect responses that are out of date.
     */
    private void loadPage(final int page) {
        try {
            // Page size 10 here must match the size check in showMessages, which decides whether
            // more pages exist.
            apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class, false).getMegList(userManager.getToken(), page, 10), "lists", true, new OnDataLoader() {
                @Override
                public void onSuccess(Object data) {
                    handleMessages((List<TradeMessage>) data);
                }

                @Override
                public void onStart() {
                    // The loading screen is shown only for page 1, so a load-more request leaves
                    // the visible list in place.
                    if (isEnable()) {
                        if (page == 1) {
                            promptView.showLoading();
                        }
                    }

                }

                @Override
                protected void onCancel(String errorCode, String diagnostic) {
                    // Cancellation shows the diagnostic and ends the refresh animation without the
                    // isEnable check the other callbacks use.
                    super.onCancel(errorCode, diagnostic);
                    promptView.showPrompt(diagnostic);
                    refreshLayout.finishRefresh(true);
                }

                @Override
                public void onFailure(String errorCode, String diagnostic) {
                    // On page 1 the prompt replaces the content; on later pages the list stays and
                    // a toast shows. Example: page 3 fails while the field is 3, so it returns to
                    // 2 and the next load-more asks for 3 again; if a refresh has already set it
                    // to 1, it is left alone.
                    if (isEnable()) {
                        refreshLayout.finishRefresh(false);
                        if (page == 1) {
                            promptView.showPrompt(diagnostic);
                        } else {
                            if (TradeMessageListFragment.this.page == page) {
                                TradeMessageListFragment.this.page = page - 1;
                            }
                            ToastUtil.showToast(getActivity(), diagnostic);
                        }
                    }
                }

                public void handleMessages(List<TradeMessage> data) {
                    // Drops results whose page is no longer current, for example a page-2 response
                    // arriving after a refresh reset the counter to 1.
                    if (isEnable() && page == TradeMessageListFragment.this.page) {
                        showMessages(data);
                        refreshLayout.finishRefresh(true);
                    }
                }
            });
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    private void showMessages(List<TradeMessage> data) {
        if (page == 1) {
            if (data != null && !data.isEmpty()) {
                // Stores the first message's id in the session under TRADE_MESSAGE_ID plus the
                // user id; parseInt needs the id to be a numeric string.
                getSession().saveInt(UrlBuilder.TRADE_MESSAGE_ID + AccountManager.getInstance(getActivity()).getUserId(), Integer.parseInt(data.get(0).getId()));
                // Old items are cleared only when a non-empty first page arrives, so an empty
                // result leaves previous items in the adapter behind the empty prompt.
                messageAdapter.clear();
                loadMoreAdapter.addMoreData(data);
                promptView.showContent();
            } else {
                promptView.showPrompt(R.string.message_trade_remind_list_empty, R.mipmap.ggt_trade_ic_view_empty);
            }
        } else {
            // Later pages are appended after what is already shown.
            loadMoreAdapter.addMoreData(data);
            promptView.showContent();
        }
        // More pages are assumed only when a full page came back: 7 items stops paging, while
        // exactly 10 allows one more request even if the next page turns out empty.
        if (data != null && data.size() == 10) {
            loadMoreAdapter.setHasMore(true);
        } else {
            loadMoreAdapter.setHasMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending requests so no callback touches the views after they are destroyed.
        apiRequest.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (isSkinEnabled()) {
            // With skinning on, the host activity's inflater is used instead of the fragment's
            // own.
            return getActivity().getLayoutInflater();
        } else {
            return super.onGetLayoutInflater(savedInstanceState);
        }
    }

    /**
     * Convenience overloads in this group pass the fragment's current Context, which may be null
     * when detached.
     */
    public Drawable getThemeDrawable(int redId) {
        return getThemeDrawable(getContext(), redId);
    }

    @Override
    public Drawable getThemeDrawable(Context context, int resId) {
        // Skin resources take priority; without skinning a null Context yields null rather than a
        // lookup.
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getDrawable(resId);
        }
        if (context == null)
            return null;
        return context.getResources().getDrawable(resId);
    }

    public Drawable getThemeMipmap(int redId) {
        return getThemeMipmap(getContext(), redId);
    }

    @Override
    public Drawable getThemeMipmap(Context context, int resId) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getMipmap(resId);
        }
        if (context == null)
            return null;
        return context.getResources().getDrawable(resId);
    }

    public ColorStateList getThemeColorStateList(int resId) {
        return getThemeColorStateList(getContext(), resId);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int resId) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColorStateList(resId);
        }
        if (context == null)
            return null;
        return context.getResources().getColorStateList(resId);
    }

    public ColorStateList getThemeColorStateList(int resId, boolean force){
        return getThemeColorStateList(getContext(), resId, force);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int resId, boolean force) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColorStateList(resId,force);
        }
        if (context == null)
            return null;
        // The force flag only affects the skin path; the resource fallback ignores it.
        return context.getResources().getColorStateList(resId);
    }

    public int getThemeColor(int resId) {
        return getThemeColor(getContext(), resId);
    }

    @Override
    public int getThemeColor(Context context, int resId) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColor(resId);
        }
        if (context == null)
            return 0;
        return context.getResources().getColor(resId);
    }

    @Override
    public String getThemeString(int resId, Object... args) {
        return getThemeString(getContext(), resId, args);
    }

    @Override
    public String getThemeString(Context context, int resId, Object... args) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getString(resId, args);
        }
        if (context == null)
            return null;
        return context.getResources().getString(resId, args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
    }

    protected boolean isSkinEnabled() {
        // Always true here, so every skin branch in this class is taken; a subclass can override
        // to use plain resources.
        return true;
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onThemeUpdate(SkinTheme skinTheme) {

    }
}
