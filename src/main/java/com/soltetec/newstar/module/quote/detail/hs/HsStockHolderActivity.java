/*
 * Shows shareholder data for one stock, which is passed in the launching intent. The stock is
 * requested from a quote service, and the result fills three sections: a lifting-sale block, a
 * circulating shareholders list and a largest shareholders list. onCreate binds the views, reads
 * the stock, sets up two adapters and starts the load. loadShareHolder posts the market code as
 * JSON and handles the answer on the main thread. A usable answer goes through dispatchShareHolder
 * to the three show methods, after which the content state is shown; a failure shows the error
 * state, whose retry reloads.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.detail.hs.adapater.HsStockHolderAdapter;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.quote.HsShareHolderResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class HsStockHolderActivity extends NBBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.stock_holder_limit_container)
    public ViewGroup stockHolderLimitContainerView;
    @BindView(R.id.line_limit)
    public View lineLimitView;
    @BindView(R.id.flow_stock_holder_container)
    public ViewGroup flowStockHolderContainerView;
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;
    @BindView(R.id.tv_limit_time)
    public TextView limitTimeView;
    @BindView(R.id.tv_number)
    public TextView numberView;
    @BindView(R.id.tv_total_money_percent)
    public TextView totalMoneyPercentView;
    @BindView(R.id.tv_type)
    public TextView typeView;
    @BindView(R.id.tv_flow_time)
    public TextView flowTimeView;
    @BindView(R.id.flow_stock_holder_recycler_view)
    public RecyclerView flowRecyclerView;
    @BindView(com.hyphenate.im.R.id.tv_time)
    public TextView timeView;
    @BindView(R.id.stock_holder_recycler_view)
    public RecyclerView recyclerView;
    public HsStockHolderAdapter stockHolderAdapter;
    public HsStockHolderAdapter flowStockHolderAdapter;
    /**
     * Tracks the request in flight. It is replaced on each load and cancelled on reload and on
     * destroy.
     */
    public Subscription subscription;
    /**
     * Read from the intent in onCreate; its market code is what each load and retry sends.
     */
    public Stock stock;

    /**
     * The stock travels under the same key that onCreate reads back with getParcelableExtra.
     */
    public static Intent newIntent(Context context, Stock stock) {
        Intent intent = new Intent(context, HsStockHolderActivity.class);
        intent.putExtra("key_stock_data", stock);
        return intent;
    }

    public final void setProgressClickListener() {
        // Retry re-requests with the same stock's market code; a click on the empty state does
        // nothing.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onEmptyClick() {
            }

            @Override
            public void onRetry() {
                loadShareHolder(stock.getMarketCode());
            }
        });
    }

    public final void loadShareHolder(String code) {
        // Cancelling the earlier request first keeps an older answer from arriving after a newer
        // one and overwriting the screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        progressContent.showLoading();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // JSON request body carrying the market code
        JSONObject jsonObject = new JSONObject();
        // If put fails, the stack trace is logged and the request still goes out with whatever the
        // object holds.
        try {
            jsonObject.put("Ei", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Only delivery is moved to the main thread by observeOn, so the callbacks below can touch
        // views.
        subscription = HttpApiFactory.getQuoteListApiNew().getHsShareHolder(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HsShareHolderResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressContent.showError();
                    }

                    @Override
                    public void onNext(HsShareHolderResult hsShareHolderResult) {
                        // A reply counts as usable only with errorCode 0 and non-null data. For
                        // example, errorCode 0 with data null still shows the error state.
                        if (hsShareHolderResult.errorCode != 0 || hsShareHolderResult.data == null) {
                            progressContent.showError();
                        } else {
                            dispatchShareHolder(hsShareHolderResult.data);
                        }
                    }
                });
    }

    /**
     * The three sections are filled before showContent, so the content appears already populated.
     * Each show method handles its own missing data.
     */
    public final void dispatchShareHolder(HsShareHolderResult.HsShareHolder holder) {
        showLimitShares(holder.LiftingSaleShares);
        showFlowHolders(holder.MajorShareholdersCirculation);
        showTopHolders(holder.LargestShareholder);
        progressContent.showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_holder);
        // Binding must come before any field use below, because the views stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        stock = getIntent().getParcelableExtra("key_stock_data");
        // For example, name "Abc" and code "sz0001" give the small title "ABC SZ0001".
        titleBar.setSmallTitle((stock.name + " " + stock.getMarketCode()).toUpperCase());
        setProgressClickListener();
        flowStockHolderAdapter = new HsStockHolderAdapter();
        flowRecyclerView.setAdapter(flowStockHolderAdapter);
        stockHolderAdapter = new HsStockHolderAdapter();
        recyclerView.setAdapter(stockHolderAdapter);
        loadShareHolder(stock.getMarketCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the subscriber from touching views after the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public final void showFlowHolders(List<HsShareHolderResult.HsShareHolder.ShareHolder> shareHolders) {
        if (shareHolders != null && !shareHolders.isEmpty()) {
            // The last entry's DateTim labels the section. With three holders, the date shown is
            // the one at index 2.
            HsShareHolderResult.HsShareHolder.ShareHolder shareHolder = shareHolders.get(shareHolders.size() - 1);
            flowStockHolderAdapter.setShareHolders(shareHolders);
            flowTimeView.setText("(" + shareHolder.DateTim + ")");
            flowStockHolderContainerView.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the whole circulating section.
            flowStockHolderContainerView.setVisibility(View.GONE);
        }
    }

    public final void showLimitShares(HsShareHolderResult.HsShareHolder.LiftingSaleShares liftingSaleShares) {
        if (liftingSaleShares != null) {
            stockHolderLimitContainerView.setVisibility(View.VISIBLE);
            limitTimeView.setText(liftingSaleShares.ListDate);
            // The share count is converted with Double.valueOf, formatted with a unit by
            // QuotationFormatUtils, and given a trailing shares suffix.
            numberView.setText(QuotationFormatUtils.formatWithUnit(Double.valueOf(liftingSaleShares.NewListingSkamt).doubleValue(), 2) + "股");
            totalMoneyPercentView.setText(liftingSaleShares.NewListingRto + "%");
            typeView.setText(liftingSaleShares.LimEventType);
            lineLimitView.setVisibility(View.VISIBLE);
            stockHolderLimitContainerView.setVisibility(View.VISIBLE);
        } else {
            // With no lifting-sale data, both the block and its divider line are hidden.
            lineLimitView.setVisibility(View.GONE);
            stockHolderLimitContainerView.setVisibility(View.GONE);
        }
    }

    public final void showTopHolders(List<HsShareHolderResult.HsShareHolder.ShareHolder> shareHolders) {
        // Unlike showFlowHolders, a null or empty list changes nothing here. No visibility is
        // toggled, and the adapter and time label keep what they showed before.
        if (shareHolders != null && !shareHolders.isEmpty()) {
            HsShareHolderResult.HsShareHolder.ShareHolder shareHolder = shareHolders.get(shareHolders.size() - 1);
            stockHolderAdapter.setShareHolders(shareHolders);
            timeView.setText("(" + shareHolder.DateTim + ")");
        }
    }
}
