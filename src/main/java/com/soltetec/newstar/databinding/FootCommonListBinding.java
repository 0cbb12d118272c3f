/*
 * Binds foot_common_list, a LinearLayout root with a single required tvNoMore text view exposed as
 * noMore. The inflate overloads create the tree and bind resolves it. With only one child, bind
 * checks it directly instead of using a labeled block, and throws naming tvNoMore when it is
 * absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Both fields are final; noMore is the view with id tvNoMore.
 */
public final class FootCommonListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView noMore;

    /**
     * bind passes the same view as rootView and root, because root is that view cast to
     * LinearLayout.
     */
    public FootCommonListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull TextView noMore) {
        this.rootView = rootView;
        this.noMore = noMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FootCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FootCommonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.foot_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FootCommonListBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if tvNoMore exists.
        LinearLayout root = (LinearLayout) rootView;

        // The only required child; when it is null, its full resource name goes into the exception
        // message.
        TextView tvNoMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNoMore);
        if (tvNoMore == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvNoMore);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is cast again for the first argument and is the same object as root.
        return new FootCommonListBinding((LinearLayout) rootView, root, tvNoMore);
    }
}
