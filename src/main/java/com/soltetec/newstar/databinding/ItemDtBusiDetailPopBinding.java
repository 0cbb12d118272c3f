/*
 * Creates and binds item_dt_busi_detail_pop, whose root is a lone TextView exposed both as the
 * root and as tv.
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

public final class ItemDtBusiDetailPopBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tv;

  /**
   * bind supplies the same view for both parameters, so text set through tv changes the root.
   */
  public ItemDtBusiDetailPopBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtBusiDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtBusiDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_dt_busi_detail_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtBusiDetailPopBinding bind(@NonNull View rootView) {
    // Runtime guard for the non-null parameter, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search: tv is the root cast to TextView. A root of another type throws
    // ClassCastException.
    TextView tv = (TextView) rootView;

    return new ItemDtBusiDetailPopBinding((TextView) rootView, tv);
  }
}
