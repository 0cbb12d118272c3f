/*
 * Lists a stock's financial tables as title rows followed by item rows in a RecyclerView, and
 * fetches report details for a row when it is tapped. The presenter is built with the stock taken
 * from the arguments. onViewCreated and refreshData both request the tables, the business year and
 * the report time. Refresh and network events reach the fragment only while it is registered on
 * EventBus, which happens in onUserVisible. A tapped row is recorded in pendingReportRows by
 * position, and showReports attaches the returned reports only if that same row object is still at
 * that position. businessYear supplies the date type for those requests.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.module.quote.detail.hs.adapater.HsFinancialAdapter;
import com.soltetec.newstar.module.quote.view.QuoteTitleBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.quote.HsFinancialBusinessYear;
import com.sina.ggt.httpprovider.data.quote.HsFinancialReportResult;
import com.sina.ggt.httpprovider.data.quote.HsFinancialResult;

import java.util.List;

import app.webview.WebViewActivityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.TextFormats;

import stock.detail.StockFinancePresenter;

import event.NetworkConnectEvent;

import stock.detail.view.FinancialView;

import app.ui.decoration.ListDividerDecoration;

import financial.FinancialParams;

import eventbus.EventBusHelper;

public class HsFinancialFragment extends NBLazyFragment<StockFinancePresenter>
        implements FinancialView {
    // 财报相关按钮区域
    public RelativeLayout gotoReportLayout;
    public TextView reportTimeText;

    public HsFinancialAdapter adapter;
    public HsFinancialBusinessYear businessYear;
    public Stock stock;
    // Row each in-flight report request was made for, keyed by its position at click time.
    private final SparseArray<FinancialParams> pendingReportRows = new SparseArray<>();

    public static HsFinancialFragment newInstance(Stock stock) {
        HsFinancialFragment fragment = new HsFinancialFragment();
        Bundle bundle = new Bundle();
        // createPresenter reads this key back.
        bundle.putParcelable("stock_data", stock);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 根据类型获取对应的点击事件名称
     * @param kind 点击来源
     * @return 事件名称
     */
    public static String getClickEventName(String kind) {
        // The null check comes first because a switch on a null String throws
        // NullPointerException; unknown codes also yield "".
        if (kind == null) {
            return "";
        }
        switch (kind) {
            case "gjzb":
                return "click_key_indicators";
            case "lrb":
                return "click_profit_statement";
            case "fzb":
                return "click_debt_statement";
            case "llb":
                return "click_flow_meter";
            default:
                return "";
        }
    }

    /**
     * 根据类型获取标题
     * @param source 类型
     * @return 标题
     */
    public static String getTitleForType(String source) {
        // Uses the same four table codes as getClickEventName, with a null check for the same
        // reason.
        if (source == null) {
            return "";
        }
        switch (source) {
            case "gjzb":
                return "关键指标";
            case "lrb":
                return "利润表";
            case "fzb":
                return "负债表";
            case "llb":
                return "流量表";
            default:
                return "";
        }
    }


    @Override
    public StockFinancePresenter createPresenter() {
        // init params
        Bundle arguments = getArguments();
        // Without arguments the presenter receives a new Stock instead of the parcelled one.
        if (arguments != null) {
            stock = arguments.getParcelable("stock_data");
        } else {
            stock = new Stock();
        }
        return new StockFinancePresenter(stock, this);
    }

    public TextView tableDateText;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_hs_financial;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickTitleRefresh(QuoteTitleBar.RefreshEvent event) {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 网络连接事件，自动请求一次数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        refreshData();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Once unregistered, title-bar refreshes and network events no longer reload data until
        // the page is visible again.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        EventBusHelper.register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The first load fetches the tables, business year and report time.
        presenter.loadFinancialInfo();
        presenter.loadBusinessYear();
        presenter.loadReportTime();
    }

    public final void initViews(View view) {
        tableDateText = view.findViewById(R.id.tv_table_date);
        gotoReportLayout = view.findViewById(R.id.rl_goto_financial_report);
        reportTimeText = view.findViewById(R.id.tv_financial_report_time);
        RecyclerView recyclerView = view.findViewById(R.id.rv_hs_financial);
        // The adapter starts with no data. Rows are added in showFinancialInfo.
        adapter = new HsFinancialAdapter(R.layout.item_hs_financial, R.layout.item_hs_financial_title, null);
        adapter.setStock(stock);
        // Taps on rows are routed to onFinancialItemClick with the adapter position.
        adapter.setExpandListener(this::onFinancialItemClick);
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 0));
        recyclerView.setAdapter(adapter);
        adapter.expandAll();
        gotoReportLayout.setOnClickListener(this::onReportClick);
    }

    public final void refreshData() {
        if (stock != null) {
            presenter.loadFinancialInfo();
            presenter.loadBusinessYear();
            presenter.loadReportTime();
        }
    }

    private void onFinancialItemClick(int position) {
        // The position indexes adapter data, so title rows count too. Rows whose itemInfo is null
        // send no request.
        HsFinancialResult.HsFinancialInfo.FinancialItemInfo itemInfo = adapter.getData().get(position).itemInfo;
        if (itemInfo != null) {
            // Date type 3 is used until showBusinessYear has stored a business year.
            int dateType = businessYear == null ? 3 : businessYear.getDate_type();
            // The row object is stored before the request, so showReports can check that the row
            // is still in place. A second tap on the same position overwrites the stored row.
            pendingReportRows.put(position, adapter.getData().get(position));
            presenter.loadReportData(itemInfo.source, itemInfo.field, dateType, position);
        }
    }

    @SensorsDataInstrumented
    private void onReportClick(View view) {
        // The text currently shown in reportTimeText is passed into the web page intent along with
        // the stock.
        startActivity(WebViewActivityUtil.buildHsFinancialReportIntent(getActivity(), "一图读财报",reportTimeText.getText().toString(), stock));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showFinancialInfo(HsFinancialResult.HsFinancialInfo financialInfo) {
        // 展示表格
        tableDateText.setText(TextFormats.stringOrDash(financialInfo.report_date_descip));
        // Clearing first keeps repeated refreshes from duplicating rows. Rebuilding also shifts
        // positions, which showReports guards against.
        adapter.setNewData(null);
        String[] hsTitles = getResources().getStringArray(R.array.financial_hs_titles);
        // Title index i selects which table case runs, so the financial_hs_titles order must match
        // gjzb, lrb, fzb, llb. A null table skips both its title and its rows, and any title past
        // index 3 is ignored.
        for (int i = 0; i < hsTitles.length; i++) {
            FinancialParams titleParams = new FinancialParams(true, hsTitles[i]);
            switch (i) {
                // 关键指标
                case 0:
                    List<HsFinancialResult.HsFinancialInfo.FinancialItemInfo> gjzb = financialInfo.gjzb;
                    if (gjzb != null) {
                        titleParams.tableType = "gjzb";
                        adapter.addData(titleParams);
                        for (HsFinancialResult.HsFinancialInfo.FinancialItemInfo params : gjzb) {
                            adapter.addData(new FinancialParams(params, titleParams.tableType));
                        }
                    }
                    break;
                // 利润表
                case 1:
                    List<HsFinancialResult.HsFinancialInfo.FinancialItemInfo> lrb = financialInfo.lrb;
                    if (lrb != null) {
                        titleParams.tableType = "lrb";
                        adapter.addData(titleParams);
                        for (HsFinancialResult.HsFinancialInfo.FinancialItemInfo params : lrb) {
                            adapter.addData(new FinancialParams(params, titleParams.tableType));
                        }
                    }
                    break;
                // 负债表
                case 2:
                    List<HsFinancialResult.HsFinancialInfo.FinancialItemInfo> fzb = financialInfo.fzb;
                    if (fzb != null) {
                        titleParams.tableType = "fzb";
                        adapter.addData(titleParams);
                        for (HsFinancialResult.HsFinancialInfo.FinancialItemInfo params : fzb) {
                            adapter.addData(new FinancialParams(params, titleParams.tableType));
                        }
                    }
                    break;
                // 流量表
                case 3:
                    List<HsFinancialResult.HsFinancialInfo.FinancialItemInfo> llb = financialInfo.llb;
                    if (llb != null) {
                        titleParams.tableType = "llb";
                        adapter.addData(titleParams);
                        for (HsFinancialResult.HsFinancialInfo.FinancialItemInfo params : llb) {
                            adapter.addData(new FinancialParams(params, titleParams.tableType));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showBusinessYear(HsFinancialBusinessYear businessYear) {
        // Stored only; onFinancialItemClick reads its date type for later report requests.
        this.businessYear = businessYear;
    }

    @Override
    public void showReports(String source, List<HsFinancialReportResult.HsFinancialReports.ReportDataBean> reportDataBeans, int position) {
        // Ignores the result if the list was rebuilt since the request and position no longer
        // indexes the row that asked.
        FinancialParams requested = pendingReportRows.get(position);
        pendingReportRows.remove(position);
        if (requested == null || position >= adapter.getData().size()
                || adapter.getData().get(position) != requested) {
            return;
        }
        FinancialParams params = adapter.getData().get(position);
        params.reports = reportDataBeans;
        // The row is expanded, then set again so the adapter redraws it with the attached reports.
        adapter.setExpanded(position, true);
        adapter.setData(position, params);
    }

    @Override
    public void showReportError(String onlyYear) {
        // The null check skips the update when initViews has not yet assigned the view.
        if (reportTimeText != null) {
            reportTimeText.setText("一图看懂" + onlyYear);
        }
    }
}
