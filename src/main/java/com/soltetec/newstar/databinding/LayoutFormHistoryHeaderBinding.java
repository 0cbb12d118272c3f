package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Binding for layout_form_history_header. The root doubles as rowLayout.
 */
public final class LayoutFormHistoryHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group toggles the visibility of the views it references together. For
     * bind, it only needs to exist as a child.
     */
    public final Group gpTitle;

    public final RelativeLayout rlDate;

    public final MediumBoldTextView tvDate;

    public final TextView tvHighRate;

    public final TextView tvSignalTime;

    public final TextView tvStockPrice;

    public final TextView tvToNowPrice;

    public LayoutFormHistoryHeaderBinding(ConstraintLayout rootView, ConstraintLayout rowLayout, Group gpTitle, RelativeLayout rlDate, MediumBoldTextView tvDate, TextView tvHighRate, TextView tvSignalTime, TextView tvStockPrice, TextView tvToNowPrice) {
        this.rootView = rootView;
        this.gpTitle = gpTitle;
        this.rlDate = rlDate;
        this.tvDate = tvDate;
        this.tvHighRate = tvHighRate;
        this.tvSignalTime = tvSignalTime;
        this.tvStockPrice = tvStockPrice;
        this.tvToNowPrice = tvToNowPrice;
    }

    /**
     * The root is cast first, so a non-ConstraintLayout root throws ClassCastException before any
     * child is checked. Seven children are then required in order, and i keeps the id of the
     * failed lookup for the message.
     */
    public static LayoutFormHistoryHeaderBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.gpTitle;
        Group group = (Group) ViewBindings.findChildViewById(view, i);
        if (group != null) {
            i = R.id.rlDate;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.tvDate;
                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                if (mediumBoldTextView != null) {
                    i = R.id.tvHighRate;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tvSignalTime;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.tvStockPrice;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.tvToNowPrice;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // The same root object is passed for both rootView and
                                    // rowLayout.
                                    return new LayoutFormHistoryHeaderBinding(constraintLayout, constraintLayout, group, relativeLayout, mediumBoldTextView, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the "package:id/entry" form, for example ending "id/tvToNowPrice" when
        // that column is absent.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutFormHistoryHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflated detached so the returned view is the new root. attachToParent true needs a non-null viewGroup.
     */
    public static LayoutFormHistoryHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_form_history_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
