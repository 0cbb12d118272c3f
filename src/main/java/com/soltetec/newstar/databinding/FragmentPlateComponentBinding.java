/*
 * Binds the fragment_plate_component layout, rooted in a ProgressContent, to a title sub-binding,
 * a FixedRecycleView and a SmartRefreshLayout. bind finds the included llTitle view and hands it
 * to ViewQuotationTitleLayoutBinding.bind, which builds titleLayout. It then looks up the recycler
 * and the refresh layout by id. Every argument the constructor receives is kept in a field.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPlateComponentBinding implements ViewBinding {
  public final ProgressContent rootView;

  /**
   * Built by ViewQuotationTitleLayoutBinding.bind on the llTitle child; getLlTitle returns this
   * same object.
   */
  public final ViewQuotationTitleLayoutBinding titleLayout;

  public final ProgressContent progressContent;

  public final FixedRecycleView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public FragmentPlateComponentBinding(ProgressContent rootView,
      ViewQuotationTitleLayoutBinding titleLayout, ProgressContent progressContent,
      FixedRecycleView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  /** The included title layout under its layout id's name (llTitle); same as titleLayout. */
  @NonNull
  public ViewQuotationTitleLayoutBinding getLlTitle() {
    return titleLayout;
  }

  @NonNull
  public static FragmentPlateComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlateComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plate_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlateComponentBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.llTitle;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view and smart_layout are checked, so any failure
      // inside it happens first. At this point id still holds llTitle.
      ViewQuotationTitleLayoutBinding titleLayout = ViewQuotationTitleLayoutBinding.bind(llTitle);

      // progressContent and rootView end up as the same object.
      ProgressContent progressContent = (ProgressContent) rootView;

      id = R.id.recycler_view;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentPlateComponentBinding((ProgressContent) rootView, titleLayout,
          progressContent, recyclerView, smartRefreshLayout);
    }
    // Names recycler_view, smart_layout or llTitle, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
