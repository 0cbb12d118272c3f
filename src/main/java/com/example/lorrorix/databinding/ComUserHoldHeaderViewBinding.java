/*
 * Builds the typed holder for com_user_hold_header_view, a ConstraintLayout with an avatar, three
 * UserRankTagView tags and several text views. inflate creates the tree and passes it to bind,
 * which looks up twelve children in a fixed order and stops at the first one that is absent. The
 * constructor is called only after every lookup succeeds, so a returned instance has all twelve
 * fields, root included, non-null.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;
import com.example.lorrorix.tradingcompetition.hold.UserRankTagView;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for com_user_hold_header_view. Field names do not always match ids: ivHeader comes from
 * iv_header, and tvY from tvY while tvWValue comes from tv_w_value.
 */
public final class ComUserHoldHeaderViewBinding implements ViewBinding {
    @NonNull
    public final CircleImageView ivHeader;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final UserRankTagView tagAll;
    @NonNull
    public final UserRankTagView tagDay;
    @NonNull
    public final UserRankTagView tagWeek;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final DinMediumCompatTextView tvAllMarking;
    @NonNull
    public final TextView tvKui;
    @NonNull
    public final MediumBoldTextView tvName;
    @NonNull
    public final TextView tvW;
    @NonNull
    public final DinMediumCompatTextView tvWValue;
    @NonNull
    public final DinMediumCompatTextView tvY;

    /**
     * Arguments are positional and several share a type (three UserRankTagView, three
     * DinMediumCompatTextView, three TextView), so swapping two of them compiles yet wires the
     * wrong views; bind passes them in the same order as its lookups. The LinearLayout argument is
     * required by bind but kept in no field.
     */
    public ComUserHoldHeaderViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CircleImageView circleImageView, @NonNull LinearLayout linearLayout, @NonNull UserRankTagView userRankTagView, @NonNull UserRankTagView userRankTagView2, @NonNull UserRankTagView userRankTagView3, @NonNull TextView textView, @NonNull DinMediumCompatTextView dinMediumCompatTextView, @NonNull TextView textView2, @NonNull MediumBoldTextView mediumBoldTextView, @NonNull TextView textView3, @NonNull DinMediumCompatTextView dinMediumCompatTextView2, @NonNull DinMediumCompatTextView dinMediumCompatTextView3) {
        this.rootView = constraintLayout;
        this.ivHeader = circleImageView;
        this.tagAll = userRankTagView;
        this.tagDay = userRankTagView2;
        this.tagWeek = userRankTagView3;
        this.tvAll = textView;
        this.tvAllMarking = dinMediumCompatTextView;
        this.tvKui = textView2;
        this.tvName = mediumBoldTextView;
        this.tvW = textView3;
        this.tvWValue = dinMediumCompatTextView2;
        this.tvY = dinMediumCompatTextView3;
    }

    @NonNull
    public static ComUserHoldHeaderViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one fails, the throw after the nesting
        // names exactly that id: if iv_header and llHeader are found but tagAll is not, id is
        // R.id.tagAll when the throw runs.
        int id = R.id.iv_header;
        // findChildViewById searches the root's descendants, not the root itself; the cast assumes
        // the layout declares iv_header as a CircleImageView.
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
        if (circleImageView != null) {
            // llHeader must be present for bind to succeed even though no field exposes it, so
            // removing it from the layout makes every bind throw.
            id = R.id.llHeader;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.tagAll;
                UserRankTagView userRankTagView = (UserRankTagView) ViewBindings.findChildViewById(view, id);
                if (userRankTagView != null) {
                    id = R.id.tagDay;
                    UserRankTagView userRankTagView2 = (UserRankTagView) ViewBindings.findChildViewById(view, id);
                    if (userRankTagView2 != null) {
                        id = R.id.tagWeek;
                        UserRankTagView userRankTagView3 = (UserRankTagView) ViewBindings.findChildViewById(view, id);
                        if (userRankTagView3 != null) {
                            id = R.id.tv_all;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_all_marking;
                                DinMediumCompatTextView dinMediumCompatTextView = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (dinMediumCompatTextView != null) {
                                    id = R.id.tv_kui;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tv_name;
                                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                                        if (mediumBoldTextView != null) {
                                            id = R.id.tv_w;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = R.id.tv_w_value;
                                                DinMediumCompatTextView dinMediumCompatTextView2 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (dinMediumCompatTextView2 != null) {
                                                    id = R.id.tvY;
                                                    DinMediumCompatTextView dinMediumCompatTextView3 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (dinMediumCompatTextView3 != null) {
                                                        // The root is cast to ConstraintLayout only here,
                                                        // after all lookups, so a missing child is reported
                                                        // before a wrong root type could raise
                                                        // ClassCastException.
                                                        return new ComUserHoldHeaderViewBinding((ConstraintLayout) view, circleImageView, linearLayout, userRankTagView, userRankTagView2, userRankTagView3, textView, dinMediumCompatTextView, textView2, mediumBoldTextView, textView3, dinMediumCompatTextView2, dinMediumCompatTextView3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the stored id into its full
        // resource name for the message. A child whose type does not match its cast above throws
        // ClassCastException instead of reaching here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ComUserHoldHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The parent is null, so the root gets no parent layout params and is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComUserHoldHeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to addView below, which needs viewGroup non-null when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.com_user_hold_header_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
