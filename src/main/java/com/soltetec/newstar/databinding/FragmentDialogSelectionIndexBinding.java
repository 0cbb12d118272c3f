/*
 * Binds fragment_dialog_selection_index, a ConstraintLayout with a blank entry, a delete image,
 * four index text views, a bold selection title and an inner ConstraintLayout. inflate creates the
 * tree, and bind resolves eight descendants, throwing at the first one that is absent. The
 * constructor keeps the root and five AppCompatTextViews as public fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.widget.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_dialog_selection_index. It keeps the blankText entry and the four index text
 * views.
 */
public final class FragmentDialogSelectionIndexBinding implements ViewBinding {

    /**
     * Bound to blank.
     */
    @NonNull
    public final AppCompatTextView blankText;

    /**
     * Bound to gem_index.
     */
    @NonNull
    public final AppCompatTextView gemIndexText;

    /**
     * Bound to if_300.
     */
    @NonNull
    public final AppCompatTextView if300IndexText;

    /**
     * Bound to sc_index.
     */
    @NonNull
    public final AppCompatTextView scIndexText;

    /**
     * Bound to sz_index, the last lookup in bind.
     */
    @NonNull
    public final AppCompatTextView szIndexText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order follows bind after the root: blank, delete, gem_index, if_300, sc_index,
     * selection_index, selection_index_layout, sz_index. constraintLayout is the root and
     * constraintLayout2 is selection_index_layout, so these two arguments of the same type must
     * not be swapped.
     */
    public FragmentDialogSelectionIndexBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull ImageView imageView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull MediumBoldTextView mediumBoldTextView, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView appCompatTextView5) {
        this.rootView = constraintLayout;
        this.blankText = appCompatTextView;
        this.gemIndexText = appCompatTextView2;
        this.if300IndexText = appCompatTextView3;
        this.scIndexText = appCompatTextView4;
        this.szIndexText = appCompatTextView5;
    }

    @NonNull
    public static FragmentDialogSelectionIndexBinding bind(@NonNull View view) {
        // Eight lookups run in layout order, from blankText through sz_index. id always holds the one
        // being checked, so the message names the first missing view.
        int id = R.id.blank;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.blank);
        if (appCompatTextView != null) {
            id = R.id.delete;
            // delete is cast to ImageView, so an AppCompatImageView with this id also passes
            // because it extends ImageView.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.delete);
            if (imageView != null) {
                id = R.id.gem_index;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.gem_index);
                if (appCompatTextView2 != null) {
                    id = R.id.if_300;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.if_300);
                    if (appCompatTextView3 != null) {
                        id = R.id.sc_index;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sc_index);
                        if (appCompatTextView4 != null) {
                            id = R.id.selection_index;
                            // selection_index must be the com.nortevio.stock.chart
                            // MediumBoldTextView type.
                            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.selection_index);
                            if (mediumBoldTextView != null) {
                                id = R.id.selection_index_layout;
                                // This inner ConstraintLayout is a descendant found by id,
                                // distinct from the root that is cast when the binding is built.
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.selection_index_layout);
                                if (constraintLayout != null) {
                                    id = R.id.sz_index;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sz_index);
                                    if (appCompatTextView5 != null) {
                                        // Reached only after all eight lookups succeed, and the
                                        // outer view is cast to ConstraintLayout as the root.
                                        return new FragmentDialogSelectionIndexBinding((ConstraintLayout) view, appCompatTextView, imageView, appCompatTextView2, appCompatTextView3, appCompatTextView4, mediumBoldTextView, constraintLayout, appCompatTextView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with sc_index absent, blank, delete, gem_index and if_300 are found, id is
        // R.id.sc_index and the thrown message names sc_index.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentDialogSelectionIndexBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root is returned unattached and without parent-derived layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the outer root, not selection_index_layout.
        return this.rootView;
    }

    @NonNull
    public static FragmentDialogSelectionIndexBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the ConstraintLayout root. attachToParent true
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_dialog_selection_index, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
