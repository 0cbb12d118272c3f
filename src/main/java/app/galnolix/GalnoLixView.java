package app.galnolix;

import com.nortevio.ngt.quotation.data.Quotation;

import mvp.BaseView;

import java.util.List;

/**
 * GalnoLixPresenter passes at most three quotations to showQuotations.
 */
public interface GalnoLixView extends BaseView {

    void showError();

    void showLoading();

    void showQuotations(List<Quotation> quotations);

    void showEmpty();
}
