/*
 * Binds classical_pattern_item, a ConstraintLayout with eight required children. bind resolves
 * them one by one in a fixed order and breaks out at the first absent id, so the error names that
 * id; on success it passes all eight with the root to the constructor. Besides the pattern name,
 * intro and time labels and the divider, the lookups require an image, two LinearLayouts and a
 * RecyclerView to be present. inflate builds the view and routes it through the same bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class ClassicalPatternItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPatternIntro;

    @NonNull
    public final TextView tvPatternName;

    @NonNull
    public final TextView tvTimeClassical;

    @NonNull
    public final View viewLine;

    /**
     * Callers who build the holder directly must supply the views in this positional order;
     * nothing here checks their ids.
     */
    public ClassicalPatternItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgClassical, @NonNull LinearLayout llClassical,
            @NonNull LinearLayout llTitleCla, @NonNull RecyclerView rvClassicalStock,
            @NonNull TextView tvPatternIntro, @NonNull TextView tvPatternName,
            @NonNull TextView tvTimeClassical, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvPatternIntro = tvPatternIntro;
        this.tvPatternName = tvPatternName;
        this.tvTimeClassical = tvTimeClassical;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassicalPatternItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassicalPatternItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached afterwards, so bind always receives the
        // layout's own ConstraintLayout root.
        View root = inflater.inflate(R.layout.classical_pattern_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassicalPatternItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order only affects the error: if both ll_classical and tv_pattern_name are
        // missing, the message names ll_classical, because it is checked first.
        missingId: {
            id = R.id.img_classical;
            ImageView imgClassical = ViewBindings.findChildViewById(rootView, id);
            if (imgClassical == null) {
                break missingId;
            }

            id = R.id.ll_classical;
            LinearLayout llClassical = ViewBindings.findChildViewById(rootView, id);
            if (llClassical == null) {
                break missingId;
            }

            id = R.id.ll_title_cla;
            LinearLayout llTitleCla = ViewBindings.findChildViewById(rootView, id);
            if (llTitleCla == null) {
                break missingId;
            }

            id = R.id.rv_classical_stock;
            RecyclerView rvClassicalStock = ViewBindings.findChildViewById(rootView, id);
            if (rvClassicalStock == null) {
                break missingId;
            }

            id = R.id.tv_pattern_intro;
            TextView tvPatternIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvPatternIntro == null) {
                break missingId;
            }

            id = R.id.tv_pattern_name;
            TextView tvPatternName = ViewBindings.findChildViewById(rootView, id);
            if (tvPatternName == null) {
                break missingId;
            }

            id = R.id.tv_time_classical;
            TextView tvTimeClassical = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClassical == null) {
                break missingId;
            }

            id = R.id.view_line;
            // viewLine is typed as plain View, so a view of any kind with this id is accepted.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast runs after all lookups pass and throws ClassCastException when the
            // layout root is not a ConstraintLayout.
            return new ClassicalPatternItemBinding((ConstraintLayout) rootView, imgClassical,
                    llClassical, llTitleCla, rvClassicalStock, tvPatternIntro, tvPatternName,
                    tvTimeClassical, viewLine);
        }
        // id holds whichever lookup failed; getResourceName turns it into the full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
