/*
 * Binds the history list header: a ConstraintLayout root with a title Group, a date container and
 * the text views tvDate, tvHighRate, tvSignalTime, tvStockPrice and tvToNowPrice. inflate builds
 * the tree from its layout and gives it to bind, which casts the root and then requires all seven
 * children before constructing the binding. Every child that bind finds is kept in a field, and
 * the root is passed twice, filling both rootView and the unstored rowLayout parameter. A missing
 * child ends in NullPointerException naming its resource.
 */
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

public final class LayoutFormHistoryHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility also applies to the views it references
     * in the layout.
     */
    public final Group gpTitle;

    public final RelativeLayout rlDate;

    public final MediumBoldTextView tvDate;

    public final TextView tvHighRate;

    public final TextView tvSignalTime;

    public final TextView tvStockPrice;

    public final TextView tvToNowPrice;

    /**
     * rowLayout receives the root a second time and is not stored.
     */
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
     * child is checked. Seven children are then required in order, and id keeps the id of the
     * failed lookup for the message.
     */
    public static LayoutFormHistoryHeaderBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.gpTitle;
        Group group = (Group) ViewBindings.findChildViewById(view, id);
        if (group != null) {
            id = R.id.rlDate;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.tvDate;
                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                if (mediumBoldTextView != null) {
                    id = R.id.tvHighRate;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvSignalTime;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tvStockPrice;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.tvToNowPrice;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    // The root is given twice, filling both rootView and
                                    // rowLayout.
                                    return new LayoutFormHistoryHeaderBinding(constraintLayout, constraintLayout, group, relativeLayout, mediumBoldTextView, textView, textView2, textView3, textView4);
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

    public static LayoutFormHistoryHeaderBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed and nothing is attached; the caller adds getRoot() itself.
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
        // bind validates the new tree, so a layout missing any of the seven ids fails here.
        return bind(inflate);
    }
}
