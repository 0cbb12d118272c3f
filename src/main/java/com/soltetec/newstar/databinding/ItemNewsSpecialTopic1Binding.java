/*
 * Inflates the item_news_special_topic1 layout and binds its ConstraintLayout root, a
 * RoundedImageView and an AppCompatTextView into one object. inflate builds the views and passes
 * the root to bind. bind finds the two children by id, and if either is missing it throws
 * NullPointerException naming that id.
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
import com.soltetec.newstar.base.round.RoundedImageView;

public final class ItemNewsSpecialTopic1Binding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RoundedImageView img1;

    /**
     * Holds the same ConstraintLayout object as rootView, because bind passes the root for both
     * constructor parameters.
     */
    public final ConstraintLayout layoutRoot;

    public final AppCompatTextView title;

    public ItemNewsSpecialTopic1Binding(ConstraintLayout rootView, RoundedImageView roundedImageView, ConstraintLayout rootView2, AppCompatTextView appCompatTextView) {
        this.rootView = rootView;
        this.img1 = roundedImageView;
        this.layoutRoot = rootView2;
        this.title = appCompatTextView;
    }

    public static ItemNewsSpecialTopic1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemNewsSpecialTopic1Binding inflate(LayoutInflater inflater, ViewGroup rootViewParent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout parameters, and attaching is
        // done by hand below. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_news_special_topic1, rootViewParent, false);
        if (attachToParent) {
            rootViewParent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewsSpecialTopic1Binding bind(View rootView) {
        int id = R.id.img1;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.img1);
        if (roundedImageView != null) {
            ConstraintLayout layout = (ConstraintLayout) rootView;
            // The title id comes from butterknife.R, while img1 comes from the app R class
            // imported above.
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, butterknife.R.id.title);
            if (appCompatTextView != null) {
                return new ItemNewsSpecialTopic1Binding(layout, roundedImageView, layout, appCompatTextView);
            }
            // This is reached only when img1 was found but title was not, so the exception names
            // title. If img1 is missing, id keeps its first value and img1 is named.
            id = butterknife.R.id.title;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
