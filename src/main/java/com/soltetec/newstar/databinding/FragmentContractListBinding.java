/*
 * Binds the views of the contract list fragment layout to typed fields and fails fast when any
 * expected view is absent. inflate builds the layout and hands it to bind. bind looks up each id
 * in a fixed order and constructs the binding only when all nine child views are found. Callers
 * then use the fields and the RelativeLayout root instead of repeated findViewById calls.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views of one inflated layout.
 */
public final class FragmentContractListBinding implements ViewBinding {
    public final LinearLayout llIndicator;
    public final ProgressBar loadingView;
    public final RelativeLayout percentSwitcherContainer;
    public final ProgressContent progressContent;
    public final TextView quoteTextAdd;
    public final RecyclerView recyclerView;
    public final TextView tvPercentSwitch;
    public final TextView tvPriceLabel;
    public final View v;
    private final RelativeLayout rootView;

    @Override
    public View getRoot() {
        // Delegates to getRootView, so both accessors return the same RelativeLayout.
        return getRootView();
    }

    private FragmentContractListBinding(RelativeLayout rootView, LinearLayout llIndicator, ProgressBar loadingView, RelativeLayout percentSwitcherContainer, ProgressContent progressContent, TextView quoteTextAdd, RecyclerView recyclerView, TextView tvPercentSwitch, TextView tvPriceLabel, View v) {
        this.rootView = rootView;
        this.llIndicator = llIndicator;
        this.loadingView = loadingView;
        this.percentSwitcherContainer = percentSwitcherContainer;
        this.progressContent = progressContent;
        this.quoteTextAdd = quoteTextAdd;
        this.recyclerView = recyclerView;
        this.tvPercentSwitch = tvPercentSwitch;
        this.tvPriceLabel = tvPriceLabel;
        this.v = v;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static FragmentContractListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the XML root's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    public static FragmentContractListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand; parent must be
        // non-null when attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.fragment_contract_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContractListBinding bind(View rootView) {
        // id always holds the last id looked up, so a failure message names the first missing
        // view. For example, if loading_view is absent the search stops there and that resource
        // name is reported.
        int id = R.id.ll_indicator;
        LinearLayout llIndicator = (LinearLayout) rootView.findViewById(id);
        if (llIndicator != null) {
            id = R.id.loading_view;
            ProgressBar loadingView = (ProgressBar) rootView.findViewById(id);
            if (loadingView != null) {
                id = R.id.percent_switcher_container;
                RelativeLayout percentSwitcherContainer = (RelativeLayout) rootView.findViewById(id);
                if (percentSwitcherContainer != null) {
                    // This id and recycler_view come from com.nortevio.silver.R, not the app's R, so
                    // the layout must use those ids.
                    id = com.nortevio.silver.R.id.progress_content;
                    ProgressContent progressContent = (ProgressContent) rootView.findViewById(id);
                    if (progressContent != null) {
                        id = R.id.quote_text_add;
                        TextView quoteTextAdd = (TextView) rootView.findViewById(id);
                        if (quoteTextAdd != null) {
                            id = com.nortevio.silver.R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
                            if (recyclerView != null) {
                                id = R.id.tv_percent_switch;
                                TextView tvPercentSwitch = (TextView) rootView.findViewById(id);
                                if (tvPercentSwitch != null) {
                                    id = R.id.tv_price_label;
                                    TextView tvPriceLabel = (TextView) rootView.findViewById(id);
                                    if (tvPriceLabel != null) {
                                        id = R.id.v;
                                        View v = rootView.findViewById(id);
                                        if (v != null) {
                                            // The root is cast to RelativeLayout, so binding a
                                            // root of another type fails here with a
                                            // ClassCastException.
                                            return new FragmentContractListBinding((RelativeLayout) rootView, llIndicator, loadingView, percentSwitcherContainer, progressContent, quoteTextAdd, recyclerView, tvPercentSwitch, tvPriceLabel, v);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
