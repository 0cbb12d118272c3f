/*
 * Shows a web page inside a bridge-enabled WebView and switches a progress container between
 * progress, content and error states as the page loads. After views are bound in onViewCreated,
 * setupWebView sizes the WebView, extends the user agent, installs the page-state client and
 * registers a navigation handler. The page is loaded only by loadPage, which runs from the
 * isEffectivelyVisible callback and again when the progress container's item is clicked, acting as
 * a retry. onDestroyView tears the WebView down and then releases the bindings.
 */
package com.nortevio.silver.quote.select.hotselect;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.domain.config.DomainType;
import com.nortevio.domain.config.PagePath;
import com.nortevio.jsbridge.JsBridge;
import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.jsbridge.WebViewJavascriptBridge;
import com.nortevio.logutil.Logger;
import com.nortevio.mvp.framework.model.BaseModel;
import com.nortevio.sensorsdata.SensorsEvent;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.support.webview.JsHandlerType;
import com.nortevio.silver.support.webview.NavigationParser;
import com.nortevio.silver.support.webview.WebNavigator;
import com.nortevio.silver.support.webview.WebUrlBuilder;
import com.nortevio.silver.support.webview.WebUrlProvider;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class HotSelectFragment extends LazyFragment implements HotSelectView, ProgressContent.ProgressItemClickListener {

    /**
     * Holds the binding made in onViewCreated; unbinding it in onDestroyView sets the three view
     * fields back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.web_view)
    JsBridgeWebView bridgeWebView;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.ns_content)
    NestedScrollView nestedScrollView;

    /**
     * Each call builds a new presenter from a new BaseModel, with this fragment as its view.
     */
    @Override
    public Presenter registerWithParent() {
        return createPresenter();
    }

    public HotSelectPresenter createPresenter() {
        return new HotSelectPresenter(new BaseModel(), this);
    }

    @Override
    protected SensorsEvent.SensorsEventBuilder getSensorsEventBuilder() {
        // Every analytics event sent from this screen carries this fixed title.
        return super.getSensorsEventBuilder().withTitle("选股-热度选股");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_hot_select, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupWebView, which reads bridgeWebView and progressContent at
        // once.
        unbinder = ButterKnife.bind(this, view);
        setupWebView();
    }

    @Override
    public void isEffectivelyVisible() {
        loadPage();
    }

    private void loadPage() {
        // Every call reloads from scratch: the URL comes from the domain and page path, then gets
        // user, channel, device and version parameters and a false flag, in that order.
        bridgeWebView.loadUrl(new WebUrlBuilder(getActivity(), WebUrlProvider.getUrl(DomainType.STOCKS, PagePath.HOT_SELECT)).appendUserParams().appendChannelParams().appendDeviceParams().appendVersionParams().appendFlag(false).build());
    }

    private void setupWebView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bridgeWebView.getLayoutParams();
        // Height is 2.32 times the screen width, and adding 0.5 before the int cast rounds to the
        // nearest pixel; for a width of 1080, 2505.6 + 0.5 gives 2506. The cast requires the
        // WebView's parent to be a LinearLayout.
        layoutParams.height = (int) (2.32 * dm.widthPixels + 0.5);
        bridgeWebView.setLayoutParams(layoutParams);
        progressContent.setProgressItemClickListener(this);
        // The suffix is joined to the existing user agent with no separator.
        String userAgent = bridgeWebView.getSettings().getUserAgentString() + "Nugget";
        bridgeWebView.getSettings().setUserAgentString(userAgent);
        // Each callback calls super first so the bridge client keeps its own handling. Start shows
        // progress, finish shows content, and an error shows the error view.
        bridgeWebView.setWebViewClient(new JsBridge.BridgeWebViewClient(bridgeWebView.getBridge()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("HotSelectFragment", "onPageFinished: ");
                progressContent.showContent();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("HotSelectFragment", "onPageStarted");
                progressContent.showProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("HotSelectFragment", "onError" + errorCode + " " + description);
                progressContent.showError();
            }
        });
        // The page's navigate requests are parsed from the raw data string and opened from the
        // host activity; the JavaScript callback is never invoked.
        bridgeWebView.registerHandler(JsHandlerType.NAVIGATE.handlerName(), new JsBridge.BridgeHandler() {
            @Override
            public void handler(String data, WebViewJavascriptBridge.JavaScriptCallback callback) {
                WebNavigator.navigate(NavigationParser.parse(data), getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release, clear cache, then destroy. Any Exception or Error is only logged, so unbind
        // below still runs.
        try {
            bridgeWebView.release();
            bridgeWebView.clearCache(false);
            bridgeWebView.destroy();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } catch (Error error) {
            Logger.error(error.getMessage());
        }
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() means the view exists and is shown, so nestedScrollView is bound when it is
        // scrolled back to the top.
        if (isVisibleToUser && isVisible()){
            nestedScrollView.scrollTo(0,0);
        }
    }

    @Override
    public void onProgressItemClick() {
        // Tapping the progress container's item runs the same load as becoming visible.
        loadPage();
    }
}
