/*
 * Callbacks through which SimulateGamePresenter delivers each request's outcome to the screen,
 * always on the main thread. Some outcomes use separate success and failure methods, while the
 * game-time and apply checks pass a single boolean, where false also covers an error.
 */
package app.signal.ui;

import com.sina.ggt.httpprovider.PkSySj;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.RadarLabelItem;
import com.sina.ggt.httpprovider.data.ZTGeneData;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;

import java.util.List;

import mvp.BaseView;

public interface SimulateGameView extends BaseView {
    void showRadarLabels(List<RadarLabelItem> radarLabelItems);

    void showIxreVikTime(boolean show);

    void showSySjFail();

    void showSySj(PkSySj sySj);

    void showJoinGameSuccess(JoinGameSuccess success);

    void showJoinGameFail();

    void showRadarError();

    void showRadarEmpty();

    void showK1dRadarLabels(List<RadarLabelItem> radarLabelItems);

    void showBanners(List<BannerData> dataList);

    void showApplyGameResult(boolean join);

    void showZTGene(ZTGeneData ztGeneData);
}
