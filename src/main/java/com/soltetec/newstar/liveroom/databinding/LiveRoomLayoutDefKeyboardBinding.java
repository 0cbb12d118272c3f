/*
 * Binds the live_room_layout_def_keyboard layout to a typed holder. inflate() creates the view
 * tree and hands its root to bind(), which looks up eight required child views by id in a fixed
 * order. bind() either builds the binding or throws an exception naming the first id it did not
 * find. Only the root LinearLayout and the limit_text TextView are exposed as fields for callers.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.liveroom.R;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public final class LiveRoomLayoutDefKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView limitText;

  /**
   * Receives every view that bind() resolved, in lookup order, but stores only rootView and
   * limitText.
   */
  public LiveRoomLayoutDefKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFace,
      @NonNull Button btnSend, @NonNull RelativeLayout chatContainer,
      @NonNull EmoticonsEditText etChat, @NonNull RelativeLayout keyInput,
      @NonNull TextView limitText, @NonNull FuncLayout lyKvml,
      @NonNull RelativeLayout rlMultiAndSend) {
    this.rootView = rootView;
    this.limitText = limitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomLayoutDefKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomLayoutDefKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent
    // without adding the view, which is then added by hand. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.live_room_layout_def_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomLayoutDefKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the
    // missing view's id for the message below. Lookups run in this order and stop at the first
    // absent view.
    missingId: {
      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_container;
      RelativeLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.et_chat;
      EmoticonsEditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.keyInput;
      RelativeLayout keyInput = ViewBindings.findChildViewById(rootView, id);
      if (keyInput == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.ly_kvml;
      FuncLayout lyKvml = ViewBindings.findChildViewById(rootView, id);
      if (lyKvml == null) {
        break missingId;
      }

      id = R.id.rl_multi_and_send;
      RelativeLayout rlMultiAndSend = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiAndSend == null) {
        break missingId;
      }

      // The cast needs the view passed to bind() to be a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new LiveRoomLayoutDefKeyboardBinding((LinearLayout) rootView, btnFace, btnSend,
          chatContainer, etChat, keyInput, limitText, lyKvml, rlMultiAndSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
