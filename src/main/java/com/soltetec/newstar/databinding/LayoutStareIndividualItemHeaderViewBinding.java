/*
 * Binds layout_stare_individual_item_header_view, a ConstraintLayout root that must contain an
 * ImageView and a MediumBoldTextView. inflate creates the view and routes it through bind. bind
 * casts the root, then finds the two children in order, and throws NullPointerException naming
 * whichever id is missing first. The fields expose the root, the question icon and the title to
 * the code that fills the header.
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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * individualStareHeaderContainer is the root view itself: bind() passes the same ConstraintLayout for both
 * fields.
 */
public final class LayoutStareIndividualItemHeaderViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout individualStareHeaderContainer;
    public final ImageView individualStareQuestion;
    public final MediumBoldTextView individualStareTitle;

    /**
     * The four arguments are stored as given. Only bind's call makes the first two the same
     * object; another caller could pass two different layouts.
     */
    public LayoutStareIndividualItemHeaderViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, MediumBoldTextView mediumBoldTextView) {
        this.rootView = constraintLayout;
        this.individualStareHeaderContainer = constraintLayout2;
        this.individualStareQuestion = imageView;
        this.individualStareTitle = mediumBoldTextView;
    }

    public static LayoutStareIndividualItemHeaderViewBinding bind(View view) {
        // The root cast runs before any lookup, so a root of another class throws
        // ClassCastException before either child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id tracks the current lookup so the exception names whichever of the two ids is missing.
        int id = R.id.individual_stare_question;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.individual_stare_title;
            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.individual_stare_title);
            if (mediumBoldTextView != null) {
                return new LayoutStareIndividualItemHeaderViewBinding(constraintLayout, constraintLayout, imageView, mediumBoldTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutStareIndividualItemHeaderViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Attaches to viewGroup only when attachToParent is true. A null viewGroup with attachToParent true throws from addView.
     */
    public static LayoutStareIndividualItemHeaderViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_stare_individual_item_header_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any addView happens before bind, so a missing child still leaves the view attached to
        // viewGroup.
        return bind(inflate);
    }
}
