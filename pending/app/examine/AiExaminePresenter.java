/*
 * Loads the diagnosed-stock list and shows it in the view's RecyclerView. onCreate runs
 * initRecyclerView, which creates the adapter that every later callback uses, so loadExamineData
 * must come after it. loadExamineData asks the model for a StarStockResult, switches to the main
 * thread, and then either fills the adapter and tips or installs an empty view. A row tap goes
 * through onStockSelected, which opens the stock's diagnosis page and then records an analytics
 * click event.
 */
package app.examine;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.select.examine.adapter.AiExamineAdapter;
import com.sina.ggt.httpprovider.data.quote.select.AIExamineInfo;
import com.sina.ggt.httpprovider.data.quote.select.StarStock;
import com.sina.ggt.httpprovider.data.quote.select.StarStockResult;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.base.arch.ApiResultException;
import app.base.arch.BaseRxPresenter;
import app.util2.StockNavigator;
import app.util2.StockUtils;

import model.AiExamineModel;

import privirel.PriviRelView;

import subscriber.ApiSubscriber;

import java.util.List;

public class AiExaminePresenter extends BaseRxPresenter<AiExamineModel, PriviRelView> {
    /**
     * Null until initRecyclerView runs; the data callbacks use it without a null check.
     */
    public AiExamineAdapter adapter;
    public Activity activity;

    public AiExaminePresenter(Activity activity, PriviRelView priviRelView) {
        super(new AiExamineModel(), priviRelView);
        this.activity = activity;
    }

    private void onStockSelected(StarStock priviRel) {
        openStockDetail(priviRel, "zhengu");
        trackZhenguClick(priviRel);
    }

    /**
     * Only market, symbol and name are copied into the Stock. The name comes from the
     * priviRel.stock field.
     */
    public void openStockDetail(StarStock priviRel, String from) {
        Stock stock = new Stock();
        stock.market = priviRel.market;
        stock.symbol = priviRel.symbol;
        stock.name = priviRel.stock;
        StockNavigator.diagnoseStock(this.activity, stock, from);
    }

    public final void initRecyclerView() {
        AiExamineAdapter aiExamineAdapter = new AiExamineAdapter();
        this.adapter = aiExamineAdapter;
        // Each tapped row's StarStock goes to onStockSelected, which tags it with the "zhengu"
        // source.
        aiExamineAdapter.setClickListener(priviRel -> onStockSelected(priviRel));
        this.adapter.setEnableLoadMore(true);
        RecyclerView recyclerView = ((PriviRelView) this.view).getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity.getApplicationContext()));
        recyclerView.setAdapter(this.adapter);
    }

    public void loadExamineData() {
        showLoading();
        // Results are observed on the Android main thread because both callbacks change views and
        // the adapter. The subscription is handed to addSubscription from the base presenter.
        addSubscription(((AiExamineModel) this.model).getExamineData().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<StarStockResult>() {
            @Override
            public void onError(ApiResultException e) {
                ((PriviRelView) AiExaminePresenter.this.view).refreshList();
                // On failure, the list shows the view's content view as its empty state and the
                // adapter is marked as having no data.
                AiExaminePresenter.this.adapter.setEmptyView(((PriviRelView) AiExaminePresenter.this.view).getContentView());
                AiExaminePresenter.this.adapter.setHasData(false);
            }

            @Override
            public void onNext(StarStockResult priviRelResult) {
                ((PriviRelView) AiExaminePresenter.this.view).refreshList();
                // Only code 1 counts as success; any other code leaves the rows as they are and
                // shows the loading view as the empty state.
                if (priviRelResult.code == 1) {
                    AIExamineInfo examineInfo = priviRelResult.result;
                    List<StarStock> star = examineInfo.getStar();
                    ((PriviRelView) AiExaminePresenter.this.view).showTips(examineInfo.getToday(), examineInfo.getTotal());
                    // Tips are shown even when the list is empty. Only a non-empty list replaces
                    // the adapter data and passes its first stock to onStockStarred, so a null or
                    // empty list keeps the previous rows.
                    if (star != null && !star.isEmpty()) {
                        AiExaminePresenter.this.adapter.setNewData(star);
                        ((PriviRelView) AiExaminePresenter.this.view).onStockStarred(star.get(0));
                        return;
                    }
                    return;
                }
                AiExaminePresenter.this.adapter.setEmptyView(((PriviRelView) AiExaminePresenter.this.view).getLoadingView());
            }
        }));
    }

    public final void trackZhenguClick(StarStock priviRel) {
        Stock stock = new Stock();
        stock.market = priviRel.market;
        stock.symbol = priviRel.symbol;
        // type and market are derived from a Stock holding only market and symbol, while code and
        // title come straight from the StarStock.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_zhengu_stockcard").withParam("position", "zhengu_list").withParam("type", StockUtils.getStockType(stock)).withParam("code", priviRel.symbol).withParam("title", priviRel.stock).withParam("market", StockUtils.getCategory(stock)).track();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initRecyclerView();
    }
}
