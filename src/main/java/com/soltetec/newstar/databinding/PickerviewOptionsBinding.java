/*
 * Binds the pickerview_options layout, keeping only its LinearLayout root. bind requires three
 * WheelView children and an inner LinearLayout, checked in order. It throws a NullPointerException
 * naming the first one not found. Both inflate overloads end in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.hyphenate.im.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickerviewOptionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PickerviewOptionsBinding(LinearLayout rootView, WheelView options1,
      WheelView options2, WheelView options3,
      LinearLayout optionspicker) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PickerviewOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PickerviewOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below runs only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickerviewOptionsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The wheels are checked in order 1, 2, 3. For example, with options2 and options3 both
      // absent, the message names options2.
      id = R.id.options1;
      WheelView options1 = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      // findChildViewById does not match the root itself. So optionspicker must be a descendant,
      // even if the root carries the same id.
      LinearLayout optionspicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      // The root must also be a LinearLayout, or this cast throws ClassCastException after all
      // four lookups succeed.
      return new PickerviewOptionsBinding((LinearLayout) rootView, options1, options2, options3,
          optionspicker);
    }
    // The message is the fixed prefix plus the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
