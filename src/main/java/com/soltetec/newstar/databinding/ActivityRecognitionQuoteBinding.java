/*
 * Binds the ConstraintLayout-rooted activity_recognition_quote layout to its title bar, fragment
 * container and loading text. bind looks up four required children in order and throws for the
 * first it cannot find. The inflate overloads produce the tree and hand it to bind. The
 * constructor receives a status bar view along with the others.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecognitionQuoteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TextView loadingText;

    /**
     * statusBarView is required by bind but not stored. Only the title bar, fragment container and
     * loading text are exposed.
     */
    public ActivityRecognitionQuoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBar titleBar, @NonNull FragmentContainerView fragmentContainer,
            @NonNull TextView loadingText, @NonNull StatusBarView statusBarView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.fragmentContainer = fragmentContainer;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecognitionQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecognitionQuoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters only. It receives the root through
        // addView only if attachToParent is true, and then it must not be null.
        View root = inflater.inflate(R.layout.activity_recognition_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecognitionQuoteBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            // The TitleBar is found under the actionBar ID, not a titleBar ID.
            id = R.id.actionBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer =
                    (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.loadingText;
            // loadingText only needs to be a TextView. A subclass also passes the cast.
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // This layout's status bar uses the statusBar ID rather than statusBarView.
            id = R.id.statusBar;
            StatusBarView statusBarView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout at the top of the tree.
            return new ActivityRecognitionQuoteBinding((ConstraintLayout) rootView, titleBar,
                    fragmentContainer, loadingText, statusBarView);
        }
        // For example, with loadingText missing, id holds R.id.loadingText and the message names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
