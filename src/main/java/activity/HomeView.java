/*
 * Declares what a home screen must be able to display, on top of BaseView: loading, empty, retry
 * and hidden states, pull-to-refresh and load-more switches, banner and icon lists, game joining,
 * daily sign-in, points, integral labels, toasts and dialogs.
 */
package activity;

import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.IconListInfo;
import com.sina.ggt.httpprovider.data.integral.IntegralLabel;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;
import com.sina.ggt.httpprovider.data.simulateStock.UserGameInfoMe;
import com.sina.ggt.httpprovider.data.user.UserSign;

import java.util.List;

import mvp.BaseView;

public interface HomeView extends BaseView {
    void showLoading();

    void showMessage(String msg);

    void showUserGameInfo(UserGameInfoMe info);

    void showEmptyView();

    void showBanners(List<BannerData> data);

    void showIcons(List<IconListInfo> icons);

    void hideRefresh();

    void finishRefresh();

    void setLoadMoreEnabled(boolean enable);

    void setRefreshEnabled(boolean enable);

    /**
     * Two toast overloads: this one takes an Android string resource id, the next takes ready-made
     * text.
     */
    void showToast(int res);

    void showToast(String res);

    void showTopBanners(List<BannerData> data);

    void showRetry();

    void showJoinGameSuccess(JoinGameSuccess data);

    void showSignSuccess(UserSign data);

    void showSignInfo(UserSign data);

    void hideContent();

    void hideLoading();

    void showPoints(Integer integer);

    void showIntegralLabels(List<IntegralLabel> labels);

    void dismissDialog();

}
