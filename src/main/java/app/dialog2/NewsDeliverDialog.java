/*
 * Shows a dialog listing news items for one stock, with a tappable area that opens a diagnosis
 * screen for that stock. The constructor only stores the stock, the list and a trace event. Views
 * are looked up and filled in onCreate through initViews, so they stay null until the dialog is
 * first shown. Showing and dismissing pass visibility to the trace event before the base dialog
 * acts. A click on the layout records analytics and hands the stock to StockDiagnosisHelper.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.detail.adapter.NewsDeliverAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.quote.NewsDeliver;
import com.sina.ggt.httpprovider.data.quote.select.StarStock;
import com.sina.ggt.sensorsdata.FeatureTraceEvent;
import com.sina.ggt.sensorsdata.IVisibility;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import app.util2.StockDiagnosisHelper;

public class NewsDeliverDialog extends AlertDialog implements IVisibility {

    public RecyclerView recyclerView;
    public RelativeLayout aiStockLayout;
    public List<NewsDeliver> newsList;

    public NewsDeliverAdapter adapter;
    public FeatureTraceEvent traceEvent;
    /**
     * Also cast to Activity in openStockDiagnosis, so the dialog must be built with an Activity
     * context or a click throws ClassCastException.
     */
    public Context context;
    public StarStock stock;


    public NewsDeliverDialog(Context context, List<NewsDeliver> newsList, StarStock stock) {
        super(context, R.style.GoldStockDialog);
        this.context = context;
        this.newsList = newsList;
        this.stock = stock;
        traceEvent = new FeatureTraceEvent("stockpage_sudi_zhengu");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, whose findViewById calls look up views in this layout and
        // would return null otherwise.
        setContentView(R.layout.diglog_fragment_news_deliver);
        initViews();
    }

    public final void initViews() {

        recyclerView = findViewById(R.id.rv_news_deliver);
        adapter = new NewsDeliverAdapter();

        recyclerView.setAdapter(adapter);
        // Items come from the list passed to the constructor, and the adapter receives it only
        // once, here.
        adapter.setNewData(newsList);


        aiStockLayout = findViewById(R.id.rl_ai_stock);

        aiStockLayout.setOnClickListener(v -> {
            onAiStockClicked(v);
        });
    }

    @Override
    public void show() {
        onUserVisible();
        super.show();
    }

    @Override
    public void dismiss() {
        onUserInvisible();
        super.dismiss();
    }

    @Override
    public void onUserVisible() {
        traceEvent.onUserVisible();
    }

    @Override
    public void onUserInvisible() {
        traceEvent.onUserInvisible();

    }

    @SensorsDataInstrumented
    private void onAiStockClicked(View view) {
        openStockDiagnosis();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void openStockDiagnosis() {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_stock_diagnosis")
                .track();

        Stock s = new Stock();
        s.market = stock.market;
        s.symbol = stock.symbol;
        // StarStock keeps the display name in its stock field, and that value becomes the Stock
        // name.
        s.name = stock.stock;
        StockDiagnosisHelper.diagnoseStock((Activity) context, s, "stockpage_sudi_zhengu");
    }
}
