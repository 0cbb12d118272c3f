/*
 * Wires a SelectStockFragment to its three text views and five clickable blocks found in a source
 * view, and each lookup fails if its view is missing. Each block gets a debouncing listener that
 * forwards the click to the matching handler. unbind nulls the text fields, removes every listener
 * and drops the block references.
 */
package com.nortevio.silver.quote.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class SelectStockFragment_ViewBinding implements Unbinder {
  private SelectStockFragment target;

  /**
   * The block views are kept only so that unbind can detach their listeners.
   */
  private View ralvaTecBlock;

  private View conceptBlock;

  private View multiBlock;

  private View quantificatBlock;

  private View digBlock;

  public SelectStockFragment_ViewBinding(final SelectStockFragment target, View source) {
    this.target = target;

    target.welmeVanText = Utils.findRequiredViewAsType(source, R.id.tv_data_hot_stock, "field 'welmeVanText'", TextView.class);
    target.quantificatText = Utils.findRequiredViewAsType(source, R.id.tv_data_quantificat, "field 'quantificatText'", TextView.class);
    target.tvDigTime = Utils.findRequiredViewAsType(source, R.id.tv_tip_dig_time, "field 'tvDigTime'", TextView.class);
    // One local is reused for each block lookup in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.block_hot_stock, "method 'onRgtjClick'");
    ralvaTecBlock = view;
    // DebouncingOnClickListener ignores a click that comes before a shared flag is reset on the
    // next main-thread pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRgtjClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_concept_stock, "method 'onGlxgClick'");
    conceptBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGlxgClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_multi_stock, "method 'onDkxgClick'");
    multiBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDkxgClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_quantificat, "method 'onLhwyClick'");
    quantificatBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLhwyClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_dig, "method 'onDigClick'");
    digBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDigClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStockFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welmeVanText = null;
    target.quantificatText = null;
    target.tvDigTime = null;

    // Removing the listeners means a block click after unbind no longer reaches the fragment.
    ralvaTecBlock.setOnClickListener(null);
    ralvaTecBlock = null;
    conceptBlock.setOnClickListener(null);
    conceptBlock = null;
    multiBlock.setOnClickListener(null);
    multiBlock = null;
    quantificatBlock.setOnClickListener(null);
    quantificatBlock = null;
    digBlock.setOnClickListener(null);
    digBlock = null;
  }
}
