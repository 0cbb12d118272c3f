/*
 * Binds the home_news_marquee layout, whose ConstraintLayout root holds one required TextView,
 * tvContent. inflate builds the tree and passes the root to bind. bind casts the root, looks up
 * tvContent and returns the object, or throws a NullPointerException naming tv_content when it is
 * absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class HomeNewsMarqueeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvContent;

    /**
     * bind passes the same ConstraintLayout object as both rootView and rootLayout.
     */
    public HomeNewsMarqueeBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
            TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeNewsMarqueeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeNewsMarqueeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the layout root as the returned view, and the
        // manual addView below attaches it when asked; this requires a non-null parent.
        View root = inflater.inflate(com.nortevio.silver.R.layout.home_news_marquee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeNewsMarqueeBinding bind(View rootView) {
        // The cast comes before the lookup, so a root of another type fails with
        // ClassCastException before tvContent is checked.
        ConstraintLayout root = (ConstraintLayout) rootView;

        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            // With one required child there is no labelled block; the id goes straight to
            // getResourceName for the message.
            String missingId = rootView.getResources().getResourceName(R.id.tv_content);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new HomeNewsMarqueeBinding(root, root, tvContent);
    }
}
