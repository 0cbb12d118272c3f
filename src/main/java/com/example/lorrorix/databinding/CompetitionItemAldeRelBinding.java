/*
 * Holds the competition_item_revenue_ranking layout, a ConstraintLayout root holding a
 * CircleImageView, an image view and four text views. bind requires all six children to exist, but
 * the instance keeps only the root and the tvLook and tvName text views. The other views it finds
 * are passed to the constructor and not retained.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CompetitionItemAldeRelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvLook;
    @NonNull
    public final AppCompatTextView tvName;

    /**
     * From bind, the second ConstraintLayout parameter receives the same root object as the first,
     * and only the AppCompatTextView pair is assigned; the two DinMediumCompatTextView arguments
     * are not stored.
     */
    public CompetitionItemAldeRelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CircleImageView circleImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull DinMediumCompatTextView dinMediumCompatTextView, @NonNull DinMediumCompatTextView dinMediumCompatTextView2) {
        this.rootView = constraintLayout;
        this.tvLook = appCompatTextView;
        this.tvName = appCompatTextView2;
    }

    @NonNull
    public static CompetitionItemAldeRelBinding bind(@NonNull View view) {
        // The circle image is checked first, and the root is cast to ConstraintLayout only after
        // it is found, so a missing civ_head_portrait is reported before a wrong root type could
        // fail the cast.
        int id = R.id.civ_head_portrait;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
        if (circleImageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.iv_rank;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.tv_look;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = R.id.tv_name;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView2 != null) {
                        id = R.id.tv_percent;
                        // Here tv_percent and tv_rank must be DinMediumCompatTextView; the
                        // item-fragment binding reads the same ids as AppCompatTextView, which
                        // works because each lookup is limited to its own root.
                        DinMediumCompatTextView dinMediumCompatTextView = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (dinMediumCompatTextView != null) {
                            id = R.id.tv_rank;
                            DinMediumCompatTextView dinMediumCompatTextView2 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (dinMediumCompatTextView2 != null) {
                                // Reached only if all six lookups succeed, so tvLook and tvName
                                // are non-null in every returned instance.
                                return new CompetitionItemAldeRelBinding(constraintLayout, circleImageView, constraintLayout, appCompatImageView, appCompatTextView, appCompatTextView2, dinMediumCompatTextView, dinMediumCompatTextView2);
                            }
                        }
                    }
                }
            }
        }
        // id holds the id searched last, for example R.id.tv_rank when every child but that one is
        // present.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CompetitionItemAldeRelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CompetitionItemAldeRelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; the view is attached through addView when
        // attachToParent is true, which needs viewGroup non-null.
        View inflate = layoutInflater.inflate(R.layout.competition_item_revenue_ranking, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
