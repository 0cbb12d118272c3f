/*
 * Gives typed access to the views of an edit screen whose root is a ProgressContent. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up each required
 * child by id and throws, naming the first one missing. The resulting instance keeps final
 * references, so callers read fields instead of calling findViewById again, and the demoItem child
 * comes wrapped in its own nested binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public final class ActivityAlneLorEditBinding implements ViewBinding {

    @NonNull
    public final TextView clickApply;

    @NonNull
    public final LinearLayout demo;

    @NonNull
    public final RecyclerviewItemEditItemAlneLorBinding demoItem;

    @NonNull
    public final RecyclerView editRecyclerview;

    @NonNull
    public final View empty;

    @NonNull
    public final LinearLayout myApplication;

    @NonNull
    public final RecyclerView myRecyclerView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ProgressContent root;

    /**
     * Called by bind only after every lookup has returned a view, so no argument is null on that
     * path.
     */
    public ActivityAlneLorEditBinding(@NonNull ProgressContent root, @NonNull AppBarLayout appbarLayout, @NonNull TextView clickApply, @NonNull LinearLayout demo, @NonNull RecyclerviewItemEditItemAlneLorBinding demoItem, @NonNull RecyclerView editRecyclerview, @NonNull View empty, @NonNull LinearLayout myApplication, @NonNull RecyclerView myRecyclerView, @NonNull ProgressContent progressContent, @NonNull CommonTabLayout tabLayout, @NonNull TitleBar titleBar) {
        this.root = root;
        this.clickApply = clickApply;
        this.demo = demo;
        this.demoItem = demoItem;
        this.editRecyclerview = editRecyclerview;
        this.empty = empty;
        this.myApplication = myApplication;
        this.myRecyclerView = myRecyclerView;
        this.progressContent = progressContent;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

  @Override
    public ProgressContent getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout attributes are not turned into LayoutParams; use the
     * three-argument form when the container is known.
     */
    public static ActivityAlneLorEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAlneLorEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its LayoutParams be generated, while attachToRoot false makes
        // inflate return the new root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_kong_kim_edit, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAlneLorEditBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break leaves it naming the first absent view.
        // For example, if appbarLayout and click_apply exist but demo does not, the exception
        // names R.id.demo.
        missingId: {
            id = R.id.appbarLayout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.click_apply;
            TextView clickApply = ViewBindings.findChildViewById(rootView, id);
            if (clickApply == null) {
                break missingId;
            }

            id = R.id.demo;
            LinearLayout demo = ViewBindings.findChildViewById(rootView, id);
            if (demo == null) {
                break missingId;
            }

            id = R.id.demoItem;
            View demoItem = ViewBindings.findChildViewById(rootView, id);
            if (demoItem == null) {
                break missingId;
            }
            RecyclerviewItemEditItemAlneLorBinding binddemoItem = RecyclerviewItemEditItemAlneLorBinding.bind(demoItem);

            id = R.id.editRecyclerview;
            RecyclerView editRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (editRecyclerview == null) {
                break missingId;
            }

            id = R.id.empty;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.my_application;
            LinearLayout myApplication = ViewBindings.findChildViewById(rootView, id);
            if (myApplication == null) {
                break missingId;
            }

            id = R.id.myRecyclerView;
            RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myRecyclerView == null) {
                break missingId;
            }

            // The root is cast rather than searched for, since findChildViewById only visits
            // descendants. A root that is not a ProgressContent throws ClassCastException, but
            // only after the earlier lookups succeed.
            ProgressContent progressContent = (ProgressContent) rootView;

            id = R.id.tabLayout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // progressContent fills both the root argument and the progressContent argument, so
            // both fields refer to the same view.
            return new ActivityAlneLorEditBinding(progressContent, appbarLayout, clickApply, demo, binddemoItem, editRecyclerview, empty, myApplication, myRecyclerView, progressContent, tabLayout, titleBar);
        }
        // getResourceName yields the package:type/entry form, so the message gives the id's name
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
