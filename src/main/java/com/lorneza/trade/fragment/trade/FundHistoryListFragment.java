/*
 * Shows the fund history list for the fund type passed in the "type" argument, with three header
 * dropdowns for ccy, status and period. Picking a dropdown entry stores its Action, relabels that
 * header and calls loadHistory with the current period type. loadHistory requests records for that
 * period and fundType on an io thread, then on the main thread flattens the returned groups.
 * filterHistory narrows them by fundType and the selected status and ccy, and showHistory refills
 * the adapter. ccyAction, statusAction and periodAction are shared state read by every load and by
 * every click handler, so initData must set them before any load or click.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.util.FundPeriodType;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.FundHistoryAdapter;
import com.lorneza.trade.fragment.adapter.ActionAdapter;
import com.lorneza.trade.model.Action;
import com.lorneza.trade.view.CommonPopupWindow;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.listview.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.DataBean;
import com.sina.ggt.httpprovider.data.FundData;
import com.sina.ggt.httpprovider.data.FundHistory;
import com.sina.ggt.httpprovider.data.TradeResult;

import java.util.ArrayList;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FundHistoryListFragment extends BaseTradeContentFragment {
    private PromptView promptView;
    private ExpandableStickyListHeadersListView listView;
    private FundHistoryAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private AccountManager accountManager;
    private RxApiRequest rxRequest;

    /**
     * Read from the "type" argument in onCreate, sent with every request and matched against each
     * record's type in filterHistory, so it must be non-null before the first response arrives;
     * the tab fragment passes "1" or "2".
     */
    private String fundType;
    private ViewStub headerStub;
    private View ccyHeaderView;
    private View statusHeaderView;
    private View periodHeaderView;
    /**
     * Current dropdown selections; a null type in ccyAction or statusAction means that field is
     * not filtered, while periodAction's type is the period sent to the server.
     */
    private Action ccyAction;
    private Action statusAction;
    private Action periodAction;

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Subscriptions tracked by this request holder are released in onDestroyView.
        rxRequest = new RxApiRequest();
        accountManager = AccountManager.getInstance(getContext());

        if (getArguments() != null) {
            fundType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_list_sticky, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views must be found before initViews attaches listeners and the adapter,
        // and initData runs last because it starts the first load, whose result goes into that
        // adapter.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View root) {
        promptView = (PromptView) root.findViewById(R.id.promptView);
        listView = (ExpandableStickyListHeadersListView) root.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        // The pull gesture is turned off; the refresh listener registered in initViews only ends
        // the animation and does not reload.
        refreshLayout.setEnabled(false);
        headerStub = (ViewStub) root.findViewById(R.id.viewStub_header);
        headerStub.setLayoutInflater(getLayoutInflater());
        headerStub.setLayoutResource(R.layout.layout_header_fund);
        // The stub must be inflated before the three header lookups below, since those ids live
        // inside the layout_header_fund layout and are not in the tree until then.
        headerStub.inflate();
        ccyHeaderView = root.findViewById(R.id.layout_header_fund_ccy);
        statusHeaderView = root.findViewById(R.id.layout_header_fund_status);
        periodHeaderView = root.findViewById(R.id.layout_header_fund_period);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.trade_menu_fund);

        adapter = new FundHistoryAdapter(getContext());
        listView.setAdapter(adapter);

        // Tapping a sticky group header flips that group between collapsed and expanded, keyed by
        // its header id.
        listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                //展开或收起此分组
                if (listView.isHeaderCollapsed(headerId)) {
                    listView.expand(headerId);
                } else {
                    listView.collapse(headerId);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshLayout.finishRefresh(true);
            }
        });

        ccyHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A fresh adapter is built on each tap and the stored ccyAction is marked in it,
                // so the popup always opens showing the current choice.
                final BaseAdapter popupAdapter = createCcyAdapter();
                popupAdapter.setSelectedMode(true);
                popupAdapter.singleSelected(ccyAction);

                int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        85, getContext().getResources().getDisplayMetrics());
                PopupWindow popupWindow = CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), popupWidth,
                        popupAdapter, new CommonPopupWindow.OnActionListener() {
                            @Override
                            public void onClick(int position) {
                                // The chosen row replaces ccyAction. The reload still passes the
                                // period type, because ccy is filtered on the client in
                                // filterHistory and is not a request parameter.
                                ccyAction = (Action) popupAdapter.getItem(position);
                                popupAdapter.singleSelected(ccyAction);
                                TextView ccyTextView = (TextView) view.findViewById(R.id.text_header_fund_ccy);
                                ccyTextView.setText(ccyAction.getName());
                                loadHistory(periodAction.getType());
                            }
                        });

                // Centres the 85dp popup under the header: at density 3 with a 300px header, 85dp
                // is 255px and padding is (300 - 255) / 2 = 22. The -9dp yOff (-27px) raises the
                // popup onto the header's lower edge.
                int padding = (view.getWidth() -
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        85, getContext().getResources().getDisplayMetrics())) / 2;
                int yOff = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        9, getContext().getResources().getDisplayMetrics());
                popupWindow.showAsDropDown(view, padding, yOff);
            }
        });

        statusHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final BaseAdapter popupAdapter = createStatusAdapter();
                popupAdapter.setSelectedMode(true);
                popupAdapter.singleSelected(statusAction);

                int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        85, getContext().getResources().getDisplayMetrics());
                PopupWindow popupWindow = CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), popupWidth,
                        popupAdapter, new CommonPopupWindow.OnActionListener() {
                            @Override
                            public void onClick(int position) {
                                // Same flow as the ccy popup: status is applied only on the
                                // client, so the request is repeated with the unchanged period
                                // type.
                                statusAction = (Action) popupAdapter.getItem(position);
                                popupAdapter.singleSelected(statusAction);
                                TextView statusTextView = (TextView) view.findViewById(R.id.text_header_fund_status);
                                statusTextView.setText(statusAction.getName());
                                loadHistory(periodAction.getType());
                            }
                        });

                int padding = (view.getWidth() -
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        85, getContext().getResources().getDisplayMetrics())) / 2;
                int yOff = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        9, getContext().getResources().getDisplayMetrics());

                popupWindow.showAsDropDown(view, padding, yOff);
            }
        });

        periodHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final BaseAdapter popupAdapter = createPeriodAdapter();
                popupAdapter.setSelectedMode(true);
                popupAdapter.singleSelected(periodAction);

                int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        85, getContext().getResources().getDisplayMetrics());
                PopupWindow popupWindow = CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), popupWidth,
                        popupAdapter, new CommonPopupWindow.OnActionListener() {
                            @Override
                            public void onClick(int position) {
                                // The period is the only selection that changes the request
                                // itself, since its type becomes the filterType argument.
                                periodAction = (Action) popupAdapter.getItem(position);
                                popupAdapter.singleSelected(periodAction);
                                TextView periodTextView = (TextView) view.findViewById(R.id.text_header_fund_period);
                                periodTextView.setText(periodAction.getName());
                                loadHistory(periodAction.getType());
                            }
                        });

                int padding = (view.getWidth() -
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                85, getContext().getResources().getDisplayMetrics())) / 2;
                int yOff = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        9, getContext().getResources().getDisplayMetrics());

                popupWindow.showAsDropDown(view, padding, yOff);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults match the first entry of each dropdown: null ccy and status types mean no
        // filtering, and the period starts at one week.
        ccyAction = new Action(null, getString(R.string.trade_fund_header_ccy));
        statusAction = new Action(null, getString(R.string.trade_fund_header_status));
        periodAction = new Action(FundPeriodType.getWeek(), getString(R.string.trade_fund_period_week));
        loadHistory(periodAction.getType());
    }

    private BaseAdapter createCcyAdapter() {
        ActionAdapter adapter = new ActionAdapter(getContext());
        List<Action> actionList = new ArrayList<>();
        // The leading entry has a null type, so choosing it clears the ccy filter;
        // TextUtils.isEmpty treats null as empty.
        actionList.add(new Action(null, getString(R.string.trade_fund_header_ccy)));
        actionList.add(new Action("USD", getString(R.string.trade_fund_ccy_usd)));
        actionList.add(new Action("HKD", getString(R.string.trade_fund_ccy_hsd)));
        actionList.add(new Action("CNY", getString(R.string.trade_fund_ccy_cny)));
        adapter.addAll(actionList);
        return adapter;
    }

    private BaseAdapter createStatusAdapter() {
        ActionAdapter adapter = new ActionAdapter(getContext());
        List<Action> actionList = new ArrayList<>();
        actionList.add(new Action(null, getString(R.string.trade_fund_header_status)));
        // Status codes compared with each record's getStatus in filterHistory.
        actionList.add(new Action("Y", getString(R.string.trade_fund_status_y)));
        actionList.add(new Action("N", getString(R.string.trade_fund_status_n)));
        actionList.add(new Action("REJ", getString(R.string.trade_fund_status_rej)));
        // The "P" entry is added only when fundType is "1", so the list shown with type "2" has
        // four entries.
        if ("1".equals(fundType)) { //存入资金才有待处理状态
            actionList.add(new Action("P", getString(R.string.trade_fund_status_p)));
        }
        adapter.addAll(actionList);
        return adapter;
    }

    private BaseAdapter createPeriodAdapter() {
        ActionAdapter adapter = new ActionAdapter(getContext());
        List<Action> actionList = new ArrayList<>();
        actionList.add(new Action(FundPeriodType.getWeek(), getString(R.string.trade_fund_period_week)));
        actionList.add(new Action(FundPeriodType.getOneMonth(), getString(R.string.trade_fund_period_1m)));
        actionList.add(new Action(FundPeriodType.getThreeMonths(), getString(R.string.trade_fund_period_3m)));
        adapter.addAll(actionList);
        return adapter;
    }

    /**
     * Builds a new list and leaves the input untouched. A record is kept only if its type equals
     * fundType. An empty or null filter value then acts as a wildcard. Example: statusType "Y" and
     * a null ccyType keep every record of this fund type with status "Y", in any ccy. An empty
     * input returns an empty list.
     */
    private List<FundHistory> filterHistory(String statusType, String ccyType, List<FundHistory> allHistoryList) {
        List<FundHistory> historyList = new ArrayList<>();
        for (int i = 0; i < allHistoryList.size(); i++) {
            FundHistory fundHistory = allHistoryList.get(i);
            if (!fundType.equals(fundHistory.getType())) {
                continue;
            }
            if (TextUtils.isEmpty(statusType) && TextUtils.isEmpty(ccyType)) {
                historyList.add(fundHistory);
            } else if (TextUtils.isEmpty(statusType)){
                if (TextUtils.equals(ccyType, fundHistory.getCcy())) {
                    historyList.add(fundHistory);
                }
            } else if (TextUtils.isEmpty(ccyType)) {
                if (TextUtils.equals(statusType, fundHistory.getStatus())) {
                    historyList.add(fundHistory);
                }
            } else {
                if (TextUtils.equals(ccyType, fundHistory.getCcy()) &&
                        TextUtils.equals(statusType, fundHistory.getStatus())) {
                    historyList.add(fundHistory);
                }
            }
        }
        return historyList;
    }

    /**
     * Replaces the adapter contents rather than appending, so each load shows only the latest
     * filtered result. An empty list shows the empty prompt instead of the list.
     */
    private void showHistory(List<FundHistory> fundHistoryList) {
        adapter.clear();
        adapter.addAll(fundHistoryList);
        refreshLayout.finishRefresh(true);

        Log.d("showContent");
        if (fundHistoryList.isEmpty()) {
            promptView.showPrompt(R.string.trade_fund_empty, R.mipmap.ggt_trade_ic_trade_fund_empty);
        } else {
            promptView.showContent();
        }
    }

    /**
     * filterType is the period type. A null trade token is sent as an empty string. Every callback
     * below runs on the main thread because of observeOn.
     */
    private void loadHistory(final String filterType) {
        checkReady();
        HttpApiFactory.getTradeInfoApi().cashIo(accountManager.getAccountId(),
                accountManager.getTradeToken() != null ? accountManager.getTradeToken() : "",
                filterType, fundType)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<DataBean<FundData>>() {
                    @Override
                    public void onSuccess(TradeResult<DataBean<FundData>> info) {
                        // UI is touched only while isEnable() returns true.
                        if (isEnable()) {
                            // A list is built only for status 0 with a non-empty data list. Each
                            // FundData group's inner list is appended in order, giving one flat
                            // list for filterHistory. Any other response shows a fixed prompt.
                            if (info.status == 0 && info.data.list != null && info.data.list.size() > 0) {
                                List<FundHistory> allHistoryList = new ArrayList<>();
                                for (int i = 0; i < info.data.list.size(); i++) {
                                    FundData fundData = info.data.list.get(i);
                                    allHistoryList.addAll(fundData.getList());
                                }
                                // Status and ccy filters are read at response time, so a selection
                                // made while a request is in flight applies to that request's
                                // result.
                                List<FundHistory> filterHistoryList = filterHistory(statusAction.getType(), ccyAction.getType(), allHistoryList);
                                showHistory(filterHistoryList);
                            } else {
                                promptView.showPrompt("暂无资金明细信息");
                            }
                        } else if (isEnable()) {
                            Toast.makeText(getContext(), info.info, Toast.LENGTH_LONG).show();
                            promptView.showPrompt(info.info);
                        }
                    }

                    @Override
                    public void onStart() {
                        if (isEnable()) {
                            // Shows the loading state as the subscription starts; onSuccess,
                            // showHistory or onError replace it.
                            promptView.showLoading();
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        // The prompt is changed only when the error carries a non-empty message.
                        if (isEnable() && !TextUtils.isEmpty(e.errorResult.message)) {
                            promptView.showPrompt(e.errorResult.message);
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        // Clears the current login through the shared AccountManager instance
                        // before opening the login screen.
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(getActivity());
                    }

                    @Override
                    protected void onPayExpired() {
                        // After the login dialog completes, the same period is requested again.
                        showLoginDialog(AccountManager.getInstance().getAccountName(), true, false, new TradeCallback() {
                            @Override
                            public void onComplete() {
                                loadHistory(filterType);
                            }
                        });
                    }

                    @Override
                    protected void onTokenExpired() {
                        // Refreshes the token and retries the same period only on success; failure
                        // and cancel leave the screen as it is.
                        accountManager.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(Object o) {
                                loadHistory(filterType);
                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is read before super changes it, so checkReady runs only when visibility
        // actually flips.
        boolean isVisibleToUserOld = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser != isVisibleToUserOld) {
            checkReady();
            return;
        }
    }

    /**
     * Returns at once while any of the three actions is still null, which is the case before
     * initData runs.
     */
    private void checkReady() {
        if (ccyAction == null || statusAction == null || periodAction == null) {
            return;
        }

        if (getUserVisibleHint()) {
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the subscriptions held by rxRequest before the view is torn down.
        rxRequest.unAllSubscription();
        super.onDestroyView();
    }
}
