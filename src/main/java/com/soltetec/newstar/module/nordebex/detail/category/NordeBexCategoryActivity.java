/*
 * Shows the blacklist entries for one company and category chosen by the caller. The caller builds
 * the intent with createIntent. onCreate sets up the list, reads the parcel, titles the screen
 * with the company and category names, and asks the presenter to load the list with the user's
 * token. The presenter answers through onCategoryListLoaded, which fills the adapter. Every resume
 * also reports the parcel to SectorTracker.
 */
package com.soltetec.newstar.module.nordebex.detail.category;

import category.GodEyeCategoryPresenter;
import category.GodEyeCategoryView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.user.UserHelper;
import app.util.StatusBarUtils;

import com.nortevio.appframework.BaseActivity;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.nordebex.detail.NordeBexRiskContentAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexCategoryListResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexDetailBlackListResult;

import java.util.List;

import tracker.EventTracker;

public class NordeBexCategoryActivity extends BaseActivity<GodEyeCategoryPresenter>
        implements GodEyeCategoryView, View.OnClickListener {

    public TextView titleView;
    public NordeBexRiskContentAdapter adapter;
    public RecyclerView recyclerView;
    public View backView;
    public View shareView;
    public NordeBexCatogoryParcel parcel;

    /**
     * Stores the parcel under the key "data", which onCreate reads back, so the two keys must
     * change together.
     */
    public static Intent createIntent(Context context, NordeBexCatogoryParcel parcel) {
        Intent intent = new Intent(context, NordeBexCategoryActivity.class);
        intent.putExtra("data", parcel);
        return intent;
    }

    @Override
    public GodEyeCategoryPresenter createPresenter() {
        // The presenter gets a null first argument and this view, so its results come back through
        // onCategoryListLoaded.
        return new GodEyeCategoryPresenter(null, this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_share:
                EventTracker.showShareDialog(this, getSupportFragmentManager());
                break;
        }
        // Click tracking runs after the switch for every click, including ids the switch does not
        // match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarTextDark(true, this);

        setContentView(R.layout.activity_nordebex_category);

        recyclerView = findViewById(R.id.rv_risk_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//非瀑布流
        adapter = new NordeBexRiskContentAdapter(this);
        recyclerView.setAdapter(adapter);

        //头部
        titleView = findViewById(R.id.tv_title);
        Intent intent = getIntent();
        if (null != intent) {
            // The parcel is assigned only when an intent exists, and onResume skips tracking while
            // it is still null.
            parcel = intent.getParcelableExtra("data");
            titleView.setText(getResources().getString(R.string.nordebex_risk_compony, parcel.companyName, parcel.categoryName));
            // The load starts only after the parcel is read, because the request carries it; the
            // data arrives later via the callback.
            presenter.loadCategoryList(UserHelper.getInstance().getToken(), parcel);

        }
        backView = findViewById(R.id.iv_toolbar_back);
        backView.setOnClickListener(this);

        shareView = findViewById(R.id.iv_toolbar_share);
        shareView.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (parcel != null) {
            // Runs on every resume, including the first one right after onCreate.
            SectorTracker.track(UserHelper.getInstance().getToken(), parcel);
        }
    }

    //填充数据
    @Override
    public void onCategoryListLoaded(NordeBexCategoryListResult result) {
        // A null result or an empty list leaves the adapter's current rows untouched, so an empty
        // response never clears a list already shown.
        if (null != result) {
            List<NordeBexDetailBlackListResult.Blacklist> list = result.result;
            if (list != null && !list.isEmpty()) {
                adapter.setNewData(result.result);
            }
        }
    }

}
