/*
 * Binds hot_stock_recommend_item, a RelativeLayout that holds a divider, a welmeVanCard container,
 * a mask image and two included inc_hot_stock_recommend subtrees. bind finds each include's root
 * by id and hands it to IncWelmeVanRecommendBinding.bind, so each nested binding resolves children
 * only within its own subtree. Lookups run in the order hotDivider, welmeVanCard, bottom include,
 * top include, welmeVanMask, and the first failure, outer or inner, ends binding with an
 * exception.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class WelmeVanRecommendItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final View hotDivider;

    /**
     * This nested binding covers the copy with id welmeVanItemBottom; its fields point only at
     * views inside that copy.
     */
    public final IncWelmeVanRecommendBinding welmeVanItemBottom;

    /**
     * This nested binding is built after the bottom one, so if the bottom copy fails it is never
     * created.
     */
    public final IncWelmeVanRecommendBinding welmeVanItemTop;

    /**
     * When built by bind, rlHotContainer is the same object as rootView.
     */
    public WelmeVanRecommendItemBinding(RelativeLayout rootView,
            View hotDivider, RelativeLayout welmeVanCard,
            IncWelmeVanRecommendBinding welmeVanItemBottom,
            IncWelmeVanRecommendBinding welmeVanItemTop,
            AppCompatImageView welmeVanMask, RelativeLayout rlHotContainer) {
        this.rootView = rootView;
        this.hotDivider = hotDivider;
        this.welmeVanItemBottom = welmeVanItemBottom;
        this.welmeVanItemTop = welmeVanItemTop;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WelmeVanRecommendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WelmeVanRecommendItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the item root that bind expects; the addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.hot_stock_recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelmeVanRecommendItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id tracks only the outer lookups. For example, if hotDivider is found but welmeVanCard
        // is missing, id holds R.id.welmeVanCard when the message is built.
        missingId: {
            id = R.id.hotDivider;
            View hotDivider = ViewBindings.findChildViewById(rootView, id);
            if (hotDivider == null) {
                break missingId;
            }

            id = R.id.welmeVanCard;
            RelativeLayout welmeVanCard = ViewBindings.findChildViewById(rootView, id);
            if (welmeVanCard == null) {
                break missingId;
            }

            id = R.id.welmeVanItemBottom;
            // The include root is fetched as a plain View; its concrete type is checked by the
            // cast inside IncWelmeVanRecommendBinding.bind.
            View welmeVanItemBottom = ViewBindings.findChildViewById(rootView, id);
            if (welmeVanItemBottom == null) {
                break missingId;
            }
            // The include is bound immediately. If a child is missing inside it,
            // IncWelmeVanRecommendBinding.bind throws with that inner child's id, and
            // welmeVanItemTop is never looked up.
            IncWelmeVanRecommendBinding binding_welmeVanItemBottom = IncWelmeVanRecommendBinding.bind(welmeVanItemBottom);

            id = R.id.welmeVanItemTop;
            View welmeVanItemTop = ViewBindings.findChildViewById(rootView, id);
            if (welmeVanItemTop == null) {
                break missingId;
            }
            // As with the bottom copy, a missing inner child throws from this call with the inner
            // id, before welmeVanMask is looked up.
            IncWelmeVanRecommendBinding binding_welmeVanItemTop = IncWelmeVanRecommendBinding.bind(welmeVanItemTop);

            id = R.id.welmeVanMask;
            AppCompatImageView welmeVanMask = ViewBindings.findChildViewById(rootView, id);
            if (welmeVanMask == null) {
                break missingId;
            }

            // rlHotContainer is the root itself, not a lookup, so it can never be reported
            // missing; the cast to RelativeLayout runs only after every child and both includes
            // are bound.
            RelativeLayout rlHotContainer = (RelativeLayout) rootView;

            return new WelmeVanRecommendItemBinding((RelativeLayout) rootView, hotDivider,
                    welmeVanCard, binding_welmeVanItemBottom, binding_welmeVanItemTop, welmeVanMask,
                    rlHotContainer);
        }
        // Only outer ids reach this point; a child missing inside an include is reported by the
        // nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
