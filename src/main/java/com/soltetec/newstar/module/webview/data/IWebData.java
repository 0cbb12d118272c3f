/*
 * Describes a Parcelable page for the web view: its url and titles, share and right-button
 * settings, toolbar, theme and scrolling flags, and maps of tracking and extra data. Almost every
 * member is a getter. setUrl and setShowH5Title are the two mutators, so an instance can change
 * after it is created. Being Parcelable, an implementation carries this state across components
 * only as far as its own Parcel code writes and reads it.
 */
package com.soltetec.newstar.module.webview.data;

import android.os.Parcelable;

import java.util.Map;

public interface IWebData extends Parcelable {

    String getNewsId();

    String getUrl();

    String getTitle();

    RightAction getRightAction();

    boolean isShowRightSecondShare();

    Share getShare();

    boolean isCanShare();

    boolean canReload();

    String getInjectData();

    boolean hasTheme();

    boolean isImmersionStatus();

    boolean isLoadHowMai();

    boolean isHowMaiReport();

    String getHowMaiPathCode();

    String getHowMaiProductCode();

    String getSubTitle();

    boolean isCanResizeText();

    boolean hasLoadAsset();

    WebDataType getDataType();

    boolean handleBackPress();

    boolean isHideToolbar();

    boolean canUsePageHistory();

    boolean isArticle();

    boolean isShowCollect();

    boolean isShowMoreIcon();

    boolean isNeedSpliceParams();

    boolean isShowBottomLine();

    boolean isNeedWithToken();

    /**
     * 是否可以滚动
     */
    boolean isEnableScrolling();

    boolean isShowH5Title();

    boolean isShowWebViewFragmentToolbar();

    void setShowH5Title(boolean showTitle);

  Map<String, String> getSensorViewArticleData();

  /**
   * Replaces the url after construction, so getUrl may return a different value than the one the
   * object was built with.
   */
  void setUrl(String newUrl);

  Map<String, Object> getSensorData();

    Map<String, Object> getOtherData();
}
