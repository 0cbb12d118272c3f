/*
 * View contract for the optional data: one callback for loaded results and one for a failed load.
 */
package elmezo;

import com.sina.ggt.httpprovider.data.nordebex.NordeBexOptionalResult;

import mvp.BaseView;

public interface NordeBexView2 extends BaseView {

    void showOptionalData(NordeBexOptionalResult result);

    void showLoadError();
}
