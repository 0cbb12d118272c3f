/*
 * Base for quote detail fragments that keeps a chart, two task-group subscriptions and a
 * moving-average setting in step with the hosting QuotationDetailActivity. On pause it takes a
 * snapshot of the stored MA setting. On resume it compares that snapshot with storage, saves it
 * and relabels the chart if it changed, and reloads indicators from storage. Tab selection, line
 * type and indicator are read from or written to fields on the activity. Each subscribe call
 * replaces the kline or dyna task group, and both are finished when the view is destroyed.
 */
package com.soltetec.newstar.module.quote.detail;

import androidx.viewpager.widget.ViewPager;

import com.nortevio.stock.chart.ChartFragment;
import com.nortevio.stock.chart.model.LineType;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.module.fq.ma.MaSettingBean;

import app.base.arch.BaseRxPresenter;

import app.kline.ma.MaSettingKt;

import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;

import kotlin.Unit;

public abstract class BaseQuotationFragment<T extends BaseRxPresenter> extends NBLazyFragment<T> {
    /**
     * Set by subclasses. loadMaSetting and resetChart return early while it is null, but
     * applyLineType and applyChartMaSetting use it directly.
     */
    public ChartFragment chartFragment;
    public TaskGroup kLineSubscription;

    public TaskGroup dynaSubscription;
    /**
     * Snapshot of the stored MA setting, taken on pause and compared with storage on the next
     * resume.
     */
    public MaSettingBean maSetting = new MaSettingBean();
    /**
     * Tab index cached by setPagerIndex whenever it resolves the tab from the activity.
     */
    public int pageIndex = 0;

    /**
     * Returns the position of the activity's stored bottom tab within titles. It returns 0 for
     * another host, null titles or no match; for example, bottomTab "B" with titles {"A","B"}
     * gives 1.
     */
    public int findPageIndex(String[] titles) {
        int pageIndex = 0;
        if (getActivity() instanceof QuotationDetailActivity && titles != null) {
            for (int i = 0; i < titles.length; i++) {
                if (((QuotationDetailActivity) getActivity()).bottomTab.equals(titles[i])) {
                    pageIndex = i;
                    break;
                }
            }
        }
        return pageIndex;
    }

    /**
     * Callback for checkSettingChanged. Only a changed setting is saved, and the save hands its
     * result to applyChartMaSetting. It returns null as the Kotlin Unit result.
     */
    private Unit onMaSettingResult(Boolean isChanged, MaSettingBean setting) {
        if (isChanged) { //ma设置有修改，回掉
            MaSettingKt.saveMaSetting(true, setting, this::applyChartMaSetting);
        }
        return null;
    }

    private Unit applyChartMaSetting(Boolean isMaList) {
        chartFragment.refreshMaLabels(isMaList);
        return null;
    }

    public final void resetChart() {
        if (chartFragment == null) {
            return;
        }
        chartFragment.refreshIndexFromStorage();
    }

    /**
     * Both task groups are finished along with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unsubscribeDynaQuotation();
        unsubscribeKLine();
    }

    @Override
    public void onPause() {
        super.onPause();
        maSetting = MaSettingKt.loadMaSetting();
    }

    /**
     * The MA check runs before indicators are reloaded from storage, and both steps do nothing
     * while there is no chart.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMaSetting();
        resetChart();
    }

    public final void loadMaSetting() {
        if (chartFragment == null) {
            return;
        }
        MaSettingKt.checkSettingChanged(maSetting, this::onMaSettingResult);
    }

    /**
     * Pushes the activity's line type and indicator to the chart only when the host is the detail
     * activity and has a line type.
     */
    public void applyLineType() {
        if (getActivity() instanceof QuotationDetailActivity) {
            QuotationDetailActivity detailActivity = (QuotationDetailActivity) getActivity();
            if (detailActivity.lineType != null) {
                //切换分时，日k，指标
                chartFragment.setLineTypeAndKind(detailActivity.lineType, detailActivity.indicatorType);
            }
        }
    }

    /**
     * Casts the host directly, so it must be a QuotationDetailActivity. A missing host, line type
     * or kind name makes this a no-op.
     */
    public void reportLineType(LineType lineType, String kindName) {
        QuotationDetailActivity activity = (QuotationDetailActivity) getActivity();
        if (activity == null || lineType == null || kindName == null) {
            return;
        }
        activity.setIndicator(lineType, kindName);
    }

    public void setSelectedName(String selectedTab) {
        if (getActivity() instanceof QuotationDetailActivity && selectedTab != null) {
            QuotationDetailActivity activity = (QuotationDetailActivity) getActivity();
            activity.bottomTab = selectedTab;
        }
    }

    /**
     * Given index 2 while the cache is 0, page 2 is used once and not cached. A given 0, or any
     * call after a nonzero index has been cached, takes the tab named by the activity and caches
     * it. The page switches without animation.
     */
    public void setPagerIndex(final ViewPager viewPager, int pageIndex, String[] titles) {
        if (viewPager == null) {
            return;
        }
        int index;
        if (pageIndex == 0 || this.pageIndex != 0) {
            // no index given, or one was already applied: follow the tab stored in the activity
            index = findPageIndex(titles);
            this.pageIndex = index;
        } else {
            index = pageIndex;
        }
        viewPager.setCurrentItem(index, false);
    }

    public void subscribeKLine(Stock stock) {
        if (stock == null) {
            return;
        }
        // The previous group is finished before the field is replaced, so it is not left running
        // unreferenced.
        unsubscribeKLine();

        kLineSubscription = ProfitCalculator.createKLineTasks(stock);
    }

    public void subscribeDynaQuotation(Stock s) {
        if (s == null) {
            return;
        }
        unsubscribeDynaQuotation();

        dynaSubscription = ProfitCalculator.createDynaTasks(s);
    }

    /**
     * The field is kept after finishAll, so a later call finishes the same group again.
     */
    public void unsubscribeDynaQuotation() {
        if (dynaSubscription != null) {
            dynaSubscription.finishAll();
        }
    }

    public void unsubscribeKLine() {
        if (kLineSubscription != null) {
            kLineSubscription.finishAll();
        }
    }

}
