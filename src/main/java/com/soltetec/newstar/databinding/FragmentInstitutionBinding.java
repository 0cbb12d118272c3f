/*
 * Builds a typed holder for the fragment_institution layout. Both inflate overloads create the
 * view tree and then call bind, so bind is the one place where the layout's shape is checked. bind
 * looks up each required child by id in a fixed order inside one labeled block, and the first id
 * it cannot find decides the failure message. Otherwise it passes every view to the constructor,
 * which stores references that all point into the single tree under rootView. The fields are
 * final, so a binding never changes after it is built.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

/**
 * Holds the views of R.layout.fragment_institution. The layout root is a ProgressContent, and it
 * is exposed both as rootView and as progressContent.
 */
public final class FragmentInstitutionBinding implements ViewBinding {
    @NonNull
    public final ProgressContent rootView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvBuyLabel;

    @NonNull
    public final FontTextView tvBuyNumber;

    @NonNull
    public final TextView tvOperate;

    @NonNull
    public final FontTextView tvOperateRate;

    @NonNull
    public final MediumBoldTextView tvTitle;

    @NonNull
    public final View vDash;

    /**
     * bind is the usual caller and passes the same cast root object as both rootView and root, so
     * rootView and progressContent hold one view.
     */
    public FragmentInstitutionBinding(@NonNull ProgressContent rootView,
            @NonNull ConstraintLayout clWrapper, @NonNull Guideline guideLine,
            @NonNull ProgressContent root, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvBuyLabel, @NonNull FontTextView tvBuyNumber,
            @NonNull TextView tvOperate, @NonNull FontTextView tvOperateRate,
            @NonNull MediumBoldTextView tvTitle, @NonNull View vDash) {
        this.rootView = rootView;
        this.progressContent = root;
        this.recyclerView = recyclerView;
        this.tvBuyLabel = tvBuyLabel;
        this.tvBuyNumber = tvBuyNumber;
        this.tvOperate = tvOperate;
        this.tvOperateRate = tvOperateRate;
        this.tvTitle = tvTitle;
        this.vDash = vDash;
    }

    @NonNull
    @Override
    public ProgressContent getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not build layout params for the root, so the caller
        // must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstitutionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, even when attachToParent is true, because attaching would
        // make inflate return the parent instead of the layout root; the view is added explicitly
        // below instead.
        View root = inflater.inflate(R.layout.fragment_institution, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstitutionBinding bind(@NonNull View rootView) {
        // Each lookup first writes the id it is about to look for, so after a break this variable
        // still names the view that was not found.
        int id;
        // A break jumps past the return to the throw below; reaching the return means every
        // required child was found.
        missingId: {
            id = R.id.clWrapper;
            ConstraintLayout clWrapper = ViewBindings.findChildViewById(rootView, id);
            if (clWrapper == null) {
                break missingId;
            }

            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only the
            // root's children and never matches the root itself; a root of another type throws
            // ClassCastException here.
            ProgressContent root = (ProgressContent) rootView;

            id = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvBuyLabel;
            TextView tvBuyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyLabel == null) {
                break missingId;
            }

            id = R.id.tvBuyNumber;
            FontTextView tvBuyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNumber == null) {
                break missingId;
            }

            id = R.id.tvOperate;
            TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate == null) {
                break missingId;
            }

            id = R.id.tvOperateRate;
            FontTextView tvOperateRate = ViewBindings.findChildViewById(rootView, id);
            if (tvOperateRate == null) {
                break missingId;
            }

            id = com.hyphenate.im.R.id.tvTitle;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_dash;
            View vDash = ViewBindings.findChildViewById(rootView, id);
            if (vDash == null) {
                break missingId;
            }

            return new FragmentInstitutionBinding(root, clWrapper, guideLine,
                    root, recyclerView, tvBuyLabel, tvBuyNumber, tvOperate, tvOperateRate,
                    tvTitle, vDash);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, so a layout
        // without guideLine fails with a message ending in id/guideLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
