/*
 * Lists a stock's dividend distributions. newIntent puts the Stock in the intent, and onCreate
 * reads it, sets the title, wires the retry handler, attaches the adapter and calls loadDividends
 * with the market code. loadDividends posts a JSON body to the dividend API and moves
 * ProgressContent through the progress, content, empty or error state. At most one request
 * subscription is held: it is cancelled before each new load and in onDestroy.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.detail.hs.adapater.HsComDividentAdapter;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.quote.HsDividendDistributionResult;
import com.sina.ggt.httpprovider.data.quote.HsIntroduceResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

import schedulers.RxSchedulers;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Description:分红
 *
 */

public class HsComDividentActivity extends NBBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;

    public Stock stock;
    public HsComDividentAdapter adapter;

    private static final String KEY_STOCK_DATA = "key_stock_data";
    /**
     * The current dividend request. It is replaced on each load so that a retry never leaves two
     * responses racing to update the views.
     */
    public Subscription subscription;

    public static Intent newIntent(Context ctx, Stock stock) {
        Intent intent = new Intent(ctx, HsComDividentActivity.class);
        intent.putExtra(KEY_STOCK_DATA, stock);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_divident);
        ButterKnife.bind(this);
        stock = getIntent().getParcelableExtra(KEY_STOCK_DATA);
        updateTitle();
        initProgressListener();
        adapter = new HsComDividentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Reads stock without a null check, so the launching intent must carry it under
        // KEY_STOCK_DATA.
        loadDividends(stock.getMarketCode());
    }

    public final void initProgressListener() {
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onErrorClick() {
                // A tap on the error state retries with the same market code; a tap on the empty
                // state does nothing.
                loadDividends(stock.getMarketCode());
            }

            @Override
            public void onEmptyClick() {

            }
        });
    }

    public final void updateTitle() {
        // Joins the name and code and upper-cases them, for example name "abc" and code "xy1"
        // become "ABC XY1".
        titleBar.setSmallTitle((stock.name + " " + stock.getMarketCode()).toUpperCase());
    }

    public final void loadDividends(String code) {
        // Cancels the earlier request so that its late response cannot overwrite the state of this
        // one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        progressContent.showProgress();
        JSONObject json = new JSONObject();
        // Asks for page index 0 with up to 20 rows; this activity never requests a later page. If
        // put throws, the error is only logged and the body is sent with the fields added so far.
        try {
            json.put("Ei", code);
            json.put("PageIndex", 0);
            json.put("Num", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json"), json.toString());
        subscription = HttpApiFactory.getQuoteListApiNew()
                .getHsDividendDistribution(bodyRequest)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Subscriber<HsDividendDistributionResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the error state, from which
                        // onErrorClick retries.
                        progressContent.showError();
                    }

                    @Override
                    public void onNext(HsDividendDistributionResult result) {
                        // Only code 0 with non-null datas counts as success. An empty list still
                        // reaches showDividends, which turns it into the empty state.
                        if (result.code == 0 && result.datas != null) {
                            showDividends(result.datas);
                        } else {
                            progressContent.showError();
                        }
                    }
                });
    }

    /**
     * Chooses between the content state and the empty state; a null or empty list gives the empty
     * state.
     */
    public final void showDividends(List<HsIntroduceResult.HsIntroduce.DividendsDistribution> dividends) {
        if (dividends != null && !dividends.isEmpty()) {
            progressContent.showContent();
            adapter.setDividends(dividends);
        } else {
            progressContent.showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            // Stops the response from reaching views after the activity is destroyed.
            subscription.unsubscribe();
        }
    }
}
