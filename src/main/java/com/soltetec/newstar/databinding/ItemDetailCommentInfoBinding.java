package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.shortvideo.widget.like.LikeStatusCommentView;
import com.soltetec.newstar.support.widget.ExpandableTextView2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_detail_comment_info. Each field is filled once in bind, so callers never
 * have to look the views up again.
 */
public final class ItemDetailCommentInfoBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout userLayout;

    public final CircleImageView ivHead;

    public final LikeStatusCommentView likeView;

    public final TextView tvAuthor;

    public final ExpandableTextView2 content;

    public final TextView name;

    public final AppCompatTextView tvParentContent;

    public final AppCompatTextView tvReplay;

    public final TextView time;

    /**
     * Argument order differs from field order. The root comes first, userLayout second, and the same
     * root again in fifth position. Only the first root argument is stored as rootView.
     */
    public ItemDetailCommentInfoBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CircleImageView circleImageView, LikeStatusCommentView likeStatusCommentView, ConstraintLayout constraintLayout3, TextView textView, ExpandableTextView2 expandableTextView2, TextView textView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.userLayout = constraintLayout2;
        this.ivHead = circleImageView;
        this.likeView = likeStatusCommentView;
        this.tvAuthor = textView;
        this.content = expandableTextView2;
        this.name = textView2;
        this.tvParentContent = appCompatTextView;
        this.tvReplay = appCompatTextView2;
        this.time = textView3;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is absent. id
     * always holds the id last tried, so the exception names exactly that missing view. A view
     * that is found but has the wrong class fails its cast with ClassCastException instead.
     */
    public static ItemDetailCommentInfoBinding bind(View view) {
        int id = R.id.clUser;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.ivHead;
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (circleImageView != null) {
                id = R.id.llLike;
                LikeStatusCommentView likeStatusCommentView = (LikeStatusCommentView) ViewBindings.findChildViewById(view, id);
                if (likeStatusCommentView != null) {
                    // The root is cast only after userLayout, ivHead and likeView are found. A missing
                    // one of those is therefore reported before a non-ConstraintLayout root could
                    // fail the cast.
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                    id = R.id.tvAuthor;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvContent;
                        ExpandableTextView2 expandableTextView2 = (ExpandableTextView2) ViewBindings.findChildViewById(view, id);
                        if (expandableTextView2 != null) {
                            id = R.id.tvName;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tvParentContent;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView != null) {
                                    id = R.id.tvReplay;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView2 != null) {
                                        id = R.id.tvTime;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            return new ItemDetailCommentInfoBinding(constraintLayout2, constraintLayout, circleImageView, likeStatusCommentView, constraintLayout2, textView, expandableTextView2, textView2, appCompatTextView, appCompatTextView2, textView3);
                                        }
                                    }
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
     * With no parent, the layout_ attributes on the item's root element get no parent to build
     * layout params from.
     */
    public static ItemDetailCommentInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params; attachToParent alone decides
     * whether the view is added. Passing attachToParent as true with a null viewGroup throws
     * NullPointerException.
     */
    public static ItemDetailCommentInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_detail_comment_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
