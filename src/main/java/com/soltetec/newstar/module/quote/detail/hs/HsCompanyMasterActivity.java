/*
 * Lists a stock's company executives. newIntent puts the Stock in the intent, and onCreate reads
 * it, sets the title, wires the retry handler, attaches the adapter and starts loadCompanyMaster.
 * The request uses the stock's market and symbol, and the response's data field is parsed with
 * Gson into a list of HsCompanyMaster before display. ProgressContent moves through the progress,
 * content, empty or error state, and the single held subscription is cancelled before each reload
 * and in onDestroy.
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
import com.soltetec.newstar.module.quote.detail.hs.adapater.HsCompanyMasterDetailAdapter;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.HsCompanyMasterResult;

import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.Subscriber;
import rx.Subscription;

import schedulers.RxSchedulers;

/**
 * Description:公司高管
 *
 */

public class HsCompanyMasterActivity extends NBBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;

    private static final String KEY_STOCK_DATA = "key_stock_data";
    public Stock stock;
    /**
     * The current executive request, replaced on each load.
     */
    public Subscription subscription;

    public HsCompanyMasterDetailAdapter adapter;

    public static Intent newIntent(Context ctx, Stock stock) {
        Intent intent = new Intent(ctx, HsCompanyMasterActivity.class);
        intent.putExtra(KEY_STOCK_DATA, stock);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_company_master);
        ButterKnife.bind(this);
        stock = getIntent().getParcelableExtra(KEY_STOCK_DATA);
        updateTitle();
        initProgressListener();
        adapter = new HsCompanyMasterDetailAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Reads stock without a null check, so the launching intent must carry it under
        // KEY_STOCK_DATA.
        loadCompanyMaster();
    }

    public final void initProgressListener() {
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onErrorClick() {
                // A tap on the error state reloads; a tap on the empty state does nothing.
                loadCompanyMaster();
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

    public final void loadCompanyMaster() {
        // Cancels the earlier request so that its late response cannot overwrite the state of this
        // one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        progressContent.showProgress();
        subscription = HttpApiFactory.getQuoteListApiNew()
                .getHsCorpManager(stock.market, stock.symbol)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Subscriber<HsCompanyMasterResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressContent.showError();
                    }

                    @Override
                    public void onNext(HsCompanyMasterResult result) {
                        // Switches to content on every response. The error state or the empty
                        // state from displayCompanyMaster can replace it straight after.
                        progressContent.showContent();
                        if (result.code == 0 && result.data != null) {
                            // result.data is JSON that Gson parses into a list through the
                            // TypeToken. A parse exception thrown here is not caught in onNext.
                            displayCompanyMaster(new Gson().fromJson(result.data, new TypeToken<List<HsCompanyMasterResult.HsCompanyMaster>>() {}.getType()));
                        } else {
                            progressContent.showError();
                        }
                    }
                });
    }

    /**
     * A null or empty list shows the empty state; otherwise the list is handed to the adapter.
     */
    public final void displayCompanyMaster(List<HsCompanyMasterResult.HsCompanyMaster> masters) {
        if (masters == null || masters.isEmpty()) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
            adapter.setMasters(masters);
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
