/*
 * Binds the fragment_one_year_behave tree, whose root is a LinearLayout, and exposes the root and
 * the title text. bind requires each of nine child views to be present, in a fixed order. These
 * are the price and profit layouts, the three history win views, the description image and the
 * tv_title text. If any one is absent, bind throws a NullPointerException naming it, so a layout
 * without one of them cannot be bound. inflate always routes through bind, so it enforces the same
 * requirement.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinBoldTextView;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOneYearBehaveBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Filled from the view with id tv_title, not from an id named after this field.
   */
  public final MediumBoldTextView titleText;

  public FragmentOneYearBehaveBinding(LinearLayout rootView,
      LinearLayout availablePriceLayout, DinBoldTextView historyWinDay,
      DinMediumCompatTextView historyWinRate, DinMediumCompatTextView historyWinUp,
      ImageView imgDescription, LinearLayout rootLayout, RelativeLayout priceInfoLayout,
      LinearLayout totalPriceLayout, LinearLayout totalProfitLayout,
      MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOneYearBehaveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation, and the root is attached
   * afterwards only when attachToParent is true. In that case parent must be non-null.
   */
  public static FragmentOneYearBehaveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one_year_behave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOneYearBehaveBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, and that
    // id is the one reported below.
    missingId: {
      id = R.id.available_price_layout;
      LinearLayout availablePriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (availablePriceLayout == null) {
        break missingId;
      }

      id = R.id.history_win_day;
      DinBoldTextView historyWinDay = (DinBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (historyWinDay == null) {
        break missingId;
      }

      id = R.id.history_win_rate;
      DinMediumCompatTextView historyWinRate = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (historyWinRate == null) {
        break missingId;
      }

      id = R.id.history_win_up;
      DinMediumCompatTextView historyWinUp = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (historyWinUp == null) {
        break missingId;
      }

      id = R.id.img_description;
      ImageView imgDescription = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDescription == null) {
        break missingId;
      }

      // The root is cast here, after five lookups have already succeeded. A root that is not a
      // LinearLayout therefore only fails with ClassCastException when those five views exist.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.price_info_layout;
      RelativeLayout priceInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceInfoLayout == null) {
        break missingId;
      }

      id = R.id.total_price_layout;
      LinearLayout totalPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.total_profit_layout;
      LinearLayout totalProfitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalProfitLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleText = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same root object goes to both the rootView and rootLayout parameters.
      return new FragmentOneYearBehaveBinding(root, availablePriceLayout, historyWinDay,
          historyWinRate, historyWinUp, imgDescription, root, priceInfoLayout, totalPriceLayout,
          totalProfitLayout, titleText);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
