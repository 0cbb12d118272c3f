/*
 * Binds a quote stock layout with a ConstraintLayout root, two LinearLayoutCompat panels, eight
 * text views and one image view. inflate produces the root and passes it to bind. bind casts the
 * root first, then looks up eleven children in a fixed order, and stops with a
 * NullPointerException naming the first missing id. The root is exposed twice, as rootView and as
 * root, and both panels must be present for bind to succeed.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.DinRegularTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutQuoteStockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvFromSource;

  @NonNull
  public final AppCompatTextView tvNewsType;

  @NonNull
  public final AppCompatTextView tvQuoteFxqbz;

  @NonNull
  public final AppCompatTextView tvQuoteYd;

  /**
   * Holds an AppCompatImageView, not a text view, so it takes image calls rather than setText.
   */
  @NonNull
  public final AppCompatImageView tvStockMarket;

  @NonNull
  public final MediumBoldTextView tvStockName;

  @NonNull
  public final DinMediumCompatTextView tvStockValueAndRate;

  @NonNull
  public final DinRegularTextView tvUpdateTime;

  /**
   * Arguments arrive in the order bind looks them up, with root right after rootView and the two
   * panels before the text views.
   */
  public LayoutQuoteStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull LinearLayoutCompat llStockPanel,
      @NonNull LinearLayoutCompat quoteStockLayout, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvFromSource, @NonNull AppCompatTextView tvNewsType,
      @NonNull AppCompatTextView tvQuoteFxqbz, @NonNull AppCompatTextView tvQuoteYd,
      @NonNull AppCompatImageView tvStockMarket, @NonNull MediumBoldTextView tvStockName,
      @NonNull DinMediumCompatTextView tvStockValueAndRate, @NonNull DinRegularTextView tvUpdateTime) {
    this.rootView = rootView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvFromSource = tvFromSource;
    this.tvNewsType = tvNewsType;
    this.tvQuoteFxqbz = tvQuoteFxqbz;
    this.tvQuoteYd = tvQuoteYd;
    this.tvStockMarket = tvStockMarket;
    this.tvStockName = tvStockName;
    this.tvStockValueAndRate = tvStockValueAndRate;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuoteStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuoteStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quote_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuoteStockBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. id is still unassigned at this point, which is allowed because
      // every break below follows an assignment to id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.llStockPanel;
      // The two panel lookups come first, so when a panel and a text view are both absent, the
      // panel's id is the one reported.
      LinearLayoutCompat llStockPanel = ViewBindings.findChildViewById(rootView, id);
      if (llStockPanel == null) {
        break missingId;
      }

      id = R.id.quote_stock_layout;
      LinearLayoutCompat quoteStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteStockLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFromSource;
      AppCompatTextView tvFromSource = ViewBindings.findChildViewById(rootView, id);
      if (tvFromSource == null) {
        break missingId;
      }

      id = R.id.tvNewsType;
      AppCompatTextView tvNewsType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsType == null) {
        break missingId;
      }

      id = R.id.tvQuoteFxqbz;
      AppCompatTextView tvQuoteFxqbz = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteFxqbz == null) {
        break missingId;
      }

      id = R.id.tvQuoteYd;
      AppCompatTextView tvQuoteYd = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteYd == null) {
        break missingId;
      }

      id = R.id.tvStockMarket;
      // The id tvStockMarket must resolve to an AppCompatImageView or a subclass of it, or the
      // typed assignment throws ClassCastException.
      AppCompatImageView tvStockMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvStockMarket == null) {
        break missingId;
      }

      id = R.id.tvStockName;
      MediumBoldTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tvStockValueAndRate;
      DinMediumCompatTextView tvStockValueAndRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStockValueAndRate == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      DinRegularTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // rootView is cast a second time here, and it is the same object already held in root.
      return new LayoutQuoteStockBinding((ConstraintLayout) rootView, root, llStockPanel,
          quoteStockLayout, tvContent, tvFromSource, tvNewsType, tvQuoteFxqbz, tvQuoteYd,
          tvStockMarket, tvStockName, tvStockValueAndRate, tvUpdateTime);
    }
    // getResourceName gives the full package:type/entry form; for example, the message ends in
    // id/tvUpdateTime when that last lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
