/*
 * Gives typed access to the seven child views of the view_simulate_share layout under a
 * LinearLayout root: an ImageView, several text views including a DinTextView and a
 * MediumBoldTextView, and a plain View. Either inflate overload passes the new root to bind, which
 * resolves each child in turn by id. Construction happens only after all seven are found, so a
 * binding from bind has no null fields. The first missing id ends the lookups and is reported by
 * resource name in a NullPointerException.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.DinTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSimulateShareBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivQrCode;

  public final TextView priceUnit;

  public final AppCompatTextView tvContent;

  public final DinTextView tvPrice;

  public final MediumBoldTextView tvTitle;

  public final AppCompatTextView tvUpload;

  public final View viewTopBg;

  /**
   * Stores the references without checks, so callers who build a binding directly take on the
   * guarantees that bind otherwise provides.
   */
  public ViewSimulateShareBinding(LinearLayout rootView, ImageView ivQrCode, TextView priceUnit,
      AppCompatTextView tvContent, DinTextView tvPrice, MediumBoldTextView tvTitle,
      AppCompatTextView tvUpload, View viewTopBg) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.priceUnit = priceUnit;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.viewTopBg = viewTopBg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSimulateShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSimulateShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind.
    // addView attaches it to parent only when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_simulate_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSimulateShareBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that the failure path can name it. For example, with
    // ivQrCode through tvContent present and tvPrice absent, the break leaves id at R.id.tvPrice.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.priceUnit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      DinTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      return new ViewSimulateShareBinding((LinearLayout) rootView, ivQrCode, priceUnit, tvContent,
          tvPrice, tvTitle, tvUpload, viewTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
