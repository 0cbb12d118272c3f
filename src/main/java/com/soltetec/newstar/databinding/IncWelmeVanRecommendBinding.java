/*
 * Binds inc_hot_stock_recommend, a ConstraintLayout holding stock name, code, description and
 * value-and-rate texts, a check-button text and a plain vClickView. It can stand alone through
 * inflate, or bind can wrap an existing subtree such as an included copy inside a larger layout.
 * bind resolves six children in a fixed order, and the first absent one ends binding with a
 * NullPointerException naming its resource.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.DinRegularTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Handles for inc_hot_stock_recommend. WelmeVanRecommendItemBinding binds this layout twice, once
 * per included copy, so each copy gets its own instance with its own views.
 */
public final class IncWelmeVanRecommendBinding implements ViewBinding {
    /**
     * This is the root of this copy; for an included copy it is the view found by the enclosing
     * binding under its include id.
     */
    public final ConstraintLayout rootView;

    public final AppCompatTextView tvCheckButton;

    public final DinRegularTextView tvStockCode;

    public final AppCompatTextView tvStockDesc;

    public final MediumBoldTextView tvStockName;

    public final DinMediumCompatTextView tvStockValueAndRate;

    /**
     * This plain View has no text of its own, yet it is required like the text views, so bind
     * fails if it is absent.
     */
    public final View vClickView;

    /**
     * The constructor stores every view as given and does no checks; bind guarantees each one is
     * non-null.
     */
    public IncWelmeVanRecommendBinding(ConstraintLayout rootView,
            AppCompatTextView tvCheckButton, DinRegularTextView tvStockCode,
            AppCompatTextView tvStockDesc, MediumBoldTextView tvStockName,
            DinMediumCompatTextView tvStockValueAndRate, View vClickView) {
        this.rootView = rootView;
        this.tvCheckButton = tvCheckButton;
        this.tvStockCode = tvStockCode;
        this.tvStockDesc = tvStockDesc;
        this.tvStockName = tvStockName;
        this.tvStockValueAndRate = tvStockValueAndRate;
        this.vClickView = vClickView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncWelmeVanRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncWelmeVanRecommendBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout's own root rather than
        // parent; attaching happens by hand just below.
        View root = inflater.inflate(R.layout.inc_hot_stock_recommend, parent, false);
        if (attachToParent) {
            // This line throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // The returned binding wraps root itself, not parent.
        return bind(root);
    }

    public static IncWelmeVanRecommendBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is overwritten before each lookup. For example, if tvCheckButton and tvStockCode are
        // found but tvStockDesc is absent, id ends at R.id.tvStockDesc and the message names it.
        missingId: {
            // Lookups search only below rootView. When this runs on an included copy, views with
            // the same ids in a sibling copy are never matched.
            id = R.id.tvCheckButton;
            AppCompatTextView tvCheckButton = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckButton == null) {
                break missingId;
            }

            id = R.id.tvStockCode;
            DinRegularTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStockCode == null) {
                break missingId;
            }

            id = R.id.tvStockDesc;
            AppCompatTextView tvStockDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStockDesc == null) {
                break missingId;
            }

            id = R.id.tvStockName;
            MediumBoldTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
            if (tvStockName == null) {
                break missingId;
            }

            id = R.id.tvStockValueAndRate;
            DinMediumCompatTextView tvStockValueAndRate = ViewBindings.findChildViewById(rootView, id);
            if (tvStockValueAndRate == null) {
                break missingId;
            }

            id = R.id.vClickView;
            View vClickView = ViewBindings.findChildViewById(rootView, id);
            if (vClickView == null) {
                break missingId;
            }

            // The cast runs only once all six children exist; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new IncWelmeVanRecommendBinding((ConstraintLayout) rootView, tvCheckButton,
                    tvStockCode, tvStockDesc, tvStockName, tvStockValueAndRate, vClickView);
        }
        // The resource name of the first id not found becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
