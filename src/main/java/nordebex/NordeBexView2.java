package nordebex;

import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;

import java.util.List;

import mvp.BaseView;

/**
 * Callbacks from NordeBexPresenter. showBannerEmpty is used when the banner response or its data is
 * null.
 */
public interface NordeBexView2 extends BaseView {
    void showBanners(List<BannerData> bannerDataList);
    void showBannerEmpty();
    void showNordeBexHome(NordeBexHomeResult result);
}
