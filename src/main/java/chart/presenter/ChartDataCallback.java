package chart.presenter;

import java.util.List;

import chart.error.FetchError;
import chart.model.CompareMode;
import chart.model.DataPoint;
import chart.model.KLinePeriod;

/** What a chart page hears from its category's presenter (AbnormalPlatePresenter). */
public interface ChartDataCallback {

    /** dataList is the whole cached series of the period after the request of mode was merged. */
    void onDataLoaded(List<DataPoint> dataList, String categoryId, KLinePeriod lineType, CompareMode compareMode);

    void onFetchError(FetchError fetchError, String categoryId, KLinePeriod lineType, CompareMode compareMode);
}
