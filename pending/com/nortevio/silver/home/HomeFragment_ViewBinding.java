/*
 * Wires HomeFragment's view fields and click handlers from its inflated layout. The constructor
 * looks up each required view by id and type, assigns it to the fragment, and puts debouncing
 * click listeners on four views that call the quote and search handlers. The clicked views are
 * kept as fields only so that unbind can remove their listeners. HomeFragment keeps this Unbinder
 * from ButterKnife.bind and calls unbind in onDestroyView, which clears every field, detaches the
 * listeners, and throws if it is called a second time.
 */
package com.nortevio.silver.home;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private HomeFragment target;

    /**
     * These references exist only so unbind can detach the click listeners.
     */
    private View quote1View;
    private View quote2View;
    private View quote3View;
    private View searchQuoteView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or the view has the wrong type, so a layout change shows up at bind time
        // rather than at first use.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", FixedNestedScrollView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.home_banner_container, "field 'bannerContainer'", ViewGroup.class);
        target.quotationContainer = Utils.findRequiredViewAsType(source, R.id.quotation_container, "field 'quotationContainer'", ViewGroup.class);
        target.searchQuoteContainer = Utils.findRequiredViewAsType(source, R.id.search_quote_container, "field 'searchQuoteContainer'", ViewGroup.class);
        target.dynamicContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_container, "field 'dynamicContainer'", LinearLayout.class);
        target.quoteName1 = Utils.findRequiredViewAsType(source, R.id.tv_quote_name1, "field 'quoteName1'", TextView.class);
        target.quotePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_quote_price1, "field 'quotePrice1'", TextView.class);
        target.quoteUpPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_quote_up_percent1, "field 'quoteUpPercent1'", TextView.class);
        target.quoteName2 = Utils.findRequiredViewAsType(source, R.id.tv_quote_name2, "field 'quoteName2'", TextView.class);
        target.quotePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_quote_price2, "field 'quotePrice2'", TextView.class);
        target.quoteUpPercent2 = Utils.findRequiredViewAsType(source, R.id.tv_quote_up_percent2, "field 'quoteUpPercent2'", TextView.class);
        target.quoteName3 = Utils.findRequiredViewAsType(source, R.id.tv_quote_name3, "field 'quoteName3'", TextView.class);
        target.quotePrice3 = Utils.findRequiredViewAsType(source, R.id.tv_quote_price3, "field 'quotePrice3'", TextView.class);
        target.quoteUpPercent3 = Utils.findRequiredViewAsType(source, R.id.tv_quote_up_percent3, "field 'quoteUpPercent3'", TextView.class);


        quote1View = Utils.findRequiredView(source, R.id.v_quote1, "method 'onQuote1Click'");
        // A DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a
        // double tap opens the detail screen only once.
        quote1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Forwards to the fragment, which reads the slot's tag and does nothing if no
                // quote is bound yet.
                target.onQuote1Click();
            }
        });


        quote2View = Utils.findRequiredView(source, R.id.v_quote2, "method 'onQuote2Click'");
        quote2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onQuote2Click();
            }
        });

        quote3View = Utils.findRequiredView(source, R.id.v_quote3, "method 'onQuote3Click'");
        quote3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onQuote3Click();
            }
        });

        searchQuoteView = Utils.findRequiredView(source, R.id.rl_search_quote, "method 'onSearchViewClick'");
        searchQuoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Only the search handler receives the clicked view.
                target.onSearchViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Reading and then clearing target before anything else makes a second unbind fail at once
        // instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that runs later sees null views; onQuotationUpdated checks
        // quoteName1 and the bindQuote methods check their own slot for exactly that reason.
        target.container = null;
        target.refreshLayout = null;
        target.viewPager = null;
        target.circlePageIndicator = null;
        target.nestedScrollView = null;
        target.bannerContainer = null;
        target.quotationContainer = null;
        target.searchQuoteContainer = null;
        target.dynamicContainer = null;
        target.quoteName1 = null;
        target.quotePrice1 = null;
        target.quoteUpPercent1 = null;
        target.quoteName2 = null;
        target.quotePrice2 = null;
        target.quoteUpPercent2 = null;
        target.quoteName3 = null;
        target.quotePrice3 = null;
        target.quoteUpPercent3 = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call back into the fragment.
        quote1View.setOnClickListener(null);
        quote1View = null;
        quote2View.setOnClickListener(null);
        quote2View = null;
        quote3View.setOnClickListener(null);
        quote3View = null;
        searchQuoteView.setOnClickListener(null);
        searchQuoteView = null;
    }
}
