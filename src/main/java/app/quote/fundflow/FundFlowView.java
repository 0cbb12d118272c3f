/*
 * Callbacks FundFlowPresenter uses to render fund info, the detail list, four-value flow data and
 * five-day plate flows, plus loading, network-error and error states.
 */
package app.quote.fundflow;

import com.sina.ggt.httpprovider.PlateFundsFiveBean;
import com.soltetec.vitrualanchor.data.FundDetailInfo;

import java.util.ArrayList;
import java.util.List;

import mvp.BaseView;

public interface FundFlowView extends BaseView {

    void showFundInfo(FundDetailInfo fundInfo);

    void showFundDetailList(List<FundDetailInfo> fundDetails);

    void showFlowValues(ArrayList<Double> netIns);
    
    void showFiveDayFlow(List<PlateFundsFiveBean> fivePlateData);

    void showNetworkError();

    void showError();

    void showLoading();
}
