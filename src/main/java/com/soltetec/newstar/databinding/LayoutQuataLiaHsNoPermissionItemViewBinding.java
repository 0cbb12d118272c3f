/*
 * Binds layout_ai_radar_hs_no_permission_item_view and exposes its introduction, time, shape name
 * and stock name text views. inflate builds the tree, and bind requires six children, found one
 * after another, before it constructs the binding. Any gap ends the chain with an exception naming
 * the first missing view.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutQuataLiaHsNoPermissionItemViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView radarIntroduce;
    @NonNull
    public final TextView radarItemTime;
    @NonNull
    public final TextView radarShapeName;
    @NonNull
    public final MediumBoldTextView radarStockName;

    /**
     * Arguments are positional and three are plain TextViews: the first becomes radarIntroduce,
     * the second radarItemTime and the third radarShapeName. Reordering them compiles but
     * mislabels the fields.
     */
    public LayoutQuataLiaHsNoPermissionItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull DinMediumCompatTextView dinMediumCompatTextView, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = rootView;
        this.radarIntroduce = textView;
        this.radarItemTime = textView2;
        this.radarShapeName = textView3;
        this.radarStockName = mediumBoldTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutQuataLiaHsNoPermissionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQuataLiaHsNoPermissionItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. addView attaches on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_ai_radar_hs_no_permission_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuataLiaHsNoPermissionItemViewBinding bind(@NonNull View rootView) {
        String missingId;
        // Order is introduce, item label, item time, shape name, stock changed, stock name, and id
        // advances before each lookup.
        int id = R.id.radar_introduce;
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.radar_introduce);
        if (textView != null) {
            // radar_item_label is checked here and radar_stock_changed later, and both must be
            // found for bind to succeed.
            id = R.id.radar_item_label;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.radar_item_label);
            if (imageView != null) {
                id = R.id.radar_item_time;
                TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.radar_item_time);
                if (textView2 != null) {
                    id = R.id.radar_shape_name;
                    TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.radar_shape_name);
                    if (textView3 != null) {
                        id = R.id.radar_stock_changed;
                        DinMediumCompatTextView dinMediumCompatTextView = ViewBindings.findChildViewById(rootView, R.id.radar_stock_changed);
                        if (dinMediumCompatTextView != null) {
                            id = R.id.radar_stock_name;
                            // Stock name is the last check, so it is reported only once the other
                            // five views were found.
                            MediumBoldTextView mediumBoldTextView = ViewBindings.findChildViewById(rootView, R.id.radar_stock_name);
                            if (mediumBoldTextView != null) {
                                // textView, textView2 and textView3 are passed in lookup order,
                                // which matches the constructor's introduce, time, shape name
                                // mapping.
                                return new LayoutQuataLiaHsNoPermissionItemViewBinding((ConstraintLayout) rootView, textView, imageView, textView2, textView3, dinMediumCompatTextView, mediumBoldTextView);
                            }
                        }
                    }
                }
            }
        }
        // If, for example, the first four views exist but radar_stock_changed does not, id is left
        // at radar_stock_changed and its package:id/name appears in the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
