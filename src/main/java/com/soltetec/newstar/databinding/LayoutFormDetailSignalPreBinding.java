/*
 * Binds the signal preview panel, giving typed access to its bar chart, empty-state image, update
 * time, two number-and-label pairs, two text labels and two bar views. inflate builds the tree
 * from its layout and hands it to bind, which searches its children by id in a fixed order, one id
 * coming from the IM module's R class, and builds the binding only when all are found. The root is
 * held in rootView and also fills the constructor's rootLayout slot, and clCount is required but
 * not stored. Several fields hold views whose ids differ from the field names, so the lookup ids,
 * not the field names, tie the code to the layout.
 */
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
 * Binding for layout_form_detail_signal_pre. longBar and shortBar are plain Views, so
 * any widget type with those ids satisfies bind.
 */
public final class LayoutFormDetailSignalPreBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FormSignalBarChartView cvChart;

    public final ImageView ivEmpty;

    /**
     * Holds the view with id tvLongLabelStr.
     */
    public final TextView longLabel;

    /**
     * Holds the view with id tvLookSignalNumber.
     */
    public final DinMediumCompatTextView shortNumber;

    /**
     * Holds the view with id tvLookSignalNumberStr.
     */
    public final TextView shortNumberLabel;

    /**
     * Holds the view with id tvShortLabelStr.
     */
    public final TextView shortLabel;

    /**
     * Holds the view with id tvSignalNumber.
     */
    public final DinMediumCompatTextView longNumber;

    /**
     * Holds the view with id tvSignalNumberStr.
     */
    public final TextView longNumberLabel;

    /**
     * Holds the view with id tvUpdateTime.
     */
    public final TextView updateTime;

    /**
     * Found by id viewLongLabel.
     */
    public final View longBar;

    /**
     * Found by id viewShortLabel.
     */
    public final View shortBar;

    /**
     * clCount and rootLayout are accepted but not stored; bind passes the root itself as
     * rootLayout.
     */
    public LayoutFormDetailSignalPreBinding(ConstraintLayout rootView, ConstraintLayout clCount, FormSignalBarChartView cvChart, ConstraintLayout rootLayout, ImageView ivEmpty, TextView longLabel, DinMediumCompatTextView shortNumber, TextView shortNumberLabel, TextView shortLabel, DinMediumCompatTextView longNumber, TextView longNumberLabel, TextView updateTime, View longBar, View shortBar) {
        this.rootView = rootView;
        this.cvChart = cvChart;
        this.ivEmpty = ivEmpty;
        this.longLabel = longLabel;
        this.shortNumber = shortNumber;
        this.shortNumberLabel = shortNumberLabel;
        this.shortLabel = shortLabel;
        this.longNumber = longNumber;
        this.longNumberLabel = longNumberLabel;
        this.updateTime = updateTime;
        this.longBar = longBar;
        this.shortBar = shortBar;
    }

    /**
     * Eleven children are required. id always names the lookup in progress, so the exception
     * reports the first id that returned null.
     */
    public static LayoutFormDetailSignalPreBinding bind(View view) {
        View shortLabelView;
        int id = R.id.clCount;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.cvChart;
            FormSignalBarChartView formSignalBarChartView = (FormSignalBarChartView) ViewBindings.findChildViewById(view, id);
            if (formSignalBarChartView != null) {
                // The root cast sits after the clCount and cvChart lookups, so a
                // non-ConstraintLayout root throws ClassCastException only when both of those
                // children exist.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                // ivEmpty is declared in the IM module's resources
                id = com.hyphenate.im.R.id.ivEmpty;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.tvLongLabelStr;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvLookSignalNumber;
                        DinMediumCompatTextView dinMediumCompatTextView = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (dinMediumCompatTextView != null) {
                            id = R.id.tvLookSignalNumberStr;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tvShortLabelStr;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tvSignalNumber;
                                    DinMediumCompatTextView dinMediumCompatTextView2 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (dinMediumCompatTextView2 != null) {
                                        id = R.id.tvSignalNumberStr;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.id.tvUpdateTime;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = R.id.viewLongLabel;
                                                View longLabelView = ViewBindings.findChildViewById(view, id);
                                                // The assignment inside the condition moves id to
                                                // shortBar just before that lookup. Because &&
                                                // short-circuits, a missing longBar leaves id
                                                // at its own id, while a missing shortBar
                                                // reports the short label's id. For example, if only
                                                // the short label is absent, the message ends
                                                // "id/viewShortLabel".
                                                if (longLabelView != null && (shortLabelView = ViewBindings.findChildViewById(view, (id = R.id.viewShortLabel))) != null) {
                                                    // Arguments follow the constructor's parameter
                                                    // order, and the root appears both first and fourth.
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
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutFormDetailSignalPreBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed and nothing is attached; the caller must place getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the root is returned rather than viewGroup. attachToParent true requires a non-null
     * viewGroup.
     */
    public static LayoutFormDetailSignalPreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_form_detail_signal_pre, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs on every inflate, so a layout that drops any required id fails here.
        return bind(inflate);
    }
}
