/*
 * Adapts calendar-listener events for one DtRankingFundNewFragment: a chosen time goes to the
 * fragment's static onTimeSelected together with that fragment, while show and hide events go to
 * DragonDetailHelper with this callback.
 */
package app.ranking.fund;

import com.soltetec.newstar.module.quote.dragonnew.DtRankingFundNewFragment;

import app.dragon.CalendarSelectListener;
import app.dragon.DragonDetailHelper;

public final class RankingFundCallback
  implements CalendarSelectListener
{
  public final DtRankingFundNewFragment fragment;
  
  public RankingFundCallback(DtRankingFundNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onHide()
  {
    DragonDetailHelper.onHide(this);
  }
  
  @Override
  public void onShow()
  {
    DragonDetailHelper.onShow(this);
  }
  
  @Override
  public final void updateTime(long paramLong)
  {
    DtRankingFundNewFragment.onTimeSelected(this.fragment, paramLong);
  }
}
