/*
 * Binds a layout under a ConstraintLayout root that shows buy, sell and net-buy figures with a
 * description. inflate creates the root detached, attaches it when asked, and calls bind. bind
 * finds all four children by id and stores each one, so every field is set whenever a binding is
 * returned.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class LayoutIndividualDragonSpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvBuy;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final FontTextView tvNetBuy;

  @NonNull
  public final FontTextView tvSell;

  public LayoutIndividualDragonSpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvBuy, @NonNull TextView tvDes, @NonNull FontTextView tvNetBuy,
      @NonNull FontTextView tvSell) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
    this.tvDes = tvDes;
    this.tvNetBuy = tvNetBuy;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndividualDragonSpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndividualDragonSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root, which bind needs for
    // its cast. addView attaches it only on request.
    View root = inflater.inflate(R.layout.layout_individual_dragon_sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndividualDragonSpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvBuy, tvDes, tvNetBuy, tvSell. If tvNetBuy is absent, tvSell is never searched
    // and the error names tvNetBuy.
    missingId: {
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

      return new LayoutIndividualDragonSpBinding((ConstraintLayout) rootView, tvBuy, tvDes,
          tvNetBuy, tvSell);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName resolves it
    // for the message of the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
