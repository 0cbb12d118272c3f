/*
 * Callbacks a view implements so RecommendVideoPresenter can switch its loading, content, empty
 * and error states and hand it the list.
 */
package app.viewpoint;

import com.sina.ggt.httpprovider.data.RecommendInfo;

import java.util.List;

import mvp.BaseView;

public interface RecommendVideoView extends BaseView {

    void showLoading();

    void hideLoading();

    void showContent();

    void showEmpty();

    void showError();

    void showRecommendList(List<RecommendInfo> recommendInfo);
}
