/*
 * Shows one paged list of IPO orders for the signed-in account and lets the user cancel an order
 * from it. Each load calls ipoDetailNew with the account token, a page number, a page size of 10
 * and a list type of 1. The callback drops responses that are stale or that arrive while the
 * fragment is not enabled, and showOrders then fills or extends the list through loadMoreAdapter,
 * which wraps adapterSource. The page field is shared by the load-more listener, the prompt retry
 * and the callbacks, and is rolled back when a later page fails. A cancel goes from the adapter's
 * rescind listener to a confirm dialog and then to cancelOrder, which reloads from page 1 and sets
 * a StockCache flag that IPOOrderRescindedFragment reads.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.util.ToastUtil;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.IpoOrderAdapter;
import com.lorneza.trade.model.ipo.IpoOrderNew;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.recyclerview.LoadMoreRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.skin.SkinManager;

import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

public class IPOOrderDetailFragment extends BaseTradeContentFragment {

    private RecyclerView recyclerView;
    private PromptView promptView;
    private IpoOrderAdapter adapterSource;
    private LoadMoreRecyclerAdapter<IpoOrderNew> loadMoreAdapter;
    private AccountManager cacheManager;
    /**
     * Latest page requested. It starts at 1, is raised by load-more before the request is sent, is
     * reset to 1 by retry or by a successful cancel, and drops by one when a later page fails.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built in onCreate, before any view exists, so it is ready when initViews
        // wraps it in loadMoreAdapter.
        cacheManager = AccountManager.getInstance(getContext());
        adapterSource = new IpoOrderAdapter(getContext());
        // Type 1 matches the last argument passed to ipoDetailNew in loadPage;
        // IPOOrderRescindedFragment uses 2 for both.
        adapterSource.setType(1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_recyler, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: findViews sets the view fields that initViews configures, and the
        // first request started by initData uses promptView in its onStart.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View v) {
        promptView = (PromptView) v.findViewById(R.id.promptView);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_trade_common_list_divider));
        recyclerView.addItemDecoration(decoration);
        loadMoreAdapter = new LoadMoreRecyclerAdapter<>(adapterSource);
        loadMoreAdapter.setIsPullMode(true);
        loadMoreAdapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(loadMoreAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment stores the new number in the field before the request is sent, so
                // the callback can check whether its page is still the latest one.
                loadPage(++page);
            }
        });

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Retry restarts at page 1, so any later-page response still pending becomes stale
                // and is dropped.
                page = 1;
                loadPage(page);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A row-level cancel always goes through a confirm dialog before any network call is made.
        adapterSource.setOnRescindListener(new IpoOrderAdapter.OnRescindListener() {
            @Override
            public void onRescind(IpoOrderNew ipoOrderNew) {
                showRescindDialog(ipoOrderNew);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        loadPage(page);
    }

    /**
     * The final parameter shadows the field inside the callback: there, page is the number this
     * request asked for, while IPOOrderDetailFragment.this.page is the latest page requested.
     */
    private void loadPage(final int page) {
        // Asks for 10 rows per page; showOrders uses the same 10 to decide whether more pages may
        // exist.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class,false)
                .ipoDetailNew(cacheManager.getToken(), page, 10,1),"list" ,new OnDataLoader<List<IpoOrderNew>>(){
            @Override
            public void onSuccess(List<IpoOrderNew> response) {
                showOrders(response);
            }

            @Override
            public void onStart() {
                // Only a first-page load replaces the screen with the loading state; later pages
                // leave the current rows visible.
                if (isEnable() && page==1) {
                    promptView.showLoading();
                }
            }

            private void showOrders(List<IpoOrderNew> list) {
                // Example: a page 3 request is still outstanding when the user taps retry and the
                // field becomes 1. When page 3 returns, 3 differs from 1, so its rows are dropped.
                if (isEnable() && page == IPOOrderDetailFragment.this.page) {
                    IPOOrderDetailFragment.this.showOrders(list);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A first-page failure shows the error in the prompt, and the prompt's click
                // handler can then retry from page 1.
                if (isEnable() && page==1) {
                    promptView.showPrompt(errorMessage);
                }
                // Only the latest later page rolls back. Example: page 2 fails, the field goes
                // back to 1, and the next load-more raises it to 2 and asks for the same rows
                // again.
                if (page > 1 && IPOOrderDetailFragment.this.page == page) {
                    IPOOrderDetailFragment.this.page--;
                    if (isEnable()) {
                        showToast(errorMessage);
                        // Adding nothing ends the running load-more, so a later scroll asks again.
                        loadMoreAdapter.addMoreData(null);
                    }
                }
            }
        });
    }

    /**
     * 展示数据
     */
    private void showOrders(List<IpoOrderNew> list) {
        // On page 1 the adapter is cleared first, so a refresh replaces the old rows instead of
        // appending to them. An empty or null first page leaves the no-content prompt over an
        // empty list.
        if (page == 1) {
            if (list == null || list.isEmpty()) {
                adapterSource.clear();
                promptView.showPrompt(R.string.adviser_article_no_content, R.mipmap.ggt_trade_ic_ipo_trade_order_detail_no_content);
            } else {
                adapterSource.clear();
                loadMoreAdapter.addMoreData(list);
                promptView.showContent();
            }
        } else {
            // Later pages are appended to the rows already shown.
            loadMoreAdapter.addMoreData(list);
            promptView.showContent();
        }

        // A full page means more rows may follow. Example: 10 rows keep load-more on and 7 rows
        // turn it off. After a full page the next request can still return nothing, and that null
        // or empty list then turns it off.
        if (list != null && list.size() == 10) {
            loadMoreAdapter.setHasMore(true);
        } else {
            loadMoreAdapter.setHasMore(false);
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final IpoOrderNew orderNew) {
        // The cancel request is built from the account token and account id, plus the exchange
        // code and symbol of the chosen order.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class)
                    .ipoCancel(cacheManager.getToken(),
                        cacheManager.getAccountId(),
                        orderNew.getExchange_code(),
                        orderNew.getSymbol()),true,new OnDataLoader(){
                    @Override
                    public void onSuccess(Object obj) {
                        // The result object is treated as a String, and it is used only for
                        // logging.
                        handleCancelResult((String) obj);
                    }

                    public void onStart() {
                        Log.d("ipoCancel onStart");
                    }

                    public void handleCancelResult(String response) {
                        if(!isEnable()){
                            return;
                        }
                        Log.d("ipoCancel=" + response);
                        // The toast text comes from getParserResult(), not from the response
                        // string.
                        ToastUtil.show(getContext(),getParserResult().getMessage());
                        // Reloading from page 1 removes the cancelled order from this list. The
                        // StockCache flag set next makes IPOOrderRescindedFragment reload the next
                        // time it becomes visible.
                        page = 1;
                        loadPage(page);
                        StockCache.getInstance().put("refreshRescindedFragmentDate", true);
                    }

                    public void onFailure(String code, String msg) {
                        Log.d(TAG, "ipoCancel onFailure code:" + code + "," + msg);
                        // A failure only shows a toast, and the list is left as it was.
                        if(isEnable()){
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 展示撤销dialog
     */
    private void showRescindDialog(final IpoOrderNew orderNew) {
        // Skipped when the fragment is not enabled, because the dialog is built from
        // getActivity().
        if (!isEnable()) {
            return;
        }
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        // The message depends on the loan amount: above 0 selects the financing text, and 0 or
        // below selects the cash text. A null amount sets no message.
        if (orderNew.getLoan_amt() != null) {
            if (Double.parseDouble(orderNew.getLoan_amt()) > 0) {
                dialog.setMessage(R.string.IPO_trade_financing_rescinded_message);
            } else {
                dialog.setMessage(R.string.IPO_trade_cashing_rescinded_message);
            }
        }
        dialog.setLeftButtonInfo(getString(R.string.common_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.setRightButtonInfo(getString(R.string.trade_account_select_submit), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Confirm sends the cancel request for the order this dialog was opened for.
                cancelOrder(orderNew);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
