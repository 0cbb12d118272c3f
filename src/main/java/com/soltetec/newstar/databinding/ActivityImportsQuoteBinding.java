/*
 * Binds an imports quote screen whose ConstraintLayout root holds a fragment container and a
 * status bar view. inflate creates the tree from activity_imports_quote and forwards it to bind.
 * bind requires both children and throws with the resource name of the first one absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.StatusBarView;

public final class ActivityImportsQuoteBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Invoked from bind after both lookups succeed; fragmentContainer and the root become public
     * final fields.
     */
    public ActivityImportsQuoteBinding(@NonNull ConstraintLayout root, @NonNull FragmentContainerView fragmentContainer, @NonNull StatusBarView statusBarView) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

  @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityImportsQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImportsQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root rather than parent.
        // Attachment happens below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_imports_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImportsQuoteBinding bind(@NonNull View rootView) {
        int id;
        // The fragment container is looked up first, then the status bar under R.id.statusBar. id
        // records the id being searched, so a failure reports that one.
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout because findChildViewById searches only its
            // descendants.
            return new ActivityImportsQuoteBinding((ConstraintLayout) rootView, fragmentContainer, statusBarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
