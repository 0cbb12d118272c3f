/*
 * Binds the item_bulletin_layout layout, whose only required child is tv_content. inflate builds
 * the tree and optionally attaches it, and bind finds the text view and stores it with the root in
 * fields a and b.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class ItemBulletinLayoutBinding implements ViewBinding {
  public final ConstraintLayout a;

  public final TextView b;

  public ItemBulletinLayoutBinding(ConstraintLayout rootView,
      TextView tvContent) {
    this.a = rootView;
    this.b = tvContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return a;
  }

  public static ItemBulletinLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBulletinLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.nortevio.silver.R.layout.item_bulletin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBulletinLayoutBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // tv_content is read from com.hyphenate.im.R, while the layout comes from
      // com.nortevio.silver.R, so the child must carry this exact id.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast runs only after tv_content is found, so a root of another type passes the
      // lookup and then throws ClassCastException.
      return new ItemBulletinLayoutBinding((ConstraintLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
