/*
 * View callbacks for a fund-flow screen: loading toggles and a list of HsFundInfo entries to show.
 */
package stock.detail.view;

import com.sina.ggt.httpprovider.data.quote.HsFundResult;

import java.util.List;

import mvp.BaseView;

/**
 * 资金接口
 */

public interface FundView extends BaseView{

    void showLoading();
    void hideLoading();

    /**
     * 显示主力流向
     *
     */
    void showFundInfo(List<HsFundResult.HsFundInfo> hsFundInfo);
}
