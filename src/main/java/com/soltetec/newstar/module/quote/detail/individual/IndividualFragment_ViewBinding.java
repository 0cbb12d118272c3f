/*
 * Wires the views of IndividualFragment's inflated layout into the fragment's fields and attaches
 * click handlers, using ButterKnife's internal helpers. The constructor runs the parent binding
 * first. It then finds each view by id, checks its type and stores it on the fragment. For every
 * view that gets a click listener, it also keeps the view in a field of this binding. unbind
 * reverses the work: it can run only once, clears the fragment fields, removes the listeners, and
 * calls the parent's unbind last.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.banner.CommonBannerViewGame;
import com.soltetec.newstar.module.quote.detail.BaseFdzqQuotationFragment_ViewBinding;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import com.soltetec.vitrualanchor.view.VaQuotationDetailBannerVew;

/**
 * Besides the target fragment, the binding keeps only the seven views it set click listeners on,
 * because unbind needs them to detach those listeners; views that are only stored on the fragment
 * are not kept here.
 */
public class IndividualFragment_ViewBinding extends BaseFdzqQuotationFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind sets it to null and checks for null to
     * reject a second call.
     */
    public IndividualFragment target;
    public View viewAddOptional;
    public View viewLorroRix;
    public View viewDiagnoseStock;
    public View viewSimulateContainer;
    public View viewMarketIndexContainer;
    public View viewShare;
    public View viewPost;

    /**
     * The fragment is final because each anonymous listener below captures it and forwards clicks
     * to its handler methods.
     */
    public IndividualFragment_ViewBinding(final IndividualFragment individualFragment, View view) {
        // Parent bindings are created first, and unbind mirrors this by calling super.unbind only
        // after its own cleanup.
        super(individualFragment, view);
        this.target = individualFragment;
        // Optional lookups leave tabLayout and viewPager null when the layout has no such id
        // instead of failing, so fragment code using them must handle null.
        individualFragment.tabLayout = Utils.findOptionalViewAsType(view, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        individualFragment.viewPager = Utils.findOptionalViewAsType(view, R.id.view_page, "field 'viewPager'", ViewPager.class);
        // A required lookup throws IllegalStateException when the id is missing, naming the field
        // or method from this description string; the string has no other use.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_add_optional, "method 'onAddOptional'");
        // castView reuses the view already found and fails if it is not a TextView, so one view
        // serves as both the field and the click target.
        individualFragment.addOptionalView = Utils.castView(findRequiredView, R.id.tv_add_optional, "field 'addOptionalView'", TextView.class);
        this.viewAddOptional = findRequiredView;
        // DebouncingOnClickListener ignores further clicks that arrive too soon after one it has
        // handled, so a quick double tap reaches onAddOptional once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                individualFragment.onAddOptional(clickedView);
            }
        });
        individualFragment.loginCover = Utils.findRequiredViewAsType(view, R.id.vb_login, "field 'loginCover'", FrameLayout.class);
        individualFragment.rlLanrivanContent = Utils.findRequiredViewAsType(view, R.id.common_lanrivan_layout, "field 'rlLanrivanContent'", ViewGroup.class);
        individualFragment.lanrivanLayout = Utils.findRequiredViewAsType(view, R.id.a_lanrivan_layout, "field 'lanrivanLayout'", LinearLayout.class);
        // Five views (this one, ll_diagnose_stock, ll_simulate_container, market_index_container,
        // tv_share, tv_post share the handler) all call onViewClicked with the clicked view, so
        // the fragment has to tell them apart by that view.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_simulate_trade, "field 'tvLorroRix' and method 'onViewClicked'");
        individualFragment.tvLorroRix = Utils.castView(findRequiredView2, R.id.tv_simulate_trade, "field 'tvLorroRix'", TextView.class);
        this.viewLorroRix = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                individualFragment.onViewClicked(clickedView);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_diagnose_stock, "field 'llDiagnoseStock' and method 'onViewClicked'");
        // The cast requires the element with id ll_diagnose_stock to be a TextView or a subclass;
        // any other widget type makes binding throw.
        individualFragment.llDiagnoseStock = Utils.castView(findRequiredView3, R.id.ll_diagnose_stock, "field 'llDiagnoseStock'", TextView.class);
        this.viewDiagnoseStock = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                individualFragment.onViewClicked(clickedView);
            }
        });
        // Bound as a plain View, so no type check is made, and any widget with this id is
        // accepted.
        individualFragment.vLanrivanDialogBg = Utils.findRequiredView(view, R.id.v_lanrivan_dialog_bg, "field 'vLanrivanDialogBg'");
        individualFragment.clChartContainer = Utils.findRequiredViewAsType(view, R.id.cl_chart_container, "field 'clChartContainer'", ConstraintLayout.class);
        individualFragment.mRelativePlateContainer = Utils.findRequiredViewAsType(view, R.id.fl_relative_plate_container, "field 'mRelativePlateContainer'", FrameLayout.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_simulate_container, "field 'mSimulateViewContainer' and method 'onViewClicked'");
        individualFragment.mSimulateViewContainer = Utils.castView(findRequiredView4, R.id.ll_simulate_container, "field 'mSimulateViewContainer'", LinearLayout.class);
        this.viewSimulateContainer = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                individualFragment.onViewClicked(clickedView);
            }
        });
        individualFragment.mIndividualKeyPointContainer = Utils.findRequiredViewAsType(view, R.id.individual_key_point_container, "field 'mIndividualKeyPointContainer'", LinearLayout.class);
        individualFragment.mIndividualFormName = Utils.findRequiredViewAsType(view, R.id.form_name, "field 'mIndividualFormName'", TextView.class);
        individualFragment.mFormArrow = Utils.findRequiredViewAsType(view, R.id.form_arrow, "field 'mFormArrow'", ImageView.class);
        individualFragment.mFormTime = Utils.findRequiredViewAsType(view, R.id.form_time, "field 'mFormTime'", TextView.class);
        individualFragment.mAnchorView = Utils.findRequiredViewAsType(view, R.id.form_anchor, "field 'mAnchorView'", ConstraintLayout.class);
        individualFragment.mMarketIndexPrice = Utils.findRequiredViewAsType(view, R.id.market_index_price, "field 'mMarketIndexPrice'", TextView.class);
        individualFragment.mMarketIndexPercent = Utils.findRequiredViewAsType(view, R.id.market_index_change, "field 'mMarketIndexPercent'", TextView.class);
        individualFragment.mMarketIndexName = Utils.findRequiredViewAsType(view, R.id.market_index_name, "field 'mMarketIndexName'", TextView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.market_index_container, "field 'mMarketIndexContainer' and method 'onViewClicked'");
        individualFragment.mMarketIndexContainer = Utils.castView(findRequiredView5, R.id.market_index_container, "field 'mMarketIndexContainer'", ConstraintLayout.class);
        this.viewMarketIndexContainer = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                individualFragment.onViewClicked(clickedView);
            }
        });
        individualFragment.mMarketIndexDown = Utils.findRequiredViewAsType(view, R.id.market_index_down, "field 'mMarketIndexDown'", ImageView.class);
        individualFragment.vaQuotationDetailBannerVew = Utils.findRequiredViewAsType(view, R.id.vab, "field 'vaQuotationDetailBannerVew'", VaQuotationDetailBannerVew.class);
        individualFragment.mFlBottomContainer = Utils.findRequiredViewAsType(view, R.id.fl_bottom_container, "field 'mFlBottomContainer'", LinearLayout.class);
        individualFragment.addedFloatLayerView = Utils.findRequiredViewAsType(view, R.id.optional_added_float_view, "field 'addedFloatLayerView'", OptionalAddedFloatLayerView.class);
        individualFragment.mGameAd = Utils.findRequiredViewAsType(view, R.id.fl_ad_game, "field 'mGameAd'", CommonBannerViewGame.class);
        // tv_share and tv_post only receive click handlers and get no fragment field; these
        // binding fields are the only references kept to them.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_share, "method 'onViewClicked'");
        this.viewShare = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                individualFragment.onViewClicked(clickedView);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.tv_post, "method 'onViewClicked'");
        this.viewPost = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                individualFragment.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy lets target be cleared at once while the fragment's fields are still
        // reached through the copy.
        IndividualFragment individualFragment = this.target;
        // A second unbind finds target already null and throws, instead of clearing fields and
        // listeners twice.
        if (individualFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every bound field stops the fragment from holding onto views of a hierarchy that
        // is being torn down.
        individualFragment.tabLayout = null;
        individualFragment.viewPager = null;
        individualFragment.addOptionalView = null;
        individualFragment.loginCover = null;
        individualFragment.rlLanrivanContent = null;
        individualFragment.lanrivanLayout = null;
        individualFragment.tvLorroRix = null;
        individualFragment.llDiagnoseStock = null;
        individualFragment.vLanrivanDialogBg = null;
        individualFragment.clChartContainer = null;
        individualFragment.mRelativePlateContainer = null;
        individualFragment.mSimulateViewContainer = null;
        individualFragment.mIndividualKeyPointContainer = null;
        individualFragment.mIndividualFormName = null;
        individualFragment.mFormArrow = null;
        individualFragment.mFormTime = null;
        individualFragment.mAnchorView = null;
        individualFragment.mMarketIndexPrice = null;
        individualFragment.mMarketIndexPercent = null;
        individualFragment.mMarketIndexName = null;
        individualFragment.mMarketIndexContainer = null;
        individualFragment.mMarketIndexDown = null;
        individualFragment.vaQuotationDetailBannerVew = null;
        individualFragment.mFlBottomContainer = null;
        individualFragment.addedFloatLayerView = null;
        individualFragment.mGameAd = null;
        // Each listener is an anonymous class that captures the fragment, so removing it from the
        // view drops that reference before the field itself is cleared.
        this.viewAddOptional.setOnClickListener(null);
        this.viewAddOptional = null;
        this.viewLorroRix.setOnClickListener(null);
        this.viewLorroRix = null;
        this.viewDiagnoseStock.setOnClickListener(null);
        this.viewDiagnoseStock = null;
        this.viewSimulateContainer.setOnClickListener(null);
        this.viewSimulateContainer = null;
        this.viewMarketIndexContainer.setOnClickListener(null);
        this.viewMarketIndexContainer = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
        this.viewPost.setOnClickListener(null);
        this.viewPost = null;
        // The parent binding is released last, in reverse of the constructor order.
        super.unbind();
    }
}
