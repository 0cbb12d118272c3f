/*
 * Inflates or wraps the fragment_recommend_layout view tree and holds typed references to its
 * FrameLayout root and six required children, so callers avoid repeated id lookups. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order and builds the holder
 * only when all six exist; otherwise it throws, naming the first id it could not find. The fields
 * are final, so an instance never changes after construction, and getRoot returns the same
 * FrameLayout that was inflated or passed to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecommendLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flQuataLiaTemp;

    @NonNull
    public final FrameLayout flQuataLiaTempPanel;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView rvContentList;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TwoLevelHeaderCompat twoLevelHeader;

    /**
     * Stores the already resolved views as given and checks nothing itself, so code that calls
     * this constructor instead of bind must supply non-null views of the right types.
     */
    public FragmentRecommendLayoutBinding(@NonNull FrameLayout rootView,
                                          @NonNull FrameLayout flQuataLiaTemp, @NonNull FrameLayout flQuataLiaTempPanel,
                                          @NonNull ProgressContent progressContent, @NonNull RecyclerView rvContentList,
                                          @NonNull SmartRefreshLayout smartRefreshLayout,
                                          @NonNull TwoLevelHeaderCompat twoLevelHeader) {
        this.rootView = rootView;
        this.flQuataLiaTemp = flQuataLiaTemp;
        this.flQuataLiaTempPanel = flQuataLiaTempPanel;
        this.progressContent = progressContent;
        this.rvContentList = rvContentList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.twoLevelHeader = twoLevelHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflated root gets no layout params from a
        // container and the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it, and attaching
        // is always left to the addView below, so the returned view is the layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_recommend_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendLayoutBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one falls through to the error below.
        int id;
        missingId: {
            id = R.id.flQuataLiaTemp;
            FrameLayout flQuataLiaTemp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flQuataLiaTemp == null) {
                break missingId;
            }

            id = R.id.flQuataLiaTempPanel;
            FrameLayout flQuataLiaTempPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flQuataLiaTempPanel == null) {
                break missingId;
            }

            // This id constant is read from com.hyphenate.im.R, while the other five children use
            // the app's own R class.
            id = com.hyphenate.im.R.id.progressContent;
            ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            id = R.id.rvContentList;
            RecyclerView rvContentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvContentList == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.twoLevelHeader;
            TwoLevelHeaderCompat twoLevelHeader = (TwoLevelHeaderCompat) ViewBindings.findChildViewById(rootView, id);
            if (twoLevelHeader == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new FragmentRecommendLayoutBinding((FrameLayout) rootView, flQuataLiaTemp,
                    flQuataLiaTempPanel, progressContent, rvContentList, smartRefreshLayout,
                    twoLevelHeader);
        }
        // id still holds the constant of the lookup that failed. For example, if rvContentList is
        // absent, the first three lookups pass, and the message ends with that id's full resource
        // name in the form package:id/rvContentList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
