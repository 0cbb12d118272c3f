/*
 * Callbacks the splash presenter drives: banner or fallback display, going to the main page, and
 * results of the join and activity-time checks.
 */
package splash;

import com.sina.ggt.httpprovider.data.BannerData;

import mvp.BaseView;

public interface SplashView extends BaseView {
    void showBanner(BannerData bannerData);

    void showDefaultImage();

    void showJoinStatus(Boolean joined);

    void showMainPage();

    void showIxreVikStatus(Boolean available, String message);
}
