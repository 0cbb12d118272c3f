package app.quote.alarm;

import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis;

import app.base.mvp.BaseView;

/**
 * View that receives a single CapitalAnalysis result to display.
 */
public interface CapitalAnalysisView extends BaseView {

    void showCapitalAnalysis(CapitalAnalysis capitalAnalysis);

}
