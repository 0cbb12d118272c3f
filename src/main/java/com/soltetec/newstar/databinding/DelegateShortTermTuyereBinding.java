/*
 * Binds the delegate_short_term_tuyere layout, a LinearLayout root containing a card, several
 * frame containers, a nested LinearLayout and a title. bind requires all seven child ids to be
 * present and the root to be a LinearLayout, and it throws on the first one that fails. The
 * binding exposes the root and the title as fields. Both inflate overloads build the view and hand
 * it to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateShortTermTuyereBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * bind passes the root view twice, as linearLayout and as linearLayout3. linearLayout2
     * receives the content_root child, which is a different LinearLayout.
     */
    public DelegateShortTermTuyereBinding(@NonNull LinearLayout linearLayout, @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout4, @NonNull LinearLayout linearLayout3, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = linearLayout;
        this.tvTitle = mediumBoldTextView;
    }

    /**
     * Example: if content_2 is missing, card_view and content_1 have passed, id holds
     * R.id.content_2, and the message ends in id/content_2. content_3 and the later ids are never
     * queried.
     */
    @NonNull
    public static DelegateShortTermTuyereBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so the exception names the first id that was not
        // found.
        int id = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.card_view);
        if (cardView != null) {
            id = R.id.content_1;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_1);
            if (frameLayout != null) {
                id = R.id.content_2;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_2);
                if (frameLayout2 != null) {
                    id = R.id.content_3;
                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_3);
                    if (frameLayout3 != null) {
                        id = R.id.content_root;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_root);
                        if (linearLayout != null) {
                            id = R.id.content_root_2;
                            FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_root_2);
                            if (frameLayout4 != null) {
                                // The cast waits until six lookups have passed, so a root of the
                                // wrong type raises ClassCastException only when every child
                                // except tv_title was found.
                                LinearLayout linearLayout2 = (LinearLayout) view;
                                id = R.id.tv_title;
                                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (mediumBoldTextView != null) {
                                    // In this scope linearLayout is the content_root child and
                                    // linearLayout2 is the root, given both first and eighth.
                                    // Mixing up the two names would put a child view into
                                    // rootView.
                                    return new DelegateShortTermTuyereBinding(linearLayout2, cardView, frameLayout, frameLayout2, frameLayout3, linearLayout, frameLayout4, linearLayout2, mediumBoldTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A null parent means the inflated root gets no parent-built layout params; the caller
     * supplies them when it adds the view.
     */
    @NonNull
    public static DelegateShortTermTuyereBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DelegateShortTermTuyereBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached. When attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.delegate_short_term_tuyere, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind follows addView, so with attachToParent true a failed lookup leaves the view
        // attached to viewGroup before the exception propagates.
        return bind(inflate);
    }
}
