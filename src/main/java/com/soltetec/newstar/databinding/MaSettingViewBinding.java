/*
 * Binds one moving-average setting row: a ConstraintLayout holding a day label, an input field, a
 * switch text and several containers. Both inflate overloads build the tree from the layout
 * resource and hand it to bind. bind checks eight children in a fixed order and stops at the first
 * one that is missing. Only the root, day, switch text, name and background view are stored for
 * callers.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class MaSettingViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView day;

    @NonNull
    public final TextView maSettingSwitch;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final View viewBg;

    /**
     * Arguments bind by position, so their order must match the constructor call in bind.
     */
    public MaSettingViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView day,
                @NonNull AppCompatEditText edInput, @NonNull TextView maSettingSwitch,
                @NonNull LinearLayout tvCycleContainer, @NonNull AppCompatTextView tvName,
                @NonNull LinearLayout tvNameContainer, @NonNull FrameLayout tvSwitchContainer,
                @NonNull View viewBg) {
        this.rootView = rootView;
        this.day = day;
        this.maSettingSwitch = maSettingSwitch;
        this.tvName = tvName;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaSettingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build matching layout params. When attachToParent
        // is true, a null parent makes addView throw.
        View root = inflater.inflate(com.nortevio.silver.R.layout.ma_setting_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaSettingViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it identifies the first absent view. For
        // example, if ed_input is missing, day resolves, id becomes ed_input, and that resource
        // name goes into the exception.
        missingId: {
            // This id comes from the imported R class, while the later ones name the other R class
            // in full. Each must resolve to the id the layout actually uses, or the lookup returns
            // null.
            id = R.id.day;
            AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.ed_input;
            AppCompatEditText edInput = ViewBindings.findChildViewById(rootView, id);
            if (edInput == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.ma_setting_switch;
            TextView maSettingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (maSettingSwitch == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tv_cycle_container;
            LinearLayout tvCycleContainer = ViewBindings.findChildViewById(rootView, id);
            if (tvCycleContainer == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tv_name_container;
            LinearLayout tvNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (tvNameContainer == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tv_switch_container;
            FrameLayout tvSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchContainer == null) {
                break missingId;
            }

            // view_bg is typed as plain View, so any view type with this id is accepted.
            id = com.nortevio.silver.R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups succeed.
            return new MaSettingViewBinding((ConstraintLayout) rootView, day, edInput,
                    maSettingSwitch, tvCycleContainer, tvName, tvNameContainer, tvSwitchContainer,
                    viewBg);
        }
        // The resource name replaces the bare integer so the failure message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
