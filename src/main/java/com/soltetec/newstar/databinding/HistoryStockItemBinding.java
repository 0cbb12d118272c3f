/*
 * Binds the history stock item layout, whose root is a ShadowLayout, to typed view references.
 * inflate builds R.layout.history_stock_item and passes the root to bind. bind checks eight child
 * ids in order, two containers and then the name, price, change and pattern text views, and throws
 * a NullPointerException naming the first one missing. The constructor keeps the root plus the
 * name, pattern and pattern-time views as public fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;

/** A view binding container which holds references to a set of view elements. */
public final class HistoryStockItemBinding implements ViewBinding {
  /**
   * bind fills this with the same ShadowLayout object it also passes as rootLayout.
   */
  @NonNull public final ShadowLayout root;

  @NonNull public final MediumBoldTextView historyName;

  @NonNull public final TextView pattern;

  @NonNull public final TextView patternTime;

  /**
   * bind calls this only after all eight lookups succeed, so no argument is null when built that
   * way.
   */
  public HistoryStockItemBinding(
      @NonNull ShadowLayout root,
      @NonNull RelativeLayout rlKLine,
      @NonNull LinearLayout rlSub,
      @NonNull ShadowLayout rootLayout,
      @NonNull MediumBoldTextView historyName,
      @NonNull DinMediumCompatTextView historyPrice,
      @NonNull DinMediumCompatTextView historyUp,
      @NonNull TextView pattern,
      @NonNull DinMediumCompatTextView patternIncrease,
      @NonNull TextView patternTime) {
    this.root = root;
    this.historyName = historyName;
    this.pattern = pattern;
    this.patternTime = patternTime;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryStockItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is returned itself; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.history_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryStockItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks here with id naming that view; a missing rl_k_line ends the checks
    // before any other id is tried.
    missingId: {
      id = R.id.rl_k_line;
      RelativeLayout rlKLine = ViewBindings.findChildViewById(rootView, id);
      if (rlKLine == null) {
        break missingId;
      }

      id = R.id.rl_sub;
      LinearLayout rlSub = ViewBindings.findChildViewById(rootView, id);
      if (rlSub == null) {
        break missingId;
      }

      // This cast comes after the rl_k_line and rl_sub lookups, so if one of those ids is missing
      // its NullPointerException is thrown even when the root is not a ShadowLayout.
      ShadowLayout rootLayout = (ShadowLayout) rootView;

      id = R.id.tv_history_name;
      MediumBoldTextView historyName = ViewBindings.findChildViewById(rootView, id);
      if (historyName == null) {
        break missingId;
      }

      id = R.id.tv_history_price;
      // The view under tv_history_price must be a DinMediumCompatTextView, otherwise the
      // assignment throws ClassCastException rather than taking the missing-id path.
      DinMediumCompatTextView historyPrice = ViewBindings.findChildViewById(rootView, id);
      if (historyPrice == null) {
        break missingId;
      }

      id = R.id.tv_history_up;
      DinMediumCompatTextView historyUp = ViewBindings.findChildViewById(rootView, id);
      if (historyUp == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView pattern = ViewBindings.findChildViewById(rootView, id);
      if (pattern == null) {
        break missingId;
      }

      id = R.id.tv_pattern_increase;
      DinMediumCompatTextView patternIncrease = ViewBindings.findChildViewById(rootView, id);
      if (patternIncrease == null) {
        break missingId;
      }

      id = R.id.tv_pattern_time;
      TextView patternTime = ViewBindings.findChildViewById(rootView, id);
      if (patternTime == null) {
        break missingId;
      }

      return new HistoryStockItemBinding(
          (ShadowLayout) rootView,
          rlKLine,
          rlSub,
          rootLayout,
          historyName,
          historyPrice,
          historyUp,
          pattern,
          patternIncrease,
          patternTime);
    }
    // Reached only through a break; if every view but tv_pattern_time was found, id is
    // R.id.tv_pattern_time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
