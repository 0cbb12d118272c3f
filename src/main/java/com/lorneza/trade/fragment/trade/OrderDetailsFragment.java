/*
 * Shows the details of one trade order. onCreate reads the order number and a back-navigation flag
 * from the arguments. onActivityCreated then binds the views, sets up the name link, the refresh
 * button and a two-column info grid, and requests the order. loadOrder fetches the order on an IO
 * thread and delivers it on the main thread, where it is stored in the order field and drawn by
 * showOrder into header texts, a reject section and label/value rows. The name link reads that
 * stored order, so it does nothing until a load has succeeded. When backToTrade is set, both back
 * and up open the trade home instead of using the default handling.
 */
package com.lorneza.trade.fragment.trade;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.data.Stock;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.OrderInfoAdapter;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.PromptView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Order;
import com.sina.ggt.httpprovider.data.OrderInfo;
import com.sina.ggt.httpprovider.data.TradeResult;

import java.util.ArrayList;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsFragment extends BaseTradeContentFragment {

    private TextView labelText;
    private PromptView promptView;
    private TextView amountText;
    private TextView nameText;
    private TextView symbolText;
    private TextView timeText;
    private TextView updateTimeText;
    private View rejectLayout;
    private TextView rejectTitleText;
    private TextView rejectUpdateText;
    private TextView statusText;
    private TextView lineText;
    private RecyclerView infoList;
    private OrderInfoAdapter infoAdapter;

    private RxApiRequest requestHelper;
    private AccountManager accountManager;
    /**
     * Key of the order to show, taken from the arguments and reused by the refresh button and by
     * the retry after a token refresh; null when no arguments were passed.
     */
    private String orderNo;
    /**
     * Last order from a status-0 response; null until the first successful load, which the name
     * click checks before building a Stock.
     */
    private Order order;
    /**
     * Defaults to false when the argument is absent; OrderHistoryListFragment opens this screen
     * with only an order number, so it stays false there.
     */
    private boolean backToTrade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestHelper = new RxApiRequest();
        accountManager = AccountManager.getInstance(getContext());
        // Without arguments orderNo stays null and backToTrade false, and the load is still sent
        // with the null order number.
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
            backToTrade = getArguments().getBoolean("backToTrade", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_trade_order, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before initViews attaches listeners and the adapter to them. The
        // adapter must exist before initData starts a load whose result is written into it.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View inflatedView) {
        labelText = (TextView) inflatedView.findViewById(R.id.label_text);
        promptView = (PromptView) inflatedView.findViewById(R.id.promptView);
        amountText = (TextView) inflatedView.findViewById(R.id.text_order_details_amount);
        nameText = (TextView) inflatedView.findViewById(R.id.text_order_details_name);
        symbolText = (TextView) inflatedView.findViewById(R.id.text_order_details_symbol);
        timeText = (TextView) inflatedView.findViewById(R.id.text_order_details_time);
        updateTimeText = (TextView) inflatedView.findViewById(R.id.text_order_details_update_time);
        rejectLayout = inflatedView.findViewById(R.id.layout_reject);
        rejectTitleText = (TextView) inflatedView.findViewById(R.id.text_order_reject_title);
        rejectUpdateText = (TextView) inflatedView.findViewById(R.id.text_order_details_update_reject);
        statusText = (TextView) inflatedView.findViewById(R.id.text_order_details_status);
        lineText = (TextView) inflatedView.findViewById(R.id.text_order_details_line);
        infoList = (RecyclerView) inflatedView.findViewById(R.id.recycler_order_infos);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.order_details);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks made before an order has loaded are ignored, because the Stock is built
                // only from the stored order.
                if (order != null) {
                    Bundle bundle = new Bundle();
                    Stock stock = new Stock();
                    stock.name = order.getName();
                    stock.symbol = order.getSymbol();
                    stock.market = order.getMarket();
                    stock.exchange = order.getExchange();
                    stock.ei = order.getEi();
                    bundle.putParcelable("stock", stock);
                    if (getActivity() != null) {
                        LoginNavigator.openStockDetail(getActivity(), stock);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The refresh button belongs to the shared action bar and is turned off again in
        // onDestroyView.
        getCustomActionBar().enableRefresh(true);
        getCustomActionBar().setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Requests the same order again; a successful reply replaces the shown data, and a
                // failed one shows a prompt.
                loadOrder(orderNo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Two columns, so the label/value rows built in showOrder are laid out two per grid row.
        infoList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        infoAdapter = new OrderInfoAdapter(getContext());
        infoList.setAdapter(infoAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadOrder(orderNo);
    }


    private void showOrder(Order order) {
        if (order != null) {
            // For futures exchanges or stock CFDs, the top figure becomes the status description
            // and the now_status block is hidden. Every other order shows the total amount with
            // now_status visible.
            if (order.isFuExchange() || "CfdOnStock".equals(order.getAsset_type())) {
                //期货或股票CFD不显示订单金额
                amountText.setText(NumberUtils.format(order.getOrder_status_desc()));
                labelText.setText("当前状态");
                findViewById(R.id.now_status).setVisibility(View.GONE);
            } else {
                labelText.setText("订单金额");
                amountText.setText(NumberUtils.format(order.getTotal_amount()));
                findViewById(R.id.now_status).setVisibility(View.VISIBLE);
            }
            nameText.setText(NumberUtils.format(order.getName()));
            // Joins the display code with the first two characters of the exchange: code "AAPL"
            // with exchange "NYSE" gives "AAPL.NY", and an empty or null exchange gives "AAPL.".
            symbolText.setText(NumberUtils.format(order.getDisPlayCode() + "." + (TextUtils.isEmpty(order.getExchange()) ? "" : order.getExchange().substring(0, 2))));
            timeText.setText(NumberUtils.format(order.getCreate_time()));
            updateTimeText.setText(NumberUtils.format(order.getUpdated_time()));
            statusText.setText(NumberUtils.format(order.getOrder_status_desc()));
            // The reject section is shown only when the order carries a reject reason.
            if (TextUtils.isEmpty(order.getReject_reason())) {
                rejectLayout.setVisibility(View.GONE);
            } else {
                rejectLayout.setVisibility(View.VISIBLE);
                rejectUpdateText.setText(order.getReject_reason());
            }
            // Rows are added in display order: asset type, direction, order type, quantity,
            // executed quantity, price, executed price and time in force (eight fixed rows), then
            // any charges.
            List<OrderInfo> infos = new ArrayList<>();
            // Only "ContractFutures" and "CfdOnStock" get their own labels. Any other value, and a
            // null or empty type, is shown with the stock label.
            if (!TextUtils.isEmpty(order.getAsset_type())) {
                if (TextUtils.equals(order.getAsset_type(), "ContractFutures"))
                    infos.add(new OrderInfo(getString(R.string.trade_place_asset_type), getString(R.string.trade_place_asset_type_fu)));
                else if (TextUtils.equals(order.getAsset_type(), "CfdOnStock")) {
                    infos.add(new OrderInfo(getString(R.string.trade_place_asset_type), getString(R.string.trade_place_asset_type_cfd)));
                } else {
                    infos.add(new OrderInfo(getString(R.string.trade_place_asset_type), getString(R.string.trade_place_asset_type_stock)));
                }
            } else {
                infos.add(new OrderInfo(getString(R.string.trade_place_asset_type), getString(R.string.trade_place_asset_type_stock)));
            }
            infos.add(new OrderInfo(getString(R.string.order_details_direct), NumberUtils.format(order.getBs_desc())));
            infos.add(new OrderInfo(getString(R.string.order_details_type), NumberUtils.format(order.getOrder_type_desc())));
            infos.add(new OrderInfo(getString(R.string.order_details_qty), NumberUtils.format(order.getQty())));
            infos.add(new OrderInfo(getString(R.string.order_details_exec_qty), NumberUtils.format(order.getExec_qty())));
            infos.add(new OrderInfo(getString(R.string.order_details_price), NumberUtils.format(order.getPrice())));
            infos.add(new OrderInfo(getString(R.string.order_details_exec_price), NumberUtils.format(order.getExec_price())));
            infos.add(new OrderInfo(getString(R.string.order_details_day), NumberUtils.format(order.getTif())));
            if (TextUtils.isEmpty(order.getReject_reason())) {
                rejectLayout.setVisibility(View.GONE);
            } else {
                rejectLayout.setVisibility(View.VISIBLE);
                rejectUpdateText.setText(order.getReject_reason());

                // A status of "Force" selects the force title, and any other status that has a
                // reason selects the reject title; the reason text is the same in both cases.
                if ("Force".equals(order.getOrder_status())) {  //强制平仓
                    rejectTitleText.setText(getString(R.string.order_details_update_force));
                } else {
                    rejectTitleText.setText(getString(R.string.order_details_update_reject));
                }
            }

            // Adds one row per charge entry, with its name and amount, after the eight fixed rows.
            // For example, two charges give ten rows; a null or empty list adds none.
            List<Order.ChargeInfo> chargelist = order.getCharge_info();
            if (chargelist != null && chargelist.size() != 0) {
                for (int i = 0; i < chargelist.size(); i++) {
                    infos.add(new OrderInfo(NumberUtils.format(order.getCharge_info().get(i).getName()),
                            NumberUtils.format(order.getCharge_info().get(i).getAmt())));
                }
            }
            // Replaces the previous rows instead of appending, so a refresh does not duplicate
            // them.
            infoAdapter.clearAddAll(infos);
            // The order's currency name is substituted into the end-line format string.
            lineText.setText(String.format(getString(R.string.order_details_end_line), order.getCcy_name()));
            promptView.showContent();
        } else {
            // Reached when a status-0 response carries no data; shows the prompt with empty text.
            promptView.showPrompt("");
        }
    }

    /**
     * The request runs on Schedulers.io and its callbacks run on the Android main thread, so they
     * can update views. The callbacks that touch views first check isEnable().
     */
    private void loadOrder(final String orderNo) {
        HttpApiFactory.getTradeInfoApi()
                .orderDetail(accountManager.getToken(), orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<Order>() {

                    @Override
                    public void onSuccess(TradeResult<Order> result) {
                        // Status 0 stores the order for the name click and renders it. Any other
                        // status shows the server's info text in the prompt.
                        if (isEnable() && result.status == 0) {
                            order = result.data;
                            showOrder(result.data);
                        } else if (isEnable()) {
                            promptView.showPrompt(result.info);
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        // Only a non-empty error message is shown; otherwise the prompt is left as
                        // it was.
                        if (isEnable() && !TextUtils.isEmpty(e.errorResult.message)) {
                            promptView.showPrompt(e.errorResult.message);
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        // Clears the account session and sends the user to the login screen.
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(getActivity());
                    }

                    @Override
                    public void onStart() {
                        // Shows the loading state when the request is subscribed, before any
                        // result arrives.
                        if (isEnable()) {
                            promptView.showLoading();
                        }
                    }

                    @Override
                    protected void onTokenExpired() {
                        // Refreshes the token and, on success, repeats the load with the same
                        // order number. Start, failure and finish do nothing, so a failed refresh
                        // leaves the screen as it is.
                        AccountManager.getInstance().refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object object) {
                                loadOrder(orderNo);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        requestHelper.unAllSubscription();
        // Undoes the enableRefresh(true) from initViews.
        getCustomActionBar().enableRefresh(false);
        super.onDestroyView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With backToTrade set, opens the trade home and returns true so the default up handling
        // is skipped; otherwise the base class decides.
        if (backToTrade) {
            Bundle args = new Bundle();
            args.putString("curTab", "today");
            if (getActivity() != null) {
                LoginNavigator.openTradeHome((Context) getActivity());
            }
            return true;
        } else {
            return super.onSupportNavigateUp();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Mirrors onSupportNavigateUp: with backToTrade set, the back press opens the trade home
        // and is consumed.
        if (backToTrade) {
            Bundle args = new Bundle();
            args.putString("curTab", "today");
            if (getActivity() != null) {
                LoginNavigator.openTradeHome((Context) getActivity());
            }
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }
}
