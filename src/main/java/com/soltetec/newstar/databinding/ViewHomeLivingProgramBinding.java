/*
 * Binds the view_home_living_program layout, which is inflated straight into a parent the caller
 * supplies, so that parent itself becomes the binding's root. bind requires an ImageView with the
 * ID ivProgram and a RecyclerView with the ID rvProgram under the root. It keeps only the
 * RecyclerView, as programList.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

import java.util.Objects;

public final class ViewHomeLivingProgramBinding implements ViewBinding {
    /**
     * Declared as a plain View because it is whatever view was given to bind; coming through
     * inflate, it is the parent.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView programList;

    /**
     * ivProgram must exist but is not kept. rvProgram is exposed as programList.
     */
    public ViewHomeLivingProgramBinding(@NonNull View rootView, @NonNull ImageView ivProgram, @NonNull RecyclerView rvProgram) {
        this.rootView = rootView;
        this.programList = rvProgram;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHomeLivingProgramBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // There is no inflate overload without a parent; a null parent throws NullPointerException
        // with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null parent attaches the inflated content to that
        // parent.
        inflater.inflate(R.layout.view_home_living_program, parent);
        // bind receives the parent, not the inflated view, so the IDs are searched among the
        // parent's children.
        return bind(parent);
    }

    @NonNull
    public static ViewHomeLivingProgramBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw names ivProgram or rvProgram, whichever
        // was missing first.
        int id = R.id.ivProgram;
        ImageView ivProgram = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivProgram);
        if (ivProgram != null) {
            id = R.id.rvProgram;
            RecyclerView rvProgram = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvProgram);
            if (rvProgram != null) {
                return new ViewHomeLivingProgramBinding(rootView, ivProgram, rvProgram);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
