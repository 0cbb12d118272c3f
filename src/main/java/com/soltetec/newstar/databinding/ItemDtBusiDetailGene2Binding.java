/*
 * Creates and binds item_dt_busi_detail_gene2, a layout whose root is itself a single TextView.
 * Because nothing is looked up by ID, there is no missing-view path.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class ItemDtBusiDetailGene2Binding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tv1;

  /**
   * bind passes the same view for both arguments.
   */
  public ItemDtBusiDetailGene2Binding(@NonNull TextView rootView, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtBusiDetailGene2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtBusiDetailGene2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_dt_busi_detail_gene2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtBusiDetailGene2Binding bind(@NonNull View rootView) {
    // Checks the annotated non-null parameter at runtime and fails with the message "rootView"
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as tv1, so tv1 and rootView point to one object. A root of any other
    // type fails here with ClassCastException.
    TextView tv1 = (TextView) rootView;

    return new ItemDtBusiDetailGene2Binding((TextView) rootView, tv1);
  }
}
