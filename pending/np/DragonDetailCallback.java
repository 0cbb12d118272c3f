/*
 * Adapts CalendarSelectListener callbacks to a DtICActivity: playback start and stop go to
 * DragonDetailHelper with this callback, and each progress update hands its trading day to the
 * activity through DtICActivity.applyTradingDay.
 */
package np;

import com.soltetec.newstar.module.quote.dragon.detail.DtICActivity;

import r7.CalendarSelectListener;
import r7.DragonDetailHelper;

public final class DragonDetailCallback implements CalendarSelectListener {

    public final DtICActivity activity;

    public DragonDetailCallback(DtICActivity activity) {
        this.activity = activity;
    }

    @Override
    public void startPlayback() {
        DragonDetailHelper.startPlayback(this);
    }

    @Override
    public void stopPlayback() {
        DragonDetailHelper.stopPlayback(this);
    }

    @Override
    public final void onProgressUpdate(long tradingDay) {
        DtICActivity.applyTradingDay(activity, tradingDay);
    }
}
