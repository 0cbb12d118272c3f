/*
 * Binds the fragment_interactive layout, whose root is a ConstraintLayout, to typed fields for its
 * chat list, refresh layout, keyboard containers, fly-in layouts, switcher, progress view and
 * message-count texts. inflate creates the view tree from the layout and hands it to bind. bind
 * resolves twelve child ids one after another and constructs the binding only when every one is
 * found; otherwise it throws with the resource name of the first absent id.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.support.widget.like.MagicFlyLinearLayout;
import com.soltetec.newstar.ralteza.R;
import com.soltetec.newstar.ralteza.interactive.ChatListView;
import com.soltetec.newstar.liveroom.support.widget.VerticalSwitcherView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentInteractiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicFlyLinearLayout avatarFlyLayout;

  @NonNull
  public final ProgressContent chatNormalProgress;

  @NonNull
  public final FrameLayout clKeyBoard;

  /**
   * Looked up under fl_chat_list as a ChatListView. FragmentInteractiveFullBinding reads the same
   * id name as a FrameLayout from its own layout, so each layout must declare a class that matches
   * its binding.
   */
  @NonNull
  public final ChatListView flChatList;

  @NonNull
  public final MagicFlyLinearLayout flyLayout;

  @NonNull
  public final LinearLayout llKeyBoard;

  @NonNull
  public final ShadowLayout slLayout;

  @NonNull
  public final SmartRefreshLayout srlChatList;

  @NonNull
  public final VerticalSwitcherView switcherView;

  @NonNull
  public final TextView tvDeepUnreadMessageCount;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final View vBottomRight;

  public FragmentInteractiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicFlyLinearLayout avatarFlyLayout, @NonNull ProgressContent chatNormalProgress,
      @NonNull FrameLayout clKeyBoard, @NonNull ConstraintLayout clRoot,
      @NonNull ChatListView flChatList, @NonNull MagicFlyLinearLayout flyLayout,
      @NonNull LinearLayout llKeyBoard, @NonNull ShadowLayout slLayout,
      @NonNull SmartRefreshLayout srlChatList, @NonNull VerticalSwitcherView switcherView,
      @NonNull TextView tvDeepUnreadMessageCount, @NonNull TextView tvMessageCount,
      @NonNull View vBottomRight) {
    this.rootView = rootView;
    this.avatarFlyLayout = avatarFlyLayout;
    this.chatNormalProgress = chatNormalProgress;
    this.clKeyBoard = clKeyBoard;
    this.flChatList = flChatList;
    this.flyLayout = flyLayout;
    this.llKeyBoard = llKeyBoard;
    this.slLayout = slLayout;
    this.srlChatList = srlChatList;
    this.switcherView = switcherView;
    this.tvDeepUnreadMessageCount = tvDeepUnreadMessageCount;
    this.tvMessageCount = tvMessageCount;
    this.vBottomRight = vBottomRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for root. The view is not
    // attached during inflation, because that would return parent rather than root, and bind must
    // receive root.
    View root = inflater.inflate(R.layout.fragment_interactive, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each step sets id before its lookup, so after a break it holds the id that failed. For
    // example, if cl_key_board is absent, the avatar and progress lookups have already passed and
    // the message names cl_key_board.
    missingId: {
      id = R.id.avatar_fly_layout;
      // findChildViewById searches below rootView and returns the view as the declared type. A
      // view of another class under this id therefore fails with ClassCastException instead of the
      // missing-view message.
      MagicFlyLinearLayout avatarFlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarFlyLayout == null) {
        break missingId;
      }

      id = R.id.chat_normal_pc;
      ProgressContent chatNormalProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatNormalProgress == null) {
        break missingId;
      }

      id = R.id.cl_key_board;
      FrameLayout clKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (clKeyBoard == null) {
        break missingId;
      }

      // The root cast happens here, between lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before fl_chat_list and the later ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_chat_list;
      ChatListView flChatList = ViewBindings.findChildViewById(rootView, id);
      if (flChatList == null) {
        break missingId;
      }

      id = R.id.fly_layout;
      MagicFlyLinearLayout flyLayout = ViewBindings.findChildViewById(rootView, id);
      if (flyLayout == null) {
        break missingId;
      }

      id = R.id.ll_key_board;
      LinearLayout llKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llKeyBoard == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      ShadowLayout slLayout = ViewBindings.findChildViewById(rootView, id);
      if (slLayout == null) {
        break missingId;
      }

      // The id name is srl_chat_List with a capital L. Resource names are case-sensitive, so the
      // layout must use exactly that spelling.
      id = R.id.srl_chat_List;
      SmartRefreshLayout srlChatList = ViewBindings.findChildViewById(rootView, id);
      if (srlChatList == null) {
        break missingId;
      }

      id = R.id.switcher_view;
      VerticalSwitcherView switcherView = ViewBindings.findChildViewById(rootView, id);
      if (switcherView == null) {
        break missingId;
      }

      id = R.id.tv_deep_unread_message_count;
      TextView tvDeepUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepUnreadMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.v_bottom_right;
      View vBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (vBottomRight == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups returned non-null views, which is what
      // lets every field be marked NonNull.
      return new FragmentInteractiveBinding((ConstraintLayout) rootView, avatarFlyLayout,
          chatNormalProgress, clKeyBoard, clRoot, flChatList, flyLayout, llKeyBoard, slLayout,
          srlChatList, switcherView, tvDeepUnreadMessageCount, tvMessageCount, vBottomRight);
    }
    // getResourceName returns the full package:type/name form, so a failure on the list ends in
    // id/fl_chat_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
