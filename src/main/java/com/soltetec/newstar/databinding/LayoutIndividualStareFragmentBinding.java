/*
 * Binds a fragment layout made of a header section, a FixedRecycleView list, a ProgressContent and
 * a tips TextView under a ConstraintLayout root. The header is found as a plain View and wrapped
 * in its own LayoutStareIndividualItemHeaderViewBinding, so its inner views are reached through
 * that nested binding rather than looked up here. bind stops at the first id that is not found and
 * throws a NullPointerException naming it. The root cast happens only after every child has been
 * found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutIndividualStareFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included header, built from the child with id individual_header_view.
   */
  @NonNull
  public final LayoutStareIndividualItemHeaderViewBinding individualHeaderView;

  @NonNull
  public final FixedRecycleView individualStareList;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final TextView individualStareTipsView;

  /**
   * The individualStareProgressContent argument ends up in the field progressContent.
   */
  public LayoutIndividualStareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutStareIndividualItemHeaderViewBinding individualHeaderView,
      @NonNull FixedRecycleView individualStareList,
      @NonNull ProgressContent individualStareProgressContent,
      @NonNull TextView individualStareTipsView) {
    this.rootView = rootView;
    this.individualHeaderView = individualHeaderView;
    this.individualStareList = individualStareList;
    this.progressContent = individualStareProgressContent;
    this.individualStareTipsView = individualStareTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndividualStareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndividualStareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_individual_stare_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndividualStareFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.individual_header_view;
      View individualHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (individualHeaderView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header is found, before the list, progress and tips
      // lookups; any exception it throws leaves this method without reaching the missing id
      // report.
      LayoutStareIndividualItemHeaderViewBinding binding_individualHeaderView = LayoutStareIndividualItemHeaderViewBinding.bind(individualHeaderView);

      id = R.id.individual_stare_list;
      FixedRecycleView individualStareList = ViewBindings.findChildViewById(rootView, id);
      if (individualStareList == null) {
        break missingId;
      }

      id = R.id.individual_stare_progress_content;
      ProgressContent individualStareProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (individualStareProgressContent == null) {
        break missingId;
      }

      id = R.id.individual_stare_tips_view;
      TextView individualStareTipsView = ViewBindings.findChildViewById(rootView, id);
      if (individualStareTipsView == null) {
        break missingId;
      }

      // Because the cast is last, a root of the wrong type is only reported once every child id
      // resolves.
      return new LayoutIndividualStareFragmentBinding((ConstraintLayout) rootView,
          binding_individualHeaderView, individualStareList, individualStareProgressContent,
          individualStareTipsView);
    }
    // The local named missingId does not clash with the label of the same name, since Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
