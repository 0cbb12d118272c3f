/*
 * Gives typed access to the fragment_dt_busi_detail5_sucrate layout. The inflate methods build the
 * tree and then call bind, which checks seven child views in a fixed order: two rows, two
 * RecyclerViews, a title text view, an empty-state view and a title container. If any one is
 * absent, bind throws and names it. The instance keeps the root, the title text view and the
 * empty-state view.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtBusiDetail5SucrateBinding implements ViewBinding {
  /**
   * The root is cast from the view passed to bind, so the layout root must be a LinearLayout.
   */
  public final android.widget.LinearLayout rootView;

  public final MediumBoldTextView tvSucrateTitle;

  /**
   * This field is held as a plain View, so any widget type under this id passes bind.
   */
  public final View vSucRateEmpty;

  public FragmentDtBusiDetail5SucrateBinding(android.widget.LinearLayout rootView,
      android.widget.LinearLayout llSucrate1Title, android.widget.LinearLayout llSucrate2,
      androidx.recyclerview.widget.RecyclerView rcySucRateList,
      androidx.recyclerview.widget.RecyclerView rcySucRateMostList,
      MediumBoldTextView tvSucrateTitle, View vSucRateEmpty,
      android.widget.FrameLayout vSucrateTitle) {
    this.rootView = rootView;
    this.tvSucrateTitle = tvSucrateTitle;
    this.vSucRateEmpty = vSucRateEmpty;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDtBusiDetail5SucrateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and is added by hand when attachToParent is true.
   * parent is still used to build layout params, and it must not be null when attaching.
   */
  public static FragmentDtBusiDetail5SucrateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dt_busi_detail5_sucrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtBusiDetail5SucrateBinding bind(View rootView) {
    int id;
    // Before each search, id is set to the view being looked for. On a break it therefore
    // identifies the first missing view in the order below.
    missingId: {
      id = R.id.llSucrate1Title;
      android.widget.LinearLayout llSucrate1Title = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSucrate1Title == null) {
        break missingId;
      }

      id = R.id.llSucrate2;
      android.widget.LinearLayout llSucrate2 = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSucrate2 == null) {
        break missingId;
      }

      id = R.id.rcySucRateList;
      androidx.recyclerview.widget.RecyclerView rcySucRateList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcySucRateList == null) {
        break missingId;
      }

      id = R.id.rcySucRateMostList;
      // The two RecyclerViews are looked up separately, and each must be present under its own id.
      androidx.recyclerview.widget.RecyclerView rcySucRateMostList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcySucRateMostList == null) {
        break missingId;
      }

      id = R.id.tvSucrateTitle;
      MediumBoldTextView tvSucrateTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSucrateTitle == null) {
        break missingId;
      }

      id = R.id.vSucRateEmpty;
      View vSucRateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vSucRateEmpty == null) {
        break missingId;
      }

      id = R.id.vSucrateTitle;
      android.widget.FrameLayout vSucrateTitle = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vSucrateTitle == null) {
        break missingId;
      }

      // All seven views were found by this point. Only three of them are stored on the instance.
      return new FragmentDtBusiDetail5SucrateBinding((android.widget.LinearLayout) rootView,
          llSucrate1Title, llSucrate2, rcySucRateList, rcySucRateMostList, tvSucrateTitle,
          vSucRateEmpty, vSucrateTitle);
    }
    // This path is reached only by a break, and it converts the failing id to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
