/*
 * Binds the fragment_interactive_full layout: a ConstraintLayout root holding a chat list
 * container, a fly-in layout, a vertical switcher and a message-count text. inflate builds the
 * tree and passes it to bind. bind requires all four child ids, checked in a fixed order, before
 * it constructs the binding, and otherwise throws naming the first id it could not find.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.like.MagicFlyLinearLayout;
import com.soltetec.newstar.ralteza.R;
import com.soltetec.newstar.liveroom.support.widget.VerticalSwitcherView;

public final class FragmentInteractiveFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under tv_message_count, the last of the four ids bind checks. It is reported missing
   * only when the other three exist.
   */
  @NonNull
  public final TextView tvMessageCount;

  public FragmentInteractiveFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flChatList, @NonNull MagicFlyLinearLayout flyLayout,
      @NonNull VerticalSwitcherView switcherView, @NonNull TextView tvMessageCount) {
    this.rootView = rootView;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching happens below so that the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_interactive_full, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveFullBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.fl_chat_list;
      // Here fl_chat_list is read as a FrameLayout. The assignment casts whatever view has that
      // id, so the layout must declare a FrameLayout or a subclass of it.
      FrameLayout flChatList = ViewBindings.findChildViewById(rootView, id);
      if (flChatList == null) {
        break missingId;
      }

      id = R.id.fly_layout;
      MagicFlyLinearLayout flyLayout = ViewBindings.findChildViewById(rootView, id);
      if (flyLayout == null) {
        break missingId;
      }

      id = R.id.switcher_view;
      VerticalSwitcherView switcherView = ViewBindings.findChildViewById(rootView, id);
      if (switcherView == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      // The root cast comes after all four lookups. A missing child is therefore reported before a
      // root of the wrong type would be.
      return new FragmentInteractiveFullBinding((ConstraintLayout) rootView, flChatList, flyLayout,
          switcherView, tvMessageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
