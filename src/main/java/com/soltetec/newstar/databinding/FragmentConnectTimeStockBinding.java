/*
 * Binds fragment_connect_time_stock, a LinearLayout root with a filter row, a time selector, four
 * brand buttons, a NewHorizontalScrollView, a progress view, a list and a set of text labels. bind
 * resolves twenty-one descendant views one after another, each lookup nested inside the previous
 * success, and throws on the first one that is absent. The constructor receives them with the root
 * first and assigns them to public fields named by role rather than by layout id. inflate creates
 * the tree and always ends in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.BrandButtonView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConnectTimeStockBinding implements ViewBinding {

    @NonNull
    public final TextView amountSoldText;

    @NonNull
    public final BrandButtonView brandButton1;

    @NonNull
    public final BrandButtonView brandButton2;

    @NonNull
    public final BrandButtonView brandButton3;

    @NonNull
    public final BrandButtonView brandButton4;

    @NonNull
    public final TextView buyInText;

    @NonNull
    public final TextView changeRatioText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView errorText;

    /**
     * Bound to ll_filter.
     */
    @NonNull
    public final LinearLayout filterLayout;

    /**
     * Bound to tv_hold_change.
     */
    @NonNull
    public final TextView holdChangeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView netPurchaseText;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NewHorizontalScrollView scrollView;

    /**
     * Bound to ll_select_time.
     */
    @NonNull
    public final LinearLayout selectTimeLayout;

    /**
     * Bound to tv_select_time; it is the only label typed as FontTextView.
     */
    @NonNull
    public final FontTextView selectTimeText;

    /**
     * Parameters follow bind's lookup order. textView is tv_amount_sold, and textView2 to
     * textView9 are tv_buy_in, tv_change_ratio, tv_count, tv_error, tv_hold_change, tv_name,
     * tv_net_purchase and tv_percent. The four BrandButtonViews are tv_bbv_1 to tv_bbv_4. Changing
     * the order in bind without changing it here would quietly swap views of the same type.
     */
    public FragmentConnectTimeStockBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull ProgressContent progressContent2, @NonNull RecyclerView recyclerView2, @NonNull NewHorizontalScrollView newHorizontalScrollView, @NonNull TextView textView, @NonNull BrandButtonView brandButtonView, @NonNull BrandButtonView brandButtonView2, @NonNull BrandButtonView brandButtonView3, @NonNull BrandButtonView brandButtonView4, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull FontTextView fontTextView) {
        this.rootView = linearLayout;
        // linearLayout3 is ll_filter and linearLayout4 is ll_select_time, while linearLayout is
        // the root.
        this.filterLayout = linearLayout3;
        this.selectTimeLayout = linearLayout4;
        this.progressContent = progressContent2;
        this.recyclerView = recyclerView2;
        this.scrollView = newHorizontalScrollView;
        // amountSoldText through percentText are all plain TextViews, so a swapped assignment
        // still type-checks; each one must follow the mapping above.
        this.amountSoldText = textView;
        this.brandButton1 = brandButtonView;
        this.brandButton2 = brandButtonView2;
        this.brandButton3 = brandButtonView3;
        this.brandButton4 = brandButtonView4;
        this.buyInText = textView2;
        this.changeRatioText = textView3;
        this.countText = textView4;
        this.errorText = textView5;
        this.holdChangeText = textView6;
        this.nameText = textView7;
        this.netPurchaseText = textView8;
        this.percentText = textView9;
        this.selectTimeText = fontTextView;
    }

    @NonNull
    public static FragmentConnectTimeStockBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress. When a lookup returns null, the nested
        // ifs are skipped and the throw below reports that id. Example: with tv_error absent, the
        // first fifteen lookups pass, id is R.id.tv_error and the message names it, and later
        // views such as tv_name are never searched.
        int id = R.id.iv_arrow_calendar;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow_calendar);
        if (appCompatImageView != null) {
            id = com.hyphenate.im.R.id.ll_container;
            // ll_container is looked up with an id from com.hyphenate.im.R, not the app's R, so
            // the layout must use that id for the lookup to succeed.
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.ll_container);
            if (linearLayout2 != null) {
                id = R.id.ll_filter;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_filter);
                if (linearLayout3 != null) {
                    id = R.id.ll_select_time;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_select_time);
                    if (linearLayout4 != null) {
                        id = R.id.progress_content;
                        // progress_content here uses the app's R, unlike the progressContent id
                        // used by the condition selector binding.
                        ProgressContent progressContent2 = (ProgressContent) ViewBindings.findChildViewById(view, R.id.progress_content);
                        if (progressContent2 != null) {
                            id = R.id.recycler_view;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                            if (recyclerView2 != null) {
                                id = R.id.scroll_view;
                                // Cast to NewHorizontalScrollView, so a view of any other class
                                // with this id throws ClassCastException.
                                NewHorizontalScrollView newHorizontalScrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                if (newHorizontalScrollView != null) {
                                    id = R.id.tv_amount_sold;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amount_sold);
                                    if (textView != null) {
                                        id = R.id.tv_bbv_1;
                                        // The four brand buttons are checked in numeric order,
                                        // tv_bbv_1 to tv_bbv_4, and map to brandButton1 to
                                        // brandButton4.
                                        BrandButtonView brandButtonView = (BrandButtonView) ViewBindings.findChildViewById(view, R.id.tv_bbv_1);
                                        if (brandButtonView != null) {
                                            id = R.id.tv_bbv_2;
                                            BrandButtonView brandButtonView2 = (BrandButtonView) ViewBindings.findChildViewById(view, R.id.tv_bbv_2);
                                            if (brandButtonView2 != null) {
                                                id = R.id.tv_bbv_3;
                                                BrandButtonView brandButtonView3 = (BrandButtonView) ViewBindings.findChildViewById(view, R.id.tv_bbv_3);
                                                if (brandButtonView3 != null) {
                                                    id = R.id.tv_bbv_4;
                                                    BrandButtonView brandButtonView4 = (BrandButtonView) ViewBindings.findChildViewById(view, R.id.tv_bbv_4);
                                                    if (brandButtonView4 != null) {
                                                        id = R.id.tv_buy_in;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_buy_in);
                                                        if (textView2 != null) {
                                                            id = R.id.tv_change_ratio;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_change_ratio);
                                                            if (textView3 != null) {
                                                                id = R.id.tv_count;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_count);
                                                                if (textView4 != null) {
                                                                    id = R.id.tv_error;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_error);
                                                                    if (textView5 != null) {
                                                                        id = R.id.tv_hold_change;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_hold_change);
                                                                        if (textView6 != null) {
                                                                            id = R.id.tv_name;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                                                            if (textView7 != null) {
                                                                                id = R.id.tv_net_purchase;
                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_net_purchase);
                                                                                if (textView8 != null) {
                                                                                    id = R.id.tv_percent;
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_percent);
                                                                                    if (textView9 != null) {
                                                                                        id = R.id.tv_select_time;
                                                                                        // tv_select_time is cast to FontTextView rather than
                                                                                        // TextView, so the layout must declare that widget
                                                                                        // class for this id.
                                                                                        FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.tv_select_time);
                                                                                        if (fontTextView != null) {
                                                                                            // Reached only after all twenty-one lookups succeed,
                                                                                            // and the root cast requires the layout root to be a
                                                                                            // LinearLayout.
                                                                                            return new FragmentConnectTimeStockBinding((LinearLayout) view, appCompatImageView, linearLayout2, linearLayout3, linearLayout4, progressContent2, recyclerView2, newHorizontalScrollView, textView, brandButtonView, brandButtonView2, brandButtonView3, brandButtonView4, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, fontTextView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single exit for every failure; getResourceName turns the integer id into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentConnectTimeStockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means no layout params come from a parent, and the returned root is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root LinearLayout that bind received, not the ll_container found inside it.
        return this.rootView;
    }

    @NonNull
    public static FragmentConnectTimeStockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the layout root. attachToParent true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_connect_time_stock, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
