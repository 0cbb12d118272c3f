/*
 * Gives typed handles to the in-flow marker layout: two ConstraintLayout sections, three
 * FontTextView figures, and a date label with three value labels, all under a LinearLayout root.
 * Inflate builds the tree from layout_north_in_flow_marker and passes it to bind. bind looks up
 * nine children in a fixed order and hands them to the constructor. The fields are final, so a
 * binding keeps pointing at the views of the tree it was made from. When a lookup fails, bind
 * throws and returns no binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_north_in_flow_marker. The fields clMiddle and llBottom hold the views with the same ids.
 */
public final class LayoutNorthInFlowMarkerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout llBottom;

    @NonNull
    public final TextView date;

    @NonNull
    public final ConstraintLayout clMiddle;

    @NonNull
    public final FontTextView ftNorth;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FontTextView ftSh;

    @NonNull
    public final FontTextView ftSz;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView value3;

    /**
     * The argument order differs from the field order: middle, then the three figures, then
     * bottom, then date and the three values. The compiler cannot catch two swapped FontTextView
     * or TextView arguments; it would just bind the wrong label, so callers must keep this order,
     * as bind does.
     */
    public LayoutNorthInFlowMarkerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout middle, @NonNull FontTextView north, @NonNull FontTextView sh, @NonNull FontTextView sz, @NonNull ConstraintLayout bottom, @NonNull TextView date, @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView value3) {
        this.root = rootView;
        this.clMiddle = middle;
        this.ftNorth = north;
        this.ftSh = sh;
        this.ftSz = sz;
        this.llBottom = bottom;
        this.date = date;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from the inflated root.
        return this.root;
    }

    @NonNull
    public static LayoutNorthInFlowMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout attributes do not
        // become layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNorthInFlowMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater build fitting layout
        // parameters. The view is then added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_north_in_flow_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNorthInFlowMarkerBinding bind(@NonNull View rootView) {
        // The id is set before each lookup so that it names the first missing view when the nested
        // ifs exit. For example, if clMiddle through llBottom are found but tvDate is not, id is
        // tvDate's at the throw.
        int id = R.id.clMiddle;
        ConstraintLayout clMiddle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clMiddle);
        if (clMiddle != null) {
            id = R.id.ftNorth;
            FontTextView ftNorth = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftNorth);
            if (ftNorth != null) {
                id = R.id.ftSh;
                FontTextView ftSh = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftSh);
                if (ftSh != null) {
                    id = R.id.ftSz;
                    FontTextView ftSz = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftSz);
                    if (ftSz != null) {
                        id = R.id.llBottom;
                        // This lookup is cast to ConstraintLayout. If the layout gives this id to
                        // another view type, the cast throws ClassCastException rather than the
                        // missing-view exception.
                        ConstraintLayout llBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llBottom);
                        if (llBottom != null) {
                            id = R.id.tvDate;
                            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDate);
                            if (tvDate != null) {
                                id = R.id.tv_value1;
                                TextView tvValue1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value1);
                                if (tvValue1 != null) {
                                    id = R.id.tv_value2;
                                    TextView tvValue2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value2);
                                    if (tvValue2 != null) {
                                        id = R.id.tv_value3;
                                        TextView tvValue3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value3);
                                        if (tvValue3 != null) {
                                            // The root is cast to LinearLayout only here, after
                                            // every child lookup has passed. A root of another
                                            // type therefore fails only at this point.
                                            return new LayoutNorthInFlowMarkerBinding((LinearLayout) rootView, clMiddle, ftNorth, ftSh, ftSz, llBottom, tvDate, tvValue1, tvValue2, tvValue3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
