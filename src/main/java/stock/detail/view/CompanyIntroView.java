/*
 * Callbacks that a company-introduction screen implements so a presenter can drive it. They cover
 * loading and empty states, one method per section of the introduce result, and a separate list of
 * company executives from the master result.
 */
package stock.detail.view;

import com.sina.ggt.httpprovider.data.HsCompanyMasterResult;
import com.sina.ggt.httpprovider.data.quote.HsIntroduceResult;

import java.util.List;

import mvp.BaseView;

public interface CompanyIntroView extends BaseView{

    /**
     * Paired toggles for the loading indicator around a request.
     */
    void showLoading();
    void hideLoading();

    /**
     * 显示空页面
     */
    void showEmpty();

    /**
     * 显示公司简介
     */
    void showCompanyProfile(HsIntroduceResult.HsIntroduce.CompanyProfile companyProfile);

    /**
     * 显示主要指标
     */
    void showMainIndex(HsIntroduceResult.HsIntroduce.MainIndex mainIndex);

    /**
     * 显示分红送股
     */
    void showDividends(List<HsIntroduceResult.HsIntroduce.DividendsDistribution> dividendsDistributionList);

    /**
     * 显示股本结构
     */
    void showShareholderEquity(HsIntroduceResult.HsIntroduce.ShareholderEquity shareholderEquity);

    /**
     * 显示公司主营业务
     */
    void showMainBusiness(List<HsIntroduceResult.HsIntroduce.MainBusinessComposition> mainBusinessCompositionList);

    /**
     * 显示公司高管
     */
    void showCompanyMasters(List<HsCompanyMasterResult.HsCompanyMaster> companyMaster);
}
