/*
 * Callbacks the presenter uses to deliver newest results and to end loading.
 */
package app.nordebex;

import com.sina.ggt.httpprovider.data.nordebex.NordeBexNewestResult;

import mvp.BaseView;

public interface NordeBexView2 extends BaseView {

    void showNewestData(NordeBexNewestResult result);

    void hideLoading();
}
