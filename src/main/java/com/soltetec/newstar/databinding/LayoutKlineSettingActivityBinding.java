/*
 * Binds a settings screen laid out under a ConstraintLayout: a TitleBar, a title area, a
 * RecyclerView and several AppCompatTextView labels. bind looks up six child ids in a fixed order
 * and throws a NullPointerException naming the first absent one. One of those ids comes from the
 * com.hyphenate.im R class rather than the app's own, so the layout must contain a view using that
 * library's rl_title id. inflate creates the screen unattached and attaches it only on request
 * before binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutKlineSettingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dragNameText;

  @NonNull
  public final AppCompatTextView klineSettingName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView showHideText;

  @NonNull
  public final RecyclerView subIndexList;

  /**
   * Arguments arrive in lookup order (setting name, title bar, title area, list, drag name,
   * show/hide), which differs from the field order; only the assignments below decide which view
   * lands in which field.
   */
  public LayoutKlineSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView klineSettingName, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout rlTitle, @NonNull RecyclerView subIndexList,
      @NonNull AppCompatTextView dragNameText, @NonNull AppCompatTextView showHideText) {
    this.rootView = rootView;
    this.dragNameText = dragNameText;
    this.klineSettingName = klineSettingName;
    this.titleBar = titleBar;
    this.showHideText = showHideText;
    this.subIndexList = subIndexList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlineSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKlineSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kline_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKlineSettingActivityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.kline_setting_name;
      AppCompatTextView klineSettingName = ViewBindings.findChildViewById(rootView, id);
      if (klineSettingName == null) {
        break missingId;
      }

      id = R.id.kline_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This id is resolved from com.hyphenate.im.R; if the layout's title area carries an id from
      // another R class, findChildViewById returns null here and bind throws with the library's
      // resource name.
      id = com.hyphenate.im.R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sub_index_list;
      RecyclerView subIndexList = ViewBindings.findChildViewById(rootView, id);
      if (subIndexList == null) {
        break missingId;
      }

      // The drag name and show/hide labels are looked up last, so an absent list or title area is
      // reported before either of them.
      id = R.id.tv_drag_name;
      AppCompatTextView dragNameText = ViewBindings.findChildViewById(rootView, id);
      if (dragNameText == null) {
        break missingId;
      }

      id = R.id.tv_show_hide;
      AppCompatTextView showHideText = ViewBindings.findChildViewById(rootView, id);
      if (showHideText == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed.
      return new LayoutKlineSettingActivityBinding((ConstraintLayout) rootView, klineSettingName,
          titleBar, rlTitle, subIndexList, dragNameText, showHideText);
    }
    // getResourceName returns the full package:type/entry name, so the message shows which package
    // the missing id belongs to, which tells the library's rl_title apart from the app's own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
