/*
 * Binds SelectStockFragment to its layout. The constructor assigns the three required views to the
 * fragment's fields and attaches click listeners to four block views, each passing the tapped view
 * to onRgtjClick, which tells them apart by id. The block views are kept so that unbind can detach
 * their listeners; unbind also sets the fragment fields to null and throws if it is called a
 * second time.
 */
package com.soltetec.newstar.module.quote.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class SelectStockFragment_ViewBinding implements Unbinder {
    private SelectStockFragment target;

    /**
     * Kept only so that unbind can remove the listeners attached to these views.
     */
    private View welmeVanBlock;
    private View conceptStockBlock;
    private View multiStockBlock;
    private View quantificatBlock;

    public SelectStockFragment_ViewBinding(SelectStockFragment target, View source) {
        this.target = target;

        target.welmeVanText = Utils.findRequiredViewAsType(source, R.id.tv_data_hot_stock, "field 'welmeVanText'", TextView.class);
        target.quantificatText = Utils.findRequiredViewAsType(source, R.id.tv_data_quantificat, "field 'quantificatText'", TextView.class);
        target.adImage = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'adImage'", ImageView.class);
        welmeVanBlock = Utils.findRequiredView(source, R.id.block_hot_stock, "method 'onRgtjClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has finished the
        // current one, so a fast double tap opens a screen only once.
        welmeVanBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRgtjClick(p0);
            }
        });
        conceptStockBlock = Utils.findRequiredView(source, R.id.block_concept_stock, "method 'onRgtjClick'");
        conceptStockBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRgtjClick(p0);
            }
        });
        multiStockBlock = Utils.findRequiredView(source, R.id.block_multi_stock, "method 'onRgtjClick'");
        multiStockBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRgtjClick(p0);
            }
        });
        quantificatBlock = Utils.findRequiredView(source, R.id.block_quantificat, "method 'onRgtjClick'");
        quantificatBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRgtjClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectStockFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welmeVanText = null;
        target.quantificatText = null;
        target.adImage = null;

        // Removing the listeners drops the references from these views back to the fragment.
        welmeVanBlock.setOnClickListener(null);
        welmeVanBlock = null;
        conceptStockBlock.setOnClickListener(null);
        conceptStockBlock = null;
        multiStockBlock.setOnClickListener(null);
        multiStockBlock = null;
        quantificatBlock.setOnClickListener(null);
        quantificatBlock = null;
    }
}
