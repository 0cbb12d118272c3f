/*
 * Screen contract the presenter drives: a sorted quote list, or a loading, empty or error state.
 */
package app.tortanix;

import com.nortevio.ngt.quotation.data.Quotation;

import java.util.List;

import mvp.BaseView;

public interface StockSelectView extends BaseView {
    void setQuotations(List<Quotation> quotationList);

    void showError();

    void showEmpty();

    void showLoading();
}
