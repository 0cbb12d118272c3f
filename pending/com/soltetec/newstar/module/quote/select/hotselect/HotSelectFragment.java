/*
 * Shows a stock-selection web page inside a JavaScript-bridge web view, with a progress, content
 * and error overlay around it. After the views are bound in onViewCreated, initWebView sizes the
 * web view from the screen width and ties page start, finish and error to the overlay. It also
 * registers a bridge handler that turns page requests into in-app navigation. The page URL carries
 * token, user and app info and is loaded from onRetry and onRefresh.
 */
package com.soltetec.newstar.module.quote.select.hotselect;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.arch.BaseRxPresenter;
import com.nortevio.domain.DomainConfig;
import com.nortevio.jsbridge.JsBridge;
import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.jsbridge.WebViewJavascriptBridge;
import com.nortevio.logutil.LogUtil;
import com.nortevio.mvp.framework.model.LiveHallModel;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.webview.WebNavigateAction;
import com.soltetec.newstar.module.webview.WebNavigateRequest;
import com.soltetec.newstar.module.webview.WebNavigator;
import com.soltetec.newstar.module.webview.WebUrlBuilder;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

/**
 * Hot select page.
 */

public class HotSelectFragment extends NBLazyFragment implements HotSelectView, ProgressContent.ProgressItemClickListener2 {

  private static final String TAG = "HotSelectFragment";

  /**
   * Filled by the binding made in onViewCreated; null before that and again after onDestroyView
   * unbinds.
   */
  @BindView(R.id.web_view)
  JsBridgeWebView bridgeWebView;

  @BindView(com.nortevio.silver.R.id.progress_content)
  ProgressContent progressContent;

  @BindView(R.id.ns_content)
  NestedScrollView nestedScrollView;

  private Unbinder unbinder;

  @Override
  public BaseRxPresenter createPresenter() {
    return createHotSelectPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_hot_select, container, false);
  }

  public HotSelectPresenter createHotSelectPresenter() {
    return new HotSelectPresenter(new LiveHallModel(), this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    initWebView();
  }

  @Override
  public void setUserVisibleHint(boolean isVisible) {
    super.setUserVisibleHint(isVisible);
    // Scrolls to the top only when the hint turns visible and the fragment is actually shown; in
    // every other case nothing moves.
    if (isVisible && isVisible()) {
      nestedScrollView.scrollTo(0, 0);
    }
  }

  private void loadHotSelectPage() {
    // The builder adds token, user info and app info to the page address and marks the page as not
    // shareable.
    String urlString = new WebUrlBuilder(getActivity(), DomainConfig.getPageUrl(PageType.SELECT_STOCK_GLXG))
        .withToken().withUserInfo().withAppInfo()
        .setShareable(false).build();
    bridgeWebView.loadUrl(urlString);
  }

  private void initWebView() {
    DisplayMetrics outMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

    // The web view height scales with the screen width
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bridgeWebView.getLayoutParams();
    // Height is 2.32 times the screen width, rounded by adding 0.5 before the cast; a
    // 1080-pixel-wide screen gives 2505.6 + 0.5, which casts to 2506.
    layoutParams.height = (int) (2.32 * outMetrics.widthPixels + 0.5);
    bridgeWebView.setLayoutParams(layoutParams);

    progressContent.setProgressItemClickListener(this);
    WebSettings settings = bridgeWebView.getSettings();
    // The suffix is appended directly to the existing agent string, with no separator.
    settings.setUserAgentString(settings.getUserAgentString() + "Nugget");
    // Each callback calls super first so the bridge client keeps working, and then moves the
    // overlay: progress on start, content on finish, error on failure.
    bridgeWebView.setWebViewClient(new JsBridge.BridgeWebViewClient(bridgeWebView.getBridge()) {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d(TAG, "onPageStarted");
        progressContent.showProgress();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(TAG, "onPageFinished: ");
        progressContent.showContent();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d(TAG, "onError" + errorCode + " " + description);
        progressContent.showError();
      }
    });

    // Data the page sends under the navigate action is parsed from JSON and handed to WebNavigator
    // along with the host activity.
    bridgeWebView.registerHandler(WebNavigateAction.NAVIGATE.getValue(), new JsBridge.BridgeHandler() {
      @Override
      public void handler(String data, WebViewJavascriptBridge.JavaScriptCallback callback) {
        WebNavigateRequest request = WebNavigateRequest.fromJson(data);
        WebNavigator.navigate(request, getActivity());
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Both Exception and Error are caught, so a failing web view teardown is only logged and the
    // unbind below still runs.
    try {
      bridgeWebView.release();
      // Passing false clears the in-memory cache but leaves the disk cache files in place.
      bridgeWebView.clearCache(false);
      bridgeWebView.destroy();
    } catch (Exception exception) {
      LogUtil.error(exception.getMessage());
    } catch (Error error) {
      LogUtil.error(error.getMessage());
    }

    // Must come after the web view calls, because unbind sets bridgeWebView to null.
    unbinder.unbind();
  }

  @Override
  public void onRetry() {
    loadHotSelectPage();
  }

  @Override
  public void onRefresh() {
    loadHotSelectPage();
  }

  @Override
  public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
    return super.buildTrackViewScreen().withTitle("选股-热度选股");
  }

  @Override
  public void onDataLoaded() {
  }
}
