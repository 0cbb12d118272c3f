/*
 * Binds the institutional_trends_view layout's dismiss wrapper, view pager, tab indicator and
 * title view to typed fields. inflate creates the tree and hands the root to bind. bind looks up
 * four children in order and throws with the resource name of the first one that is absent.
 * Otherwise it passes all of them to the constructor, which only stores them.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.soltetec.newstar.module.home.view.FunctionCardDismissLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class InstitutionalTrendsViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FunctionCardDismissLayout funCardDismissLayout;

    /**
     * The field name is the camelCase form of the inst_view_page id looked up in bind;
     * magicIndicator likewise maps to magic_indicator.
     */
    @NonNull
    public final NoScrollWrapViewPager instViewPage;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final CommonTitleView titleView;

    /**
     * No checks here; bind is what guarantees every argument was found under the same root.
     */
    public InstitutionalTrendsViewBinding(@NonNull LinearLayout rootView,
            @NonNull FunctionCardDismissLayout funCardDismissLayout,
            @NonNull NoScrollWrapViewPager instViewPage, @NonNull MagicIndicator magicIndicator,
            @NonNull CommonTitleView titleView) {
        this.rootView = rootView;
        this.funCardDismissLayout = funCardDismissLayout;
        this.instViewPage = instViewPage;
        this.magicIndicator = magicIndicator;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstitutionalTrendsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstitutionalTrendsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives this layout's root and not the parent.
        View root = inflater.inflate(R.layout.institutional_trends_view, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstitutionalTrendsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.funCardDismissLayout;
            // The lookup result is cast to the declared type on assignment, so a view with this id
            // but of another class throws a ClassCastException instead of reaching the
            // missing-view path.
            FunctionCardDismissLayout funCardDismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (funCardDismissLayout == null) {
                break missingId;
            }

            id = R.id.inst_view_page;
            NoScrollWrapViewPager instViewPage = ViewBindings.findChildViewById(rootView, id);
            if (instViewPage == null) {
                break missingId;
            }

            // Example of the order: with funCardDismissLayout and inst_view_page present but
            // magic_indicator absent, id stays at R.id.magic_indicator and titleView is never
            // searched.
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups pass.
            return new InstitutionalTrendsViewBinding((LinearLayout) rootView,
                    funCardDismissLayout, instViewPage, magicIndicator, titleView);
        }
        // Reached only by a break, so callers get either a complete binding or this exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
