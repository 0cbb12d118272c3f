/*
 * Wraps fragment_dragon_tiger_introduce, whose only exposed view is its ScrollView root. No child
 * views are looked up, so any tree whose root is a ScrollView binds. inflate creates the tree,
 * attaches it by hand if asked, and hands it to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class FragmentEvviTixIntroduceBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    public FragmentEvviTixIntroduceBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvviTixIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvviTixIntroduceBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.fragment_dragon_tiger_introduce, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvviTixIntroduceBinding bind(@NonNull View rootView) {
        // An explicit check, so a null argument fails with a NullPointerException labelled
        // rootView rather than failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a ScrollView; this is the only way bind
        // can fail on a non-null root.
        return new FragmentEvviTixIntroduceBinding((ScrollView) rootView);
    }
}
