/*
 * Binds the va_fragment_func_base_excel layout and exposes fourteen child views plus its
 * ConstraintLayout root. inflate produces the tree, and bind looks up all fourteen by id in a
 * fixed order. bind stops at the first absent view and throws with its resource name; it builds
 * the binding only when every view is found. Every field is final and assigned once in the
 * constructor, so the references reflect the tree at bind time and are never looked up again.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.logic.view.StockInfoView;

public final class VaFragmentFuncBaseExcelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * bg3 and bg5 are typed as plain View, so any view class satisfies them; the other fields must
   * match their cast types.
   */
  @NonNull
  public final View bg3;

  @NonNull
  public final View bg5;

  @NonNull
  public final StockInfoView stockInfo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * tvController is typed AppCompatTextView, which is narrower than the other text fields, so the
   * layout must supply that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvController;

  @NonNull
  public final TextView tvFoundTime;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPublicTime;

  /**
   * The parameter order mirrors the lookup order in bind. Several parameters share the type
   * TextView, so a swapped argument still compiles and binds the wrong view; anyone calling this
   * constructor directly must keep that order.
   */
  public VaFragmentFuncBaseExcelBinding(@NonNull ConstraintLayout root, @NonNull View bg3,
      @NonNull View bg5, @NonNull StockInfoView stockInfo, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull AppCompatTextView tvController, @NonNull TextView tvFoundTime,
      @NonNull TextView tvIndustry, @NonNull TextView tvPercent, @NonNull TextView tvPublicTime) {
    this.root = root;
    this.bg3 = bg3;
    this.bg5 = bg5;
    this.stockInfo = stockInfo;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvController = tvController;
    this.tvFoundTime = tvFoundTime;
    this.tvIndustry = tvIndustry;
    this.tvPercent = tvPercent;
    this.tvPublicTime = tvPublicTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaFragmentFuncBaseExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaFragmentFuncBaseExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attaching is requested, addView does it
    // before bind runs, and bind searches from the root either way.
    View root = inflater.inflate(R.layout.va_fragment_func_base_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaFragmentFuncBaseExcelBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // All fourteen lookups follow one pattern: set id, find the view, break on null. Assigning id
    // before each find is what lets the code after the block report the right view.
    missingId: {
      id = R.id.bg3;
      View bg3 = rootView.findViewById(id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.bg5;
      View bg5 = rootView.findViewById(id);
      if (bg5 == null) {
        break missingId;
      }

      id = R.id.stock_info;
      // A view with this id but the wrong class raises ClassCastException, not the missing-view
      // error.
      StockInfoView stockInfo = (StockInfoView) rootView.findViewById(id);
      if (stockInfo == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // The R.id names here mix camelCase, as in tvController, with snake_case, as in stock_info;
      // each must match the layout's id exactly or the lookup returns null.
      id = R.id.tvController;
      AppCompatTextView tvController = (AppCompatTextView) rootView.findViewById(id);
      if (tvController == null) {
        break missingId;
      }

      id = R.id.tvFoundTime;
      TextView tvFoundTime = (TextView) rootView.findViewById(id);
      if (tvFoundTime == null) {
        break missingId;
      }

      id = R.id.tvIndustry;
      TextView tvIndustry = (TextView) rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = (TextView) rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPublicTime;
      TextView tvPublicTime = (TextView) rootView.findViewById(id);
      if (tvPublicTime == null) {
        break missingId;
      }

      return new VaFragmentFuncBaseExcelBinding((ConstraintLayout) rootView, bg3, bg5, stockInfo,
          tv1, tv2, tv3, tv4, tv5, tv6, tvController, tvFoundTime, tvIndustry, tvPercent,
          tvPublicTime);
    }
    // For example, if tvIndustry is missing, id still holds R.id.tvIndustry, and the message ends
    // with its resource name, <package>:id/tvIndustry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
