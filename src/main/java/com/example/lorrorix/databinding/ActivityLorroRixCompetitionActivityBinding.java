/*
 * Wraps the activity_simulate_trade_competition_activity layout in a typed holder. inflate builds
 * the view tree, and bind checks that its one required child exists. bind then returns an instance
 * holding the ConstraintLayout root and that child. Callers read fragmentContainer to host
 * fragments and pass getRoot() wherever the root view is needed.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;

public final class ActivityLorroRixCompetitionActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public ActivityLorroRixCompetitionActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    @NonNull
    public static ActivityLorroRixCompetitionActivityBinding bind(@NonNull View view) {
        // findChildViewById searches the root's descendants for R.id.fl, and the cast assumes that
        // view is a FragmentContainerView; the root itself must be a ConstraintLayout or the cast
        // in the return fails.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fl);
        if (fragmentContainerView != null) {
            return new ActivityLorroRixCompetitionActivityBinding((ConstraintLayout) view, fragmentContainerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fl)));
    }

    @NonNull
    public static ActivityLorroRixCompetitionActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLorroRixCompetitionActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the parent supply layout params
        // without attaching; attaching is done by addView afterwards, so a true attachToParent
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_simulate_trade_competition_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
