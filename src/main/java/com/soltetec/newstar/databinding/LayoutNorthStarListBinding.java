/*
 * Gives typed access to a list layout with a LinearLayoutCompat root. The layout holds a content
 * container, a NewHorizontalScrollView, a CompoundDrawablesTextView title and eight text views for
 * day, hold, industry, name, percent, ranking, score and total rank. The inflate methods build the
 * tree from layout_north_star_list and pass it to bind. bind checks twelve children in order and
 * calls the constructor only when all are found. Because it throws on the first missing child, no
 * partly bound instance is ever returned.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.soltetec.newstar.module.va.CompoundDrawablesTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNorthStarListBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat content;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvHold;

    @NonNull
    public final TextView tvIndustry;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvRanking;

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final NewHorizontalScrollView scrollView;

    @NonNull
    public final CompoundDrawablesTextView stockTitle;

    @NonNull
    public final TextView tvTotalRang;

    /**
     * Seven TextView parameters follow one another (day through score), so swapping two compiles
     * without error and puts text in the wrong column. bind passes them in the order of its
     * lookups. Short parameter names such as day and hold map to tv-prefixed fields, while name
     * maps to the field name.
     */
    public LayoutNorthStarListBinding(@NonNull LinearLayoutCompat root, @NonNull LinearLayoutCompat content, @NonNull LinearLayoutCompat content2, @NonNull NewHorizontalScrollView scrollView, @NonNull TextView day, @NonNull TextView hold, @NonNull TextView industry, @NonNull TextView name, @NonNull TextView percent, @NonNull TextView ranking, @NonNull TextView score, @NonNull CompoundDrawablesTextView stockTitle, @NonNull TextView totalRank) {
        this.root = root;
        this.content = content;
        this.scrollView = scrollView;
        this.tvDay = day;
        this.tvHold = hold;
        this.tvIndustry = industry;
        this.name = name;
        this.tvPercent = percent;
        this.tvRanking = ranking;
        this.tvScore = score;
        this.stockTitle = stockTitle;
        this.tvTotalRang = totalRank;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the LinearLayoutCompat cast from the inflated root in bind.
        return this.root;
    }

    @NonNull
    public static LayoutNorthStarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout attributes are not
        // turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNorthStarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still yields layout parameters that fit
        // it. The view is added afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_north_star_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNorthStarListBinding bind(@NonNull View rootView) {
        // The id is reassigned before each lookup so that the exception names the first view not
        // found. For example, if everything through tv_ranking exists but tv_score does not, the
        // message names tv_score.
        int id = R.id.llContent;
        LinearLayoutCompat content = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llContent);
        if (content != null) {
            // progress_content is required as well: if llContent exists but this view does not,
            // bind throws naming progress_content.
            id = R.id.progress_content;
            LinearLayoutCompat progressContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.progress_content);
            if (progressContent != null) {
                id = R.id.scroll_view;
                // The view must be a NewHorizontalScrollView. Any other view type with this id
                // throws ClassCastException here instead of the missing-view exception.
                NewHorizontalScrollView scrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                if (scrollView != null) {
                    id = R.id.tv_day;
                    TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_day);
                    if (tvDay != null) {
                        id = R.id.tv_hold;
                        TextView tvHold = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hold);
                        if (tvHold != null) {
                            id = R.id.tv_industry;
                            TextView tvIndustry = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_industry);
                            if (tvIndustry != null) {
                                id = R.id.tv_name;
                                // The view found under tv_name ends up in the field name, not a
                                // tv-prefixed field.
                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                                if (tvName != null) {
                                    id = R.id.tv_percent;
                                    TextView tvPercent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_percent);
                                    if (tvPercent != null) {
                                        id = R.id.tv_ranking;
                                        TextView tvRanking = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ranking);
                                        if (tvRanking != null) {
                                            id = R.id.tv_score;
                                            TextView tvScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_score);
                                            if (tvScore != null) {
                                                id = R.id.tv_stock_title;
                                                // The title view must be a
                                                // CompoundDrawablesTextView, or this cast throws
                                                // ClassCastException.
                                                CompoundDrawablesTextView tvStockTitle = (CompoundDrawablesTextView) ViewBindings.findChildViewById(rootView, R.id.tv_stock_title);
                                                if (tvStockTitle != null) {
                                                    // The id is tv_total_rang, and its view ends up in
                                                    // the field tvTotalRang.
                                                    id = R.id.tv_total_rang;
                                                    TextView totalRang = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_rang);
                                                    if (totalRang != null) {
                                                        // The root is cast to LinearLayoutCompat only once
                                                        // all twelve lookups have passed.
                                                        return new LayoutNorthStarListBinding((LinearLayoutCompat) rootView, content, progressContent, scrollView, tvDay, tvHold, tvIndustry, tvName, tvPercent, tvRanking, tvScore, tvStockTitle, totalRang);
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
        // Converts the id of the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
