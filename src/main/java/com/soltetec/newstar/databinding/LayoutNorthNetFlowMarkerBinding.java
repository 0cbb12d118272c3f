/*
 * Supplies typed fields for the net-flow marker layout: five FontTextView figures, an index
 * section, a date label and four value labels, under a LinearLayout root. Inflate builds the tree
 * from layout_north_net_flow_marker and always routes it through bind. bind checks thirteen
 * children in a fixed order and builds the binding only when every one is found. It throws on the
 * first child that is missing, so a returned binding never holds a null field.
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

public final class LayoutNorthNetFlowMarkerBinding implements ViewBinding {

    @NonNull
    public final TextView date;

    @NonNull
    public final FontTextView index;

    @NonNull
    public final ConstraintLayout indexLayout;

    @NonNull
    public final FontTextView north;

    @NonNull
    public final FontTextView percent;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FontTextView sh;

    @NonNull
    public final FontTextView sz;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView value3;

    @NonNull
    public final TextView value4;

    /**
     * Takes fourteen arguments in lookup order: root, middle, the five figures (index, north,
     * percent, sh, sz), bottom, llIndex, date, then value1 to value4. Several runs of same-typed
     * parameters sit side by side, so a swap compiles and binds the wrong view without any error.
     * The llIndex argument is stored as indexLayout.
     */
    public LayoutNorthNetFlowMarkerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout middle, @NonNull FontTextView index, @NonNull FontTextView north, @NonNull FontTextView percent, @NonNull FontTextView sh, @NonNull FontTextView sz, @NonNull ConstraintLayout bottom, @NonNull ConstraintLayout llIndex, @NonNull TextView date, @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView value3, @NonNull TextView value4) {
        this.root = rootView;
        this.index = index;
        this.north = north;
        this.percent = percent;
        this.sh = sh;
        this.sz = sz;
        this.indexLayout = llIndex;
        this.date = date;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout cast from the inflated root in bind.
        return this.root;
    }

    @NonNull
    public static LayoutNorthNetFlowMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-resolved layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNorthNetFlowMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters here. Adding to it happens below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_north_net_flow_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNorthNetFlowMarkerBinding bind(@NonNull View rootView) {
        // The id is reassigned before every one of the thirteen lookups, so it names the first
        // failure. For example, if every view up to tv_value3 exists but tv_value4 does not, id
        // ends as tv_value4 and the message names it.
        int id = R.id.clMiddle;
        ConstraintLayout clMiddle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clMiddle);
        if (clMiddle != null) {
            id = R.id.ftIndex;
            FontTextView ftIndex = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftIndex);
            if (ftIndex != null) {
                id = R.id.ftNorth;
                FontTextView ftNorth = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftNorth);
                if (ftNorth != null) {
                    id = R.id.ftPercent;
                    FontTextView ftPercent = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftPercent);
                    if (ftPercent != null) {
                        id = R.id.ftSh;
                        FontTextView ftSh = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftSh);
                        if (ftSh != null) {
                            id = R.id.ftSz;
                            FontTextView ftSz = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.ftSz);
                            if (ftSz != null) {
                                id = R.id.llBottom;
                                // Both ll-prefixed ids, this one and llIndex below, are cast to
                                // ConstraintLayout. If the layout declares either as another view
                                // type, the cast throws ClassCastException.
                                ConstraintLayout llBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llBottom);
                                if (llBottom != null) {
                                    id = R.id.llIndex;
                                    ConstraintLayout llIndex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llIndex);
                                    if (llIndex != null) {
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
                                                        id = R.id.tv_value4;
                                                        TextView tvValue4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value4);
                                                        if (tvValue4 != null) {
                                                            // The root is cast to LinearLayout only after all
                                                            // thirteen children are found. A root of the wrong
                                                            // type fails only at this point.
                                                            return new LayoutNorthNetFlowMarkerBinding((LinearLayout) rootView, clMiddle, ftIndex, ftNorth, ftPercent, ftSh, ftSz, llBottom, llIndex, tvDate, tvValue1, tvValue2, tvValue3, tvValue4);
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
        // Turns the id of the failed lookup into its resource name so the message points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
