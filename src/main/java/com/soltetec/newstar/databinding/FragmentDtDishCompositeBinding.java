/*
 * Binds the views of the fragment_dt_dish_composite layout to typed fields. Either inflate
 * overload builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each required child by ID and throws a NullPointerException naming the first one it
 * cannot find. The result holds the ProgressContent root, the list, three tag text views and the
 * view-more button, and getRoot hands back that root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of fragment_dt_dish_composite. rootView and content are the
 * same ProgressContent instance: the inflated root itself.
 */
public final class FragmentDtDishCompositeBinding implements ViewBinding {
    public final ProgressContent rootView;
    public final ProgressContent content;
    /**
     * Filled from the child with ID rvDtComposite; the field names drop the tv/rv prefixes the
     * layout IDs use, so tagName1 to tagName3 map to tvTagName1 to tvTagName3 and viewMore to
     * tvViewMore.
     */
    public final RecyclerView recyclerView;
    public final AppCompatTextView tagName1;
    public final AppCompatTextView tagName2;
    public final AppCompatTextView tagName3;
    public final ShapeTextView viewMore;

    public FragmentDtDishCompositeBinding(ProgressContent rootView, Guideline gl1, ProgressContent progressContent, RecyclerView rvDtComposite, AppCompatTextView tvTagName1, AppCompatTextView tvTagName2, AppCompatTextView tvTagName3, ShapeTextView tvViewMore) {
        this.rootView = rootView;
        this.content = progressContent;
        this.recyclerView = rvDtComposite;
        this.tagName1 = tvTagName1;
        this.tagName2 = tvTagName2;
        this.tagName3 = tvTagName3;
        this.viewMore = tvViewMore;
    }

    /**
     * Lookups run in this order: gl1, rvDtComposite, tvTagName1, tvTagName2, tvTagName3,
     * tvViewMore. id is overwritten before each one, so when the chain falls through it still
     * holds the failing ID. For example, if only tvTagName2 is absent, the first three succeed and
     * the message names tvTagName2. The Guideline must be present for bind to succeed.
     */
    public static FragmentDtDishCompositeBinding bind(View rootView) {
        int id = R.id.gl1;
        Guideline gl1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (gl1 != null) {
            // The cast happens only after gl1 is found. A root that is not a ProgressContent fails
            // here with ClassCastException, not with the missing-view exception.
            ProgressContent progressContent = (ProgressContent) rootView;
            id = R.id.rvDtComposite;
            RecyclerView rvDtComposite = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDtComposite != null) {
                id = R.id.tvTagName1;
                AppCompatTextView tvTagName1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTagName1 != null) {
                    id = R.id.tvTagName2;
                    AppCompatTextView tvTagName2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTagName2 != null) {
                        id = R.id.tvTagName3;
                        AppCompatTextView tvTagName3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTagName3 != null) {
                            id = R.id.tvViewMore;
                            ShapeTextView tvViewMore = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvViewMore != null) {
                                return new FragmentDtDishCompositeBinding(progressContent, gl1, progressContent, rvDtComposite, tvTagName1, tvTagName2, tvTagName3, tvViewMore);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID into its
        // package-qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDtDishCompositeBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no parent-generated layout params
        // and the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @Override
    public ProgressContent getRoot() {
        return this.rootView;
    }

    public static FragmentDtDishCompositeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root rather than parent. A non-null
        // parent still supplies layout params. Attaching is left to addView below, so bind always
        // receives the layout root.
        View root = inflater.inflate(R.layout.fragment_dt_dish_composite, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // any binding happens.
            parent.addView(root);
        }
        return bind(root);
    }
}
