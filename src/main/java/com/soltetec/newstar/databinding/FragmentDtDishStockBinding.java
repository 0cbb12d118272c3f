/*
 * Binds the views of the fragment_dt_dish_stock layout. The inflate overloads build the tree from
 * that layout and hand its root to bind. bind finds each required child in a fixed order and fails
 * with a NullPointerException naming the first absent ID. It then fills the fields with a
 * ProgressContent root, a RecyclerView, three tag labels and a view-more button.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of fragment_dt_dish_stock. rootView and content both refer to
 * the inflated root, which must be a ProgressContent.
 */
public final class FragmentDtDishStockBinding implements ViewBinding {
    public final ProgressContent rootView;
    public final ProgressContent content;
    /**
     * Comes from rvDtStock, and viewMore comes from tvViewMore; the three tag fields keep their
     * layout ID names unchanged.
     */
    public final RecyclerView recyclerView;
    public final AppCompatTextView tvTagJme;
    public final AppCompatTextView tvTagStockName;
    public final AppCompatTextView tvTagUpDownRate;
    public final ShapeTextView viewMore;

    public FragmentDtDishStockBinding(ProgressContent rootView, Guideline gl1, ProgressContent progressContent, RecyclerView rvDtStock, AppCompatTextView tvTagJme, AppCompatTextView tvTagStockName, AppCompatTextView tvTagUpDownRate, ShapeTextView tvViewMore) {
        this.rootView = rootView;
        this.content = progressContent;
        this.recyclerView = rvDtStock;
        this.tvTagJme = tvTagJme;
        this.tvTagStockName = tvTagStockName;
        this.tvTagUpDownRate = tvTagUpDownRate;
        this.viewMore = tvViewMore;
    }

    /**
     * Order of lookups: gl1, rvDtStock, tvTagJme, tvTagStockName, tvTagUpDownRate, tvViewMore.
     * Each assignment to id comes before its lookup, so a failure reports the ID of the first
     * missing view; a layout lacking both tvTagJme and tvViewMore is reported as missing tvTagJme.
     * gl1 is required even though no field is named after it.
     */
    public static FragmentDtDishStockBinding bind(View rootView) {
        int id = R.id.gl1;
        Guideline gl1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (gl1 != null) {
            // The cast happens after the gl1 check, so a root of another class throws
            // ClassCastException only when gl1 exists.
            ProgressContent progressContent = (ProgressContent) rootView;
            id = R.id.rvDtStock;
            RecyclerView rvDtStock = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDtStock != null) {
                id = R.id.tvTagJme;
                AppCompatTextView tvTagJme = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTagJme != null) {
                    id = R.id.tvTagStockName;
                    AppCompatTextView tvTagStockName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTagStockName != null) {
                        id = R.id.tvTagUpDownRate;
                        AppCompatTextView tvTagUpDownRate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTagUpDownRate != null) {
                            id = R.id.tvViewMore;
                            ShapeTextView tvViewMore = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvViewMore != null) {
                                // The cast root is passed as both the rootView and progressContent
                                // arguments.
                                return new FragmentDtDishStockBinding(progressContent, gl1, progressContent, rvDtStock, tvTagJme, tvTagStockName, tvTagUpDownRate, tvViewMore);
                            }
                        }
                    }
                }
            }
        }
        // Only the failure path reaches this line; the resource name of the last assigned id
        // becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDtDishStockBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, producing a detached root with no
        // parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @Override
    public ProgressContent getRoot() {
        return this.rootView;
    }

    public static FragmentDtDishStockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root itself, which
        // bind needs. The parent, when given, only shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_dt_dish_stock, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
