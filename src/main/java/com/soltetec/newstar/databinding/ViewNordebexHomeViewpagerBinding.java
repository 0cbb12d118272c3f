/*
 * Binds the view_nordebex_home_viewpager layout, which is inflated straight into a caller's
 * parent, so that parent becomes the binding's root. bind requires four children: a tab container
 * LinearLayout, a NordeBexSlidingTabLayout, a plain View with the ID v_line, and an
 * AutoHeightViewPager. Only the root and vLine are stored. A missing child throws and names the
 * first ID not found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.module.nordebex.main.NordeBexSlidingTabLayout;
import com.soltetec.newstar.support.widget.AutoHeightViewPager;

import java.util.Objects;

public final class ViewNordebexHomeViewpagerBinding implements ViewBinding {
    /**
     * A plain View because it is whatever bind received; coming through inflate, it is the parent.
     */
    @NonNull
    public final View rootView;

    /**
     * The only child the binding keeps; it is found by the ID v_line without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * llTabContainer, tlTabNordebex and vpNordebex are accepted but not stored, so bind requires
     * them to exist but callers cannot reach them through this binding.
     */
    public ViewNordebexHomeViewpagerBinding(@NonNull View rootView, @NonNull LinearLayout llTabContainer, @NonNull NordeBexSlidingTabLayout tlTabNordebex, @NonNull View vLine, @NonNull AutoHeightViewPager vpNordebex) {
        this.rootView = rootView;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNordebexHomeViewpagerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before anything is
        // inflated; there is no inflate overload without a parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null parent attaches the inflated content to that
        // parent.
        inflater.inflate(com.nortevio.silver.R.layout.view_nordebex_home_viewpager, parent);
        // Binding the parent means the four IDs are searched among the parent's children.
        return bind(parent);
    }

    @NonNull
    public static ViewNordebexHomeViewpagerBinding bind(@NonNull View rootView) {
        // Only this ID comes from the imported R; the other three use the fully qualified R that
        // also holds the layout.
        int id = R.id.ll_tab_container;
        LinearLayout llTabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_tab_container);
        if (llTabContainer != null) {
            id = com.nortevio.silver.R.id.tab_layout_nordebex;
            NordeBexSlidingTabLayout tlTabNordebex = (NordeBexSlidingTabLayout) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tab_layout_nordebex);
            if (tlTabNordebex != null) {
                id = com.nortevio.silver.R.id.v_line;
                // findChildViewById already returns a View, so no cast is needed and no type
                // mismatch can occur for this child.
                View vLine = ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.v_line);
                if (vLine != null) {
                    id = com.nortevio.silver.R.id.view_pager_nordebex;
                    AutoHeightViewPager vpNordebex = (AutoHeightViewPager) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.view_pager_nordebex);
                    if (vpNordebex != null) {
                        // rootView is passed through unchanged, with no cast, so any View type is
                        // accepted as the root.
                        return new ViewNordebexHomeViewpagerBinding(rootView, llTabContainer, tlTabNordebex, vLine, vpNordebex);
                    }
                }
            }
        }
        // The message names the first of the four IDs whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
