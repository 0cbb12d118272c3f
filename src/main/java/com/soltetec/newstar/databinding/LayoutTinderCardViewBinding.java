/*
 * Binds layout_tinder_card_view, a ConstraintLayout root holding a FragmentContainerView and an
 * ImageView, both required. inflate builds the view and sends it to bind. bind finds the container
 * first and the icon second, then casts the root. It throws NullPointerException naming the first
 * id it could not find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutTinderCardViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The container in which fragments for the card are hosted, found under the fragmentContainer
     * id.
     */
    public final FragmentContainerView fragmentContainer;
    /**
     * Found under the iv_tips id, not under an id matching the field name.
     */
    public final ImageView tipsIcon;

    public LayoutTinderCardViewBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, ImageView imageView) {
        this.rootView = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
        this.tipsIcon = imageView;
    }

    public static LayoutTinderCardViewBinding bind(View view) {
        // id is reassigned before each lookup so the error message points at the id that failed.
        int id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            id = R.id.iv_tips;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_tips);
            if (imageView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // ConstraintLayout throws ClassCastException at this point.
                return new LayoutTinderCardViewBinding((ConstraintLayout) view, fragmentContainerView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutTinderCardViewBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, then attaches only when attachToParent is true. A null viewGroup is
     * allowed only when attachToParent is false.
     */
    public static LayoutTinderCardViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_tinder_card_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Because addView precedes bind, a missing child throws after the view has already joined
        // viewGroup.
        return bind(inflate);
    }
}
