/*
 * Binds an item layout with a ConstraintLayout root and text children using several text classes,
 * plus a plain View. inflate builds the tree from the layout resource and passes it to bind. bind
 * looks up five children in order, stopping at the first one missing. The constructor stores the
 * references it keeps in final fields, and getRoot exposes the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemHotMoneyIntroduceBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView tvDepartment;

    public final TextView tvDesc;

    /**
     * This MediumBoldTextView is the one from the app's own widget package, so the layout must
     * declare that class at tv_name.
     */
    public final MediumBoldTextView tvName;

    /**
     * Typed as plain View, so this lookup accepts any widget class at v_dash and can fail only
     * when the id is absent.
     */
    public final View vDash;

    public ItemHotMoneyIntroduceBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView tvCount, @NonNull TextView tvDepartment, @NonNull TextView tvDesc,
            @NonNull MediumBoldTextView tvName, @NonNull View vDash) {
        this.rootView = rootView;
        this.tvDepartment = tvDepartment;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.vDash = vDash;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotMoneyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotMoneyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is decided by the flag below.
        View root = inflater.inflate(R.layout.item_hot_money_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotMoneyIntroduceBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // First of five lookups. If tvCount is absent, bind stops here, and the exception
            // names tvCount even when other children are also missing.
            id = R.id.tvCount;
            FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvDepartment;
            TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartment == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Id is snake_case, unlike the camelCase ids around it, and must match the layout's
            // declaration exactly.
            id = R.id.tv_name;
            MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_dash;
            View vDash = ViewBindings.findChildViewById(rootView, id);
            if (vDash == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed. It throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new ItemHotMoneyIntroduceBinding((ConstraintLayout) rootView, tvCount,
                    tvDepartment, tvDesc, tvName, vDash);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
        // resources. Otherwise the message carries the full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
