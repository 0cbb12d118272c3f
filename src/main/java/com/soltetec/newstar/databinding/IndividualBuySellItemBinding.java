/*
 * Binds individual_buy_sell_item, a ConstraintLayout row with a rvTags RecyclerView, tvBuy, tvSell
 * and tvNetBuy FontTextViews and a tvDes TextView. inflate builds the tree and hands the root to
 * bind. bind casts the root, resolves five children in order and builds the object, or throws
 * naming the first missing child. The root itself also fills the rootLayout argument, so that view
 * is never looked up by id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class IndividualBuySellItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvDes;

    /**
     * When built by bind, rootView and rootLayout are the same ConstraintLayout.
     */
    public IndividualBuySellItemBinding(ConstraintLayout rootView,
            ConstraintLayout rootLayout, RecyclerView rvTags, FontTextView tvBuy,
            TextView tvDes, FontTextView tvNetBuy, FontTextView tvSell) {
        this.rootView = rootView;
        this.tvDes = tvDes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IndividualBuySellItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IndividualBuySellItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call so the returned view is the row root rather than
        // parent; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.individual_buy_sell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IndividualBuySellItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id follows the lookup in progress, so the first absent child is the one reported.
        missingId: {
            // The cast happens before any lookup, so a root of another type fails with
            // ClassCastException even when all children exist.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvTags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            FontTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvNetBuy;
            FontTextView tvNetBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvNetBuy == null) {
                break missingId;
            }

            id = R.id.tvSell;
            FontTextView tvSell = ViewBindings.findChildViewById(rootView, id);
            if (tvSell == null) {
                break missingId;
            }

            // root is passed twice, once as rootView and once as rootLayout.
            return new IndividualBuySellItemBinding(root, root, rvTags, tvBuy, tvDes, tvNetBuy, tvSell);
        }
        // For example, if rvTags and tvBuy are found but tvDes is absent, id holds R.id.tvDes and
        // the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
