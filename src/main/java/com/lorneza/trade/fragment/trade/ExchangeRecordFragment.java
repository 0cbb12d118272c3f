/*
 * Shows the user's currency exchange records in a pull-to-refresh list, with three header
 * drop-downs that narrow what is shown. A time-period choice fetches records from the server
 * through recordRequest. Each successful response is handed to showRecord, which resets the two
 * currency filters and rebinds the in and out headers to that response. Picking a currency in
 * either header filters the already loaded list locally without a new request. Period changes and
 * pulls to refresh always reload, and every reload clears the currency filters again.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.util.FundPeriodType;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.ActionAdapter;
import com.lorneza.trade.fragment.adapter.SwapRecordAdapter;
import com.lorneza.trade.model.Action;
import com.lorneza.trade.view.CommonPopupWindow;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.listview.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.ggt.httpprovider.data.SwapRecord;
import com.sina.ggt.skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

/**
 * 换汇记录
 */
public class ExchangeRecordFragment extends BaseTradeContentFragment {
    /**
     * The list adapter, replaced wholesale by showRecords after each load or filter change.
     */
    private SwapRecordAdapter recordAdapter;
    /**
     * The current selections: received currency, paid-out currency and time period. A null-typed
     * Action stands for "no filter" on its side.
     */
    private Action inAction, outAction, periodAction;

    private PromptView promptView;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private TextView outHeaderText, inHeaderText;
    private View timeHeaderText, inHeaderLayout, outHeaderLayout, timeHeaderLayout;

    /**
     * Created in onCreate and shared by every loadRecords call; onDestroyView releases its
     * subscriptions.
     */
    private RxApiRequest recordRequest;
    private AccountManager accountManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordRequest = new RxApiRequest();
        accountManager = AccountManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swap_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is the view just passed in, so the lookups below run against the inflated
        // layout before initViews and initData use the fields.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        setTitle(getString(R.string.trade_swap_record));
        View actionbarTitle = getCustomActionBar().findViewById(R.id.actionbar_main_title);
        // Bolds the action bar title only when that view is a TextView; other view types are left
        // as they are.
        if (actionbarTitle instanceof TextView) ((TextView) actionbarTitle).getPaint().setFakeBoldText(true);


        promptView = (PromptView) view.findViewById(R.id.promptView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);
        outHeaderText = (TextView) view.findViewById(R.id.text_header_out);
        inHeaderText = (TextView) view.findViewById(R.id.text_header_in);
        // Kept as a plain View because the period click handler finds the TextView by id inside
        // the tapped header instead.
        timeHeaderText = view.findViewById(R.id.text_header_time);
        inHeaderLayout = view.findViewById(R.id.layout_header_in);
        outHeaderLayout = view.findViewById(R.id.layout_header_out);
        timeHeaderLayout = view.findViewById(R.id.layout_header_time);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recordAdapter = new SwapRecordAdapter(getContext());
        listView.setAdapter(recordAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // periodAction is only set in initData, which runs after this listener is
                // attached. This is fine because a pull can only start once the view is showing.
                loadRecords(periodAction.getType());
            }
        });

        timeHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A fresh adapter is built on each tap, with the current period marked as selected
                // so the popup shows where the user stands.
                final BaseAdapter adapter = createPeriodAdapter();
                adapter.setSelectedMode(true);
                adapter.singleSelected(periodAction);
                // The popup is 69dp wide and centered under the header. Example: a 300px header at
                // density 2 gives a 138px popup and an x offset of (300-138)/2 = 81px. The y
                // offset of -9dp (-18px) pulls the popup up so it overlaps the header.
                CommonPopupWindow.buildUpTrianglePopupWindow(getContext(),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                69.0f, getContext().getResources().getDisplayMetrics()),
                        adapter,
                        new CommonPopupWindow.OnActionListener() {
                            @Override
                            public void onClick(int which) {
                                // Stores the picked period before reloading, so a later pull to
                                // refresh uses the same period.
                                periodAction = (Action) adapter.getItem(which);
                                adapter.singleSelected(periodAction);
                                ((TextView) view.findViewById(R.id.text_header_time)).setText(periodAction.getName());
                                // Changing the period always goes back to the server. The reply
                                // then resets any currency filters through bindHeaderClicks.
                                loadRecords(periodAction.getType());
                            }
                        })
                        .showAsDropDown(view,
                                (view.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        69.0f, getContext().getResources().getDisplayMetrics())) / 2,
                                -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        9.0f, getContext().getResources().getDisplayMetrics()));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        inAction = new Action(null, getString(R.string.trade_swap_in));
        outAction = new Action(null, getString(R.string.trade_swap_out));
        periodAction = new Action(FundPeriodType.getWeekPeriod(), getString(R.string.trade_fund_period_week));

        // The first load uses the week period set just above.
        loadRecords(periodAction.getType());
    }

    private void loadRecords(String period) {
        // Sends the account token, the chosen period and FundPeriodType.getCurrentPeriod(). The
        // loader callbacks below drive promptView and the refresh spinner.
        recordRequest.subscriber(recordRequest.api(UrlBuilder.getBaseUrl(2), ApiService.class)
                .getSwapRecord(accountManager.getToken(), period, FundPeriodType.getCurrentPeriod()),
                true, new OnDataLoader<SwapRecord>() {

                    @Override
                    public void onSuccess(SwapRecord swapRecord) {
                        Log.d(TAG, "onSuccess");
                        showRecord(swapRecord);
                        // Ends the pull-to-refresh animation as successful. This is also called
                        // when no pull is in progress, such as on the first load or a period
                        // change.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onStart() {
                        promptView.showLoading();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        Log.d(TAG, "onFailure");
                        // Marks the refresh as failed and replaces the list area with the server's
                        // message.
                        refreshLayout.finishRefresh(false);
                        promptView.showPrompt(msg);
                    }
                });
    }

    private void showRecord(final SwapRecord record) {
        // Must run before the filter call. It resets inAction and outAction to null types, so
        // every fresh response is first shown unfiltered.
        bindHeaderClicks(record);
        showRecords(filterRecords(outAction.getType(), inAction.getType(), record.getList()));
    }

    //绑定筛选记录的点击事件
    private void bindHeaderClicks(final SwapRecord swapRecord) {
        inAction = new Action(null, getString(R.string.trade_swap_in));
        outAction = new Action(null, getString(R.string.trade_swap_out));

        inHeaderText.setText(inAction.getName());
        outHeaderText.setText(outAction.getName());

        inHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in choices come from the response's own in list. The popup therefore offers
                // only currencies that the response lists.
                final BaseAdapter adapter = createInAdapter(swapRecord);
                adapter.setSelectedMode(true);
                adapter.singleSelected(inAction);
                // Same centering as the period popup but 85dp wide. Example: a 300px header at
                // density 2 gives (300-170)/2 = 65px x offset.
                CommonPopupWindow.buildUpTrianglePopupWindow(getContext(),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                85.0f, getContext().getResources().getDisplayMetrics()),
                        adapter,
                        new CommonPopupWindow.OnActionListener() {
                            @Override
                            public void onClick(int which) {
                                inAction = (Action) adapter.getItem(which);
                                adapter.singleSelected(inAction);
                                inHeaderText.setText(inAction.getName());
                                // Filters locally against both the new in choice and whatever out
                                // choice is still set, so the two headers combine.
                                showRecords(filterRecords(outAction.getType(), inAction.getType(), swapRecord.getList()));
                            }
                        })
                        .showAsDropDown(v,
                                (v.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        85.0f, getContext().getResources().getDisplayMetrics())) / 2,
                                -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        9.0f, getContext().getResources().getDisplayMetrics()));
            }
        });

        outHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseAdapter adapter = createOutAdapter(swapRecord);
                adapter.setSelectedMode(true);
                adapter.singleSelected(outAction);
                CommonPopupWindow.buildUpTrianglePopupWindow(getContext(),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                85.0f, getContext().getResources().getDisplayMetrics()),
                        adapter,
                        new CommonPopupWindow.OnActionListener() {
                            @Override
                            public void onClick(int which) {
                                outAction = (Action) adapter.getItem(which);
                                adapter.singleSelected(outAction);
                                outHeaderText.setText(outAction.getName());
                                // Mirrors the in handler. Both selections are applied together.
                                showRecords(filterRecords(outAction.getType(), inAction.getType(), swapRecord.getList()));
                            }
                        })
                        .showAsDropDown(v,
                                (v.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        85.0f, getContext().getResources().getDisplayMetrics())) / 2,
                                -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        9.0f, getContext().getResources().getDisplayMetrics()));
            }
        });
    }

    /**
     * Builds a new list and leaves the source untouched. An empty or null type means that side is
     * not filtered. Example with outType "X" and inType null: only records whose from_ccy equals
     * "X" are kept. With both set, a record must match both from_ccy and to_ccy.
     */
    private List<SwapRecord.ListBean> filterRecords(String outType, String inType, List<SwapRecord.ListBean> list) {
        List<SwapRecord.ListBean> cacheList = new ArrayList<>();
        for (SwapRecord.ListBean listBean : list) {
            if (TextUtils.isEmpty(outType) && TextUtils.isEmpty(inType)) {
                cacheList.add(listBean);
            } else if (TextUtils.isEmpty(outType)) {
                if (TextUtils.equals(inType, listBean.getTo_ccy()))
                    cacheList.add(listBean);
            } else if (TextUtils.isEmpty(inType)) {
                if (TextUtils.equals(outType, listBean.getFrom_ccy()))
                    cacheList.add(listBean);
            } else {
                if (TextUtils.equals(outType, listBean.getFrom_ccy()) && TextUtils.equals(inType, listBean.getTo_ccy()))
                    cacheList.add(listBean);
            }
        }
        return cacheList;
    }

    /**
     * An empty result, whether from no records or from filters that match nothing, shows the
     * empty-state prompt instead of the list.
     */
    private void showRecords(List<SwapRecord.ListBean>list){
        // Replaces the adapter contents instead of appending, so earlier filter results do not
        // stay on screen.
        recordAdapter.clearAddAll(list);
        Log.d("showContent");
        if (list.isEmpty()) promptView.showPrompt(getContext().getResources().getString(R.string.trade_swap_empty), SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_view_empty));
        else promptView.showContent();
    }

    private BaseAdapter createInAdapter(SwapRecord swapRecord) {
        ActionAdapter adapter = new ActionAdapter(getContext());

        List<Action> actions = new ArrayList<>();
        // The first entry carries a null type, so choosing it clears the in filter in
        // filterRecords.
        actions.add(new Action(null, getString(R.string.trade_swap_in)));
        for (SwapRecord.InBean inBean : swapRecord.getIn()) {
            actions.add(new Action(inBean.getCcy(), inBean.getName()));
        }
        adapter.addAll(actions);

        return adapter;
    }

    private BaseAdapter createOutAdapter(SwapRecord record) {
        ActionAdapter adapter = new ActionAdapter(getContext());

        List<Action> actions = new ArrayList<>();
        // The first entry has a null type and clears the out filter, matching the in adapter.
        actions.add(new Action(null, getString(R.string.trade_swap_out)));
        for (SwapRecord.OutBean outBean : record.getOut()) {
            actions.add(new Action(outBean.getCcy(), outBean.getName()));
        }
        adapter.addAll(actions);

        return adapter;
    }

    private BaseAdapter createPeriodAdapter() {
        ActionAdapter actionAdapter = new ActionAdapter(getContext());
        List<Action> actions = new ArrayList<>();
        // The first entry here is built the same way as the default periodAction in initData.
        actions.add(new Action(FundPeriodType.getWeekPeriod(), getString(R.string.trade_fund_period_week)));
        actions.add(new Action(FundPeriodType.getOneMonthPeriod(), getString(R.string.trade_fund_period_1m)));
        actions.add(new Action(FundPeriodType.getThreeMonthPeriod(), getString(R.string.trade_fund_period_3m)));
        actionAdapter.addAll(actions);
        return actionAdapter;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so that the request's subscriptions are released while
        // the views its callbacks update still exist.
        recordRequest.unAllSubscription();
        super.onDestroyView();
    }

    /**
     * No up-navigation target is given for this fragment.
     */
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

}
