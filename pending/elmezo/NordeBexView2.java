package elmezo;

import com.sina.ggt.httpprovider.data.nordebex.NordeBexOptionalResult;

import baseview.BaseView;

/**
 * Callbacks the presenter uses to deliver optional data or a load failure.
 */
public interface NordeBexView2 extends BaseView {

    void showOptionalData(NordeBexOptionalResult result);

    void showLoadError();
}
