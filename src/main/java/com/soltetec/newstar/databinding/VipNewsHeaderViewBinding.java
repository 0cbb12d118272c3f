/*
 * Binds vip_news_header_view, a LinearLayout header containing a quick-news area with a
 * MarqueeView. bind resolves five children by id in nesting order and builds the binding once all
 * are found. Any absent child stops it with a NullPointerException naming that child. Both inflate
 * overloads create the view tree first and always finish through bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.marquee.MarqueeView;
import com.nortevio.silver.R;

public final class VipNewsHeaderViewBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ConstraintLayout clQuickNews;

    public final FrameLayout flQuickNews;

    public final MarqueeView marqueeView;

    public final View placeholderView;

    public VipNewsHeaderViewBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, MarqueeView marqueeView, View view) {
        this.rootView = linearLayout;
        this.clQuickNews = constraintLayout;
        this.flQuickNews = frameLayout;
        this.marqueeView = marqueeView;
        this.placeholderView = view;
    }

    /**
     * id is updated before each lookup, so the exception names the first child missing in the
     * order cl_quick_news, fl_quick_news, iv_left, mv, v.
     */
    public static VipNewsHeaderViewBinding bind(View rootView) {
        int id = R.id.cl_quick_news;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_quick_news);
        if (constraintLayout != null) {
            id = R.id.fl_quick_news;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_quick_news);
            if (frameLayout != null) {
                id = R.id.iv_left;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_left);
                if (appCompatImageView != null) {
                    id = R.id.mv;
                    // The view under mv must be a MarqueeView or a subclass of it. Any other view
                    // type under that id causes a ClassCastException rather than the missing-view
                    // exception.
                    MarqueeView marqueeView = (MarqueeView) ViewBindings.findChildViewById(rootView, R.id.mv);
                    if (marqueeView != null) {
                        id = R.id.v;
                        // There is no cast here, so a view of any type under id v satisfies the
                        // check.
                        View placeholderView = ViewBindings.findChildViewById(rootView, R.id.v);
                        if (placeholderView != null) {
                            // The root is cast only at construction, after every child is found. A
                            // wrong root type therefore shows up as a ClassCastException only when
                            // the layout is otherwise complete.
                            return new VipNewsHeaderViewBinding((LinearLayout) rootView, constraintLayout, frameLayout, appCompatImageView, marqueeView, placeholderView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static VipNewsHeaderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root gets its layout params from parent without being added. It is attached only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static VipNewsHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_news_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
