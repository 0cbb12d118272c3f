/*
 * Binds a focus list screen with a LinearLayout root holding a sliding tab layout, a title bar and
 * a ViewPager. inflate creates the tree from activity_my_focus_list and passes it to bind. bind
 * casts the root, then finds the three children by id, throwing with the first missing one's
 * resource name.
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
import androidx.viewpager.widget.ViewPager;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityMyFocusListBinding implements ViewBinding {

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout root;

    /**
     * The second argument is the same view as root, since bind passes the cast root for both. Only
     * root, tabLayout, titleBar and viewPager are kept.
     */
    public ActivityMyFocusListBinding(@NonNull LinearLayout root, @NonNull LinearLayout activityMyFocusList, @NonNull SlidingTabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

  @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityMyFocusListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyFocusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the root comes back rather than parent. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_focus_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyFocusListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any child is checked.
            LinearLayout activityMyFocusList = (LinearLayout) rootView;

            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The ViewPager id comes from com.hyphenate.im.R rather than the app's R, so the
            // layout's view must use the value that constant holds.
            id = com.hyphenate.im.R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast again here and passed along with the earlier cast of the same view,
            // so both constructor arguments are one object.
            return new ActivityMyFocusListBinding((LinearLayout) rootView, activityMyFocusList, tabLayout, titleBar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
