/*
 * Binds competition_share_layout, a RelativeLayout root with an image view and a text view. The
 * inflate overloads create the tree and delegate to bind, which requires both children by id. The
 * binding keeps only the root and tvProTime as fields.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;

public final class CompetitionShareLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvProTime;

  public CompetitionShareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvProTime) {
    this.rootView = rootView;
    this.tvProTime = tvProTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.competition_share_layout, parent, false);
    // A true attachToParent requires a non-null parent; the short overload never takes this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionShareLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // ivBg is checked first, so a layout lacking both children reports ivBg, not tvProTime. bind
      // fails without ivBg even though no field stores it.
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvProTime;
      AppCompatTextView tvProTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed. A root of another type
      // therefore throws ClassCastException only when the children are all found.
      return new CompetitionShareLayoutBinding((RelativeLayout) rootView, ivBg, tvProTime);
    }
    // getResourceName gives the full "package:id/name" form. A missing tvProTime, for example,
    // yields a message ending in "id/tvProTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
