/*
 * Opens a detail screen for one stock. createIntent packs a StockHot under the "data" key.
 * onCreate reads it back and adds a NordeBexDetailFragment built from it. fromStock turns a quote
 * Stock into that StockHot, so callers that hold a Stock can build the intent.
 */
package com.soltetec.newstar.module.nordebex.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;

import app.util.StatusBarUtils;
import framework.FragmentHelper;

import org.jetbrains.annotations.NotNull;

public class NordeBexDetailActivity extends NBBaseActivity {

    public NordeBexHomeResult.StockHot stockHot;

    public static Intent createIntent(Context context, NordeBexHomeResult.StockHot stockHot) {
        Intent intent = new Intent(context, NordeBexDetailActivity.class);
        intent.putExtra("data", stockHot);
        return intent;
    }

    /**
     * Copies ei, name and market, puts the Stock's symbol into code, and keeps the Stock itself so
     * the fragment can reuse it instead of building a new one.
     */
    @NotNull
    public static NordeBexHomeResult.StockHot fromStock(Stock stock) {
        NordeBexHomeResult.StockHot stockHot = new NordeBexHomeResult.StockHot();
        stockHot.ei = stock.ei;
        stockHot.name = stock.name;
        stockHot.market = stock.market;
        stockHot.code = stock.symbol;
        stockHot.stock = stock;
        return stockHot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nordebex_detail);

        StatusBarUtils.setupStatusBar(this);

        // With no extra, stockHot stays null and the fragment is still created, with a null
        // argument.
        if (getIntent() != null && getIntent().getParcelableExtra("data") != null) {
            this.stockHot = getIntent().getParcelableExtra("data");
        }
        FragmentHelper.addFragment(getSupportFragmentManager(), NordeBexDetailFragment.newInstance(stockHot), true);
    }

}
