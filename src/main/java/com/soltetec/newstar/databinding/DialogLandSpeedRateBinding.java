/*
 * Binds the dialog_land_speed_rate layout, a ConstraintLayout root with a close image, four
 * DinMediumCompatTextView rate labels and a MediumBoldTextView title. bind requires all six
 * children, checked in the order ivClose, tvRate1, tvRate125, tvRate15, tvRate2, tvSpeedTitle, and
 * throws a NullPointerException naming the first one not found. The four rate labels and the title
 * are exposed as public final fields. inflate always routes through bind, so those checks run for
 * every instance.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class DialogLandSpeedRateBinding implements ViewBinding {
    /**
     * Bound to tvRate125.
     */
    public final DinMediumCompatTextView rate125Text;
    /**
     * Bound to tvRate15.
     */
    public final DinMediumCompatTextView rate15Text;
    /**
     * Bound to tvRate1.
     */
    public final DinMediumCompatTextView rate1Text;
    /**
     * Bound to tvRate2.
     */
    public final DinMediumCompatTextView rate2Text;
    public final ConstraintLayout rootView;
    /**
     * Bound to tvSpeedTitle.
     */
    public final MediumBoldTextView speedTitleText;

    /**
     * The four DinMediumCompatTextView arguments must be in bind's order: tvRate1, tvRate125,
     * tvRate15, tvRate2. Swapping arguments of the same type would still compile and would put the
     * labels in the wrong fields.
     */
    public DialogLandSpeedRateBinding(ConstraintLayout constraintLayout, ImageView imageView, DinMediumCompatTextView dinMediumCompatTextView, DinMediumCompatTextView dinMediumCompatTextView2, DinMediumCompatTextView dinMediumCompatTextView3, DinMediumCompatTextView dinMediumCompatTextView4, MediumBoldTextView mediumBoldTextView) {
        this.rootView = constraintLayout;
        this.rate1Text = dinMediumCompatTextView;
        this.rate125Text = dinMediumCompatTextView2;
        this.rate15Text = dinMediumCompatTextView3;
        this.rate2Text = dinMediumCompatTextView4;
        this.speedTitleText = mediumBoldTextView;
    }

    /**
     * Searches the given view's subtree for each id. The view itself must be the layout root,
     * because it is cast to ConstraintLayout on success.
     */
    public static DialogLandSpeedRateBinding bind(View view) {
        // id starts at ivClose, so a missing close image is reported before any rate label is
        // checked.
        int id = R.id.ivClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
        if (imageView != null) {
            id = R.id.tvRate1;
            DinMediumCompatTextView dinMediumCompatTextView = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tvRate1);
            if (dinMediumCompatTextView != null) {
                id = R.id.tvRate125;
                DinMediumCompatTextView dinMediumCompatTextView2 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tvRate125);
                if (dinMediumCompatTextView2 != null) {
                    id = R.id.tvRate15;
                    DinMediumCompatTextView dinMediumCompatTextView3 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tvRate15);
                    if (dinMediumCompatTextView3 != null) {
                        id = R.id.tvRate2;
                        DinMediumCompatTextView dinMediumCompatTextView4 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tvRate2);
                        if (dinMediumCompatTextView4 != null) {
                            // id is updated before each lookup, so the exception names exactly the
                            // view that was not found.
                            id = R.id.tvSpeedTitle;
                            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tvSpeedTitle);
                            if (mediumBoldTextView != null) {
                                // The root is cast to ConstraintLayout only after all six children
                                // are found.
                                return new DialogLandSpeedRateBinding((ConstraintLayout) view, imageView, dinMediumCompatTextView, dinMediumCompatTextView2, dinMediumCompatTextView3, dinMediumCompatTextView4, mediumBoldTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and attachToParent false, so the result is never attached.
     */
    public static DialogLandSpeedRateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogLandSpeedRateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_land_speed_rate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
