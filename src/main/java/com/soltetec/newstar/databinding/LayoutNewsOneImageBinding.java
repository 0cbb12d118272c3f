/*
 * Holds typed references to the views of a news item with one image: a divider, the news image, a
 * video label and four text views under a ConstraintLayout root. A caller gets an instance in one
 * of two ways: an inflate method builds the view tree and hands it to bind, or the caller passes
 * an already inflated tree to bind directly. bind looks up each required child in a fixed order
 * and passes them all to the constructor, whose final fields never change afterwards. When a child
 * is missing, bind throws instead of returning a partly filled binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.igexin.hwp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNewsOneImageBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView newsImage;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvFromSource;

    @NonNull
    public final AppCompatTextView tvNewsTitle;

    @NonNull
    public final AppCompatTextView tvShowTime;

    @NonNull
    public final AppCompatTextView tvSpace;

    @NonNull
    public final AppCompatImageView videoLabel;

    /**
     * Only copies references and checks nothing, so the NonNull promise on every field rests on
     * bind. The argument fromSource lands in the field tvFromSource.
     */
    public LayoutNewsOneImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull AppCompatImageView newsImage, @NonNull AppCompatImageView videoLabel, @NonNull AppCompatTextView fromSource, @NonNull AppCompatTextView tvNewsTitle, @NonNull AppCompatTextView tvShowTime, @NonNull AppCompatTextView tvSpace) {
        this.root = rootView;
        this.divider = divider;
        this.newsImage = newsImage;
        this.videoLabel = videoLabel;
        this.tvFromSource = fromSource;
        this.tvNewsTitle = tvNewsTitle;
        this.tvShowTime = tvShowTime;
        this.tvSpace = tvSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutNewsOneImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater does not turn the XML root's layout attributes into
        // layout parameters, so a caller who attaches the view later may need to set them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsOneImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forcing attach to false still lets the inflater build layout
        // parameters that suit that parent. The view is added by hand below only when asked, so
        // both paths hand bind the same tree.
        View root = inflater.inflate(com.nortevio.silver.R.layout.layout_news_one_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewsOneImageBinding bind(@NonNull View rootView) {
        // A root of any type other than ConstraintLayout fails here with ClassCastException,
        // before any child is looked up.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // The id is reassigned before each lookup, so when a lookup returns null and control falls
        // out of the nested ifs, it holds the first missing id. For example, if the divider and
        // the image are found but the video label is not, the exception names the video label's
        // id.
        int id = R.id.divider;
        // findChildViewById returns null when no view under the root carries the id, and each
        // nested check tests for that null.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            id = com.hyphenate.im.R.id.ivNewsImage;
            AppCompatImageView newsImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.ivNewsImage);
            if (newsImage != null) {
                id = com.nortevio.silver.R.id.ivVideoLabel;
                AppCompatImageView videoLabel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.ivVideoLabel);
                if (videoLabel != null) {
                    id = com.nortevio.silver.R.id.tvFromSource;
                    AppCompatTextView fromSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tvFromSource);
                    if (fromSource != null) {
                        id = com.nortevio.silver.R.id.tvNewsTitle;
                        AppCompatTextView tvNewsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tvNewsTitle);
                        if (tvNewsTitle != null) {
                            id = com.nortevio.silver.R.id.tvShowTime;
                            AppCompatTextView tvShowTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tvShowTime);
                            if (tvShowTime != null) {
                                id = com.nortevio.silver.R.id.tvSpace;
                                AppCompatTextView tvSpace = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tvSpace);
                                if (tvSpace != null) {
                                    // Reached only when all seven lookups succeed, so every
                                    // NonNull field gets a real view.
                                    return new LayoutNewsOneImageBinding(layout, layout, divider, newsImage, videoLabel, fromSource, tvNewsTitle, tvShowTime, tvSpace);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names a layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
