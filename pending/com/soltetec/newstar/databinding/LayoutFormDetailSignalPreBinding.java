package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.module.quote.quatalia.formdetail.view.FormSignalBarChartView;

/**
 * Binding for layout_form_detail_signal_pre. viewLongLabel and viewShortLabel are plain Views, so
 * any widget type with those ids satisfies bind.
 */
public final class LayoutFormDetailSignalPreBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FormSignalBarChartView cvChart;

    public final ImageView ivEmpty;

    public final TextView tvLongLabelStr;

    public final DinMediumCompatTextView tvLookSignalNumber;

    public final TextView tvLookSignalNumberStr;

    public final TextView tvShortLabelStr;

    public final DinMediumCompatTextView tvSignalNumber;

    public final TextView tvSignalNumberStr;

    public final TextView tvUpdateTime;

    public final View viewLongLabel;

    public final View viewShortLabel;

    public LayoutFormDetailSignalPreBinding(ConstraintLayout rootView, ConstraintLayout clCount, FormSignalBarChartView cvChart, ConstraintLayout rootLayout, ImageView ivEmpty, TextView tvLongLabelStr, DinMediumCompatTextView tvLookSignalNumber, TextView tvLookSignalNumberStr, TextView tvShortLabelStr, DinMediumCompatTextView tvSignalNumber, TextView tvSignalNumberStr, TextView tvUpdateTime, View viewLongLabel, View viewShortLabel) {
        this.rootView = rootView;
        this.cvChart = cvChart;
        this.ivEmpty = ivEmpty;
        this.tvLongLabelStr = tvLongLabelStr;
        this.tvLookSignalNumber = tvLookSignalNumber;
        this.tvLookSignalNumberStr = tvLookSignalNumberStr;
        this.tvShortLabelStr = tvShortLabelStr;
        this.tvSignalNumber = tvSignalNumber;
        this.tvSignalNumberStr = tvSignalNumberStr;
        this.tvUpdateTime = tvUpdateTime;
        this.viewLongLabel = viewLongLabel;
        this.viewShortLabel = viewShortLabel;
    }

    /**
     * Eleven children are required. i always names the lookup in progress, so the exception
     * reports the first id that returned null.
     */
    public static LayoutFormDetailSignalPreBinding bind(View view) {
        View shortLabelView;
        int i = R.id.clCount;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.cvChart;
            FormSignalBarChartView formSignalBarChartView = (FormSignalBarChartView) ViewBindings.findChildViewById(view, i);
            if (formSignalBarChartView != null) {
                // The root is cast here, after clCount and cvChart are found, so a wrong root type
                // throws ClassCastException only once those two exist. The same object later fills
                // both rootView and rootLayout.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                // ivEmpty is declared in the IM module's resources
                i = com.hyphenate.im.R.id.ivEmpty;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.tvLongLabelStr;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tvLookSignalNumber;
                        DinMediumCompatTextView dinMediumCompatTextView = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (dinMediumCompatTextView != null) {
                            i = R.id.tvLookSignalNumberStr;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.tvShortLabelStr;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.tvSignalNumber;
                                    DinMediumCompatTextView dinMediumCompatTextView2 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (dinMediumCompatTextView2 != null) {
                                        i = R.id.tvSignalNumberStr;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = R.id.tvUpdateTime;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView5 != null) {
                                                i = R.id.viewLongLabel;
                                                View longLabelView = ViewBindings.findChildViewById(view, i);
                                                // The assignment inside the condition moves i to
                                                // viewShortLabel just before that lookup. Because &&
                                                // short-circuits, a missing viewLongLabel leaves i
                                                // at its own id, while a missing viewShortLabel
                                                // reports the short label's id. For example, if only
                                                // the short label is absent, the message ends
                                                // "id/viewShortLabel".
                                                if (longLabelView != null && (shortLabelView = ViewBindings.findChildViewById(view, (i = R.id.viewShortLabel))) != null) {
                                                    return new LayoutFormDetailSignalPreBinding(constraintLayout2, constraintLayout, formSignalBarChartView, constraintLayout2, imageView, textView, dinMediumCompatTextView, textView2, textView3, dinMediumCompatTextView2, textView4, textView5, longLabelView, shortLabelView);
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
        // The name is given in "package:id/entry" form, whichever lookup above failed.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutFormDetailSignalPreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the root is returned rather than viewGroup. z true requires a non-null
     * viewGroup.
     */
    public static LayoutFormDetailSignalPreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_form_detail_signal_pre, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
