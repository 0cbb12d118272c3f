/*
 * Binds widget_webview_title_bar, a FrameLayout title bar with left, center and right containers,
 * image views and title texts. bind checks ten children in a fixed order: three image views, then
 * three containers, then four text views. It creates the binding only when every one is found. The
 * first missing child ends bind in a NullPointerException naming its id. The inflate overloads
 * create the tree and finish through bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Binds widget_webview_title_bar. The layout comes from com.nortevio.silver.R, while most ids come
 * from com.hyphenate.im.R. Those ids must hold the same values the inflated layout uses, or every
 * lookup returns null.
 */
public final class WidgetWebviewTitleBarBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView tvSmallTitleCenter;

    public final MediumBoldTextView tvTitleCenter;

    public final TextView tvTitleLeft;

    public final TextView tvTitleRight;

    /**
     * The constructor does no checks; only bind ensures the stored text views are non-null.
     */
    public WidgetWebviewTitleBarBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, MediumBoldTextView mediumBoldTextView, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        this.tvSmallTitleCenter = textView;
        this.tvTitleCenter = mediumBoldTextView;
        this.tvTitleLeft = textView2;
        this.tvTitleRight = textView3;
    }

    /**
     * Unlike the other lookups, the root is cast to FrameLayout before any child lookup. A root of
     * the wrong type therefore fails with a ClassCastException even when children are also
     * missing.
     */
    public static WidgetWebviewTitleBarBinding bind(View rootView) {
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id is reassigned before each lookup so the throw reports the first failure. For example,
        // if title_bar_left_container is missing but both image views and the center container
        // were found, id holds R.id.title_bar_left_container when control reaches the throw.
        int id = R.id.iv_title_left;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_title_left);
        if (imageView != null) {
            id = R.id.iv_title_right;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_title_right);
            if (imageView2 != null) {
                // This id comes from com.nortevio.silver.R, unlike its neighbours. The exception
                // message still resolves its name through the root's resources.
                id = com.nortevio.silver.R.id.iv_title_right_share;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.iv_title_right_share);
                if (imageView3 != null) {
                    id = R.id.title_bar_center_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar_center_container);
                    if (linearLayout != null) {
                        id = R.id.title_bar_left_container;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar_left_container);
                        if (linearLayout2 != null) {
                            id = R.id.title_bar_right_container;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar_right_container);
                            if (linearLayout3 != null) {
                                id = R.id.tv_small_title_center;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_small_title_center);
                                if (textView != null) {
                                    id = R.id.tv_title_center;
                                    // tv_title_center must be a MediumBoldTextView or a subclass
                                    // of it. A plain TextView under that id throws a
                                    // ClassCastException rather than the missing-view exception.
                                    MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_center);
                                    if (mediumBoldTextView != null) {
                                        id = R.id.tv_title_left;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_left);
                                        if (textView2 != null) {
                                            id = R.id.tv_title_right;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_right);
                                            if (textView3 != null) {
                                                // frameLayout is the root itself, cast at the start
                                                // of bind. It is handed to the constructor, which
                                                // stores it as rootView.
                                                return new WidgetWebviewTitleBarBinding(frameLayout, frameLayout, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, textView, mediumBoldTextView, textView2, textView3);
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
        // If the root's resources do not know id, getResourceName itself throws
        // Resources.NotFoundException instead of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * With a null parent and no attach, the root is inflated without container layout params.
     */
    public static WidgetWebviewTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating against parent with attach set to false lets parent build the root's layout
     * params. addView runs only when attachToParent is true, so parent must then be non-null. bind
     * runs after any attach, so a failed bind can leave the view already inside parent.
     */
    public static WidgetWebviewTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.nortevio.silver.R.layout.widget_webview_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
