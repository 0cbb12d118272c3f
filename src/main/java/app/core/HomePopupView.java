/*
 * Callbacks the popup presenter drives: update result, banner display, and whether banner popups
 * are enabled.
 */
package app.core;

import com.sina.ggt.httpprovider.data.AppNewVersion;
import com.sina.ggt.httpprovider.data.BannerData;

import mvp.BaseView;

public interface HomePopupView extends BaseView {

    void showUpdateDialog(AppNewVersion version);

    void showNoUpdate();

    void showBanner(BannerData banner);

    boolean isBannerEnabled();
}
