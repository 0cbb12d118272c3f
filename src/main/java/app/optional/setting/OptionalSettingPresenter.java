/*
 * Backs the optional-stock settings screen. queryOptionalStocks loads a group's stocks off the
 * main thread, clears their checked flags, drops entries whose exchange
 * ContractListUtil.isContract flags, keeps the result in stocks and shows it. deleteStocks and
 * toggleTop then edit that same list locally, refresh the view and pass the change on to
 * OptionalStockGroupManager. stocks is set only by a query, so a query must deliver before
 * deleting or pinning.
 */
package app.optional.setting;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.setting.fragment.OptionalSettingFragment;

import presenter.BasePresenter2;
import subscriber.ApiSubscriber;
import app.contract.ContractListUtil;
import app.optional.StockListRepository;
import app.optional.StockTopComparator;
import app.optional2.OptionalStockGroupManager;
import schedulers.RxSchedulers;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.schedulers.Schedulers;

public class OptionalSettingPresenter extends BasePresenter2<StockListRepository, OptionalSettingFragment>
{
  /**
   * The list passed to every refreshStocks call and edited in place by each action.
   */
  public List<Stock> stocks;
  
  public OptionalSettingPresenter(Context context, StockListRepository model, OptionalSettingFragment view)
  {
    super(model, view);
  }
  
  public void deleteStocks(LifecycleOwner lifecycleOwner, List<Stock> checkedStocks, String groupName)
  {
    // removeAll matches by Stock.equals, so every equal entry is removed, duplicates included.
    this.stocks.removeAll(checkedStocks);
    OptionalStockGroupManager.deleteStocks(lifecycleOwner, checkedStocks, groupName);
    this.view.refreshStocks(this.stocks);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  public void queryOptionalStocks(String groupName)
  {
    // Loading runs on the io scheduler and results arrive on the main thread, where the view is
    // updated.
    this.model.queryStockList(groupName).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ApiSubscriber<List<Stock>>()
    {
      @Override
      public void onNext(List<Stock> queriedStocks)
      {
        OptionalSettingPresenter.this.stocks = queriedStocks;
        Iterator<Stock> iterator = queriedStocks.iterator();
        while (iterator.hasNext()) {
          iterator.next().checked = false;
        }
        // Drop stocks whose exchange is filtered out of the settings list
        if (!OptionalSettingPresenter.this.stocks.isEmpty()) {
          // Walking from the end keeps the remaining indexes valid while removing; removing index
          // 3 of 5 leaves indexes 0 to 2 unchanged.
          for (int i = OptionalSettingPresenter.this.stocks.size() - 1; i >= 0; i--) {
            if (ContractListUtil.isContract(OptionalSettingPresenter.this.stocks.get(i).exchange)) {
              OptionalSettingPresenter.this.stocks.remove(OptionalSettingPresenter.this.stocks.get(i));
            }
          }
        }
        OptionalSettingPresenter.this.view.refreshStocks(OptionalSettingPresenter.this.stocks);
      }
    });
  }
  
  /**
   * position must be a valid index into stocks. The isTop flag of stock decides whether the
   * stock is pinned or unpinned.
   */
  public void toggleTop(LifecycleOwner lifecycleOwner, Stock stock, int position, List<Stock> displayedStocks, String groupName)
  {
    if (stock.isTop)
    {
      this.stocks.get(position).isTop = false;
    }
    else
    {
      this.stocks.get(position).isTop = true;
      // Pinning moves stock to the front. Unpinning leaves the position to the sort below.
      this.stocks.remove(position);
      this.stocks.add(0, stock);
    }
    // Both branches end with this sort, so the final order is the one StockTopComparator gives,
    // whatever insertion happened above.
    Collections.sort(this.stocks, new StockTopComparator());
    this.view.refreshStocks(this.stocks);
    // The update is sent with displayedStocks, not with this list.
    updateStockRemote(lifecycleOwner, stock, displayedStocks, groupName);
  }
  
  public void updateStockRemote(LifecycleOwner lifecycleOwner, Stock stock, List<Stock> displayedStocks, String groupName)
  {
    OptionalStockGroupManager.setStockTopOrBottom(lifecycleOwner, stock, displayedStocks, groupName);
  }
}
