/*
 * Binds a signal-pool screen under a LinearLayout root. The screen has a title bar, an app bar,
 * filter controls, a radar view, two lists, a refresh layout, a loading container and a
 * no-permission panel. inflate passes the inflated root to bind. bind looks up eighteen children
 * in a fixed order, hands the included header to its own binding, and builds this binding only
 * when every lookup succeeds. The first missing child stops the sequence and throws a
 * NullPointerException naming its id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.quatalia.view.SignalRadarContainerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentQuataLiaSignalPoolLayoutBinding implements ViewBinding {
    /**
     * This is the view handed to bind, cast to LinearLayout; getRoot returns this same reference.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Found through R.id.ck_optional, so the field name and the layout id differ; search the
     * layout for ck_optional.
     */
    @NonNull
    public final CheckBox cbOptional;

    /**
     * Holds the header's own binding rather than the header view, and the spelling headrLayout
     * matches R.id.headrLayout exactly.
     */
    @NonNull
    public final QuataLiaSignalPoolHeaderLayoutBinding headrLayout;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RelativeLayout rlFilterLayout;

    @NonNull
    public final RelativeLayout rlNoPermissionLayout;

    /**
     * Both lists have the RecyclerView type and are told apart only by their ids, rv_observe_list
     * and rv_signal_list.
     */
    @NonNull
    public final RecyclerView rvObserveList;

    @NonNull
    public final RecyclerView rvSignalList;

    /**
     * Found through R.id.signalRadarView, so the field name and the id differ.
     */
    @NonNull
    public final SignalRadarContainerView radarStatusView;

    /**
     * Found through R.id.smart_refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvFilter;

    @NonNull
    public final AppCompatTextView tvOptional;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final View viewBg;

    /**
     * The parameters include same-typed groups (two RelativeLayouts, two RecyclerViews, three
     * AppCompatTextViews). The argument order in bind must match this list exactly, because a swap
     * compiles and silently assigns the wrong views.
     */
    public FragmentQuataLiaSignalPoolLayoutBinding(@NonNull LinearLayout rootView,
                                                  @NonNull AppBarLayout appBarLayout, @NonNull CheckBox cbOptional,
                                                  @NonNull CoordinatorLayout coordinatorLayout,
                                                  @NonNull QuataLiaSignalPoolHeaderLayoutBinding headrLayout,
                                                  @NonNull ImageView ivFilter, @NonNull LinearLayout llFilter,
                                                  @NonNull ProgressContent progressContent,
                                                  @NonNull RelativeLayout rlFilterLayout,
                                                  @NonNull RelativeLayout rlNoPermissionLayout,
                                                  @NonNull RecyclerView rvObserveList,
                                                  @NonNull RecyclerView rvSignalList,
                                                  @NonNull SignalRadarContainerView radarStatusView,
                                                  @NonNull SmartRefreshLayout refreshLayout,
                                                  @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvFilter,
                                                  @NonNull AppCompatTextView tvOptional,
                                                  @NonNull AppCompatTextView tvTips, @NonNull View viewBg) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cbOptional = cbOptional;
        this.headrLayout = headrLayout;
        this.ivFilter = ivFilter;
        this.llFilter = llFilter;
        this.progressContent = progressContent;
        this.rlFilterLayout = rlFilterLayout;
        this.rlNoPermissionLayout = rlNoPermissionLayout;
        this.rvObserveList = rvObserveList;
        this.rvSignalList = rvSignalList;
        this.radarStatusView = radarStatusView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvFilter = tvFilter;
        this.tvOptional = tvOptional;
        this.tvTips = tvTips;
        this.viewBg = viewBg;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuataLiaSignalPoolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuataLiaSignalPoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_radar_signal_pool_layout, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuataLiaSignalPoolLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ck_optional;
            CheckBox cbOptional = ViewBindings.findChildViewById(rootView, id);
            if (cbOptional == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.headrLayout;
            View headrLayout = ViewBindings.findChildViewById(rootView, id);
            if (headrLayout == null) {
                break missingId;
            }
            // The header is bound only after its view is found. An exception from
            // QuataLiaSignalPoolHeaderLayoutBinding.bind propagates directly, so a problem inside
            // the header is not reported through this method's missingId path, and later lookups
            // are not reached.
            QuataLiaSignalPoolHeaderLayoutBinding binding_headrLayout =
                    QuataLiaSignalPoolHeaderLayoutBinding.bind(headrLayout);

            id = R.id.iv_filter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.progress_content;
            ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            id = R.id.rl_filter_layout;
            RelativeLayout rlFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlFilterLayout == null) {
                break missingId;
            }

            id = R.id.rl_no_permission_layout;
            RelativeLayout rlNoPermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlNoPermissionLayout == null) {
                break missingId;
            }

            id = R.id.rv_observe_list;
            RecyclerView rvObserveList = ViewBindings.findChildViewById(rootView, id);
            if (rvObserveList == null) {
                break missingId;
            }

            id = R.id.rv_signal_list;
            RecyclerView rvSignalList = ViewBindings.findChildViewById(rootView, id);
            if (rvSignalList == null) {
                break missingId;
            }

            // Lookups run in the order written here. For example, if both signalRadarView and
            // tv_tips are absent, the error names signalRadarView, because it is checked first.
            id = R.id.signalRadarView;
            SignalRadarContainerView radarStatusView = ViewBindings.findChildViewById(rootView, id);
            if (radarStatusView == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_optional;
            AppCompatTextView tvOptional = ViewBindings.findChildViewById(rootView, id);
            if (tvOptional == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.view_bg;
            // view_bg is fetched as a plain View, so any widget type satisfies the lookup; only
            // its presence is checked.
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Any other root type throws ClassCastException
            // even after all eighteen lookups pass.
            return new FragmentQuataLiaSignalPoolLayoutBinding((LinearLayout) rootView, appBarLayout, cbOptional,
                    coordinatorLayout, binding_headrLayout, ivFilter, llFilter, progressContent, rlFilterLayout,
                    rlNoPermissionLayout, rvObserveList, rvSignalList, radarStatusView, refreshLayout, titleBar,
                    tvFilter, tvOptional, tvTips, viewBg);
        }
        // If every child except tv_optional is present, id holds R.id.tv_optional here, the
        // message carries its package-qualified name, and tv_tips and view_bg are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
