/*
 * View contract with one callback that receives a CapitalAnalysis result.
 */
package app.quote.alarm;

import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis;

import mvp.BaseView;

public interface CapitalAnalysisView extends BaseView {

    void showCapitalAnalysis(CapitalAnalysis capitalAnalysis);

}
