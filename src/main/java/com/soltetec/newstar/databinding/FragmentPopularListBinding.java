/*
 * Holds typed references to the views of one inflated layout whose root is a SmartRefreshLayout.
 * inflate() inflates the layout without attaching it, adds the root to a parent only when asked,
 * and passes the root to bind(). bind() looks up each required child by id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names that id. The
 * root itself fills both rootView and refreshLayout, so the two fields point to one object. The
 * calendar arrow image and the top RelativeLayout must be present for bind() to succeed, yet no
 * field keeps them.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.soltetec.newstar.module.select.northwardcapital.SwitchButtonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPopularListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); bind() assigns the same object to
   * refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Found under R.id.line_1; line2 to line4 follow the same id pattern, and all four are looked up
   * before the linear layouts.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * Found under R.id.ll_layout_1; llLayout2 to llLayout4 use ll_layout_2 to ll_layout_4. Like
   * every field here, it is non-null once bind() has returned.
   */
  @NonNull
  public final LinearLayout llLayout1;

  @NonNull
  public final LinearLayout llLayout2;

  @NonNull
  public final LinearLayout llLayout3;

  @NonNull
  public final LinearLayout llLayout4;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final ProgressContent progressContent;

  /**
   * Not found by a child lookup: bind() casts the root to this type, so refreshLayout == rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NewHorizontalScrollView scrollView;

  @NonNull
  public final SwitchButtonView switchButtonView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvSeeMore;

  @NonNull
  public final FontTextView tvSelectTime;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final MediumBoldTextView tvTitle1;

  @NonNull
  public final MediumBoldTextView tvTitle2;

  @NonNull
  public final MediumBoldTextView tvTitle3;

  @NonNull
  public final MediumBoldTextView tvTitle4;

  @NonNull
  public final FontTextView tvUpdateTime;

  /**
   * Six value views are bound against four titles; each is required, so a layout lacking any
   * tv_value_N id fails in bind().
   */
  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  @NonNull
  public final TextView tvValue6;

  /**
   * Stores the given views as they are, with no checks of its own; ivArrowCalendar and llTopLayout
   * must still be passed, but no field keeps them.
   */
  public FragmentPopularListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView ivArrowCalendar, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull LinearLayout llLayout1,
      @NonNull LinearLayout llLayout2, @NonNull LinearLayout llLayout3,
      @NonNull LinearLayout llLayout4, @NonNull LinearLayout llSelectTime,
      @NonNull RelativeLayout llTopLayout, @NonNull ProgressContent progressContent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull NewHorizontalScrollView scrollView, @NonNull SwitchButtonView switchButtonView,
      @NonNull TextView tvError, @NonNull TextView tvName, @NonNull AppCompatTextView tvSeeMore,
      @NonNull FontTextView tvSelectTime, @NonNull MediumBoldTextView tvTitle,
      @NonNull MediumBoldTextView tvTitle1, @NonNull MediumBoldTextView tvTitle2,
      @NonNull MediumBoldTextView tvTitle3, @NonNull MediumBoldTextView tvTitle4,
      @NonNull FontTextView tvUpdateTime, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull TextView tvValue5,
      @NonNull TextView tvValue6) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llLayout1 = llLayout1;
    this.llLayout2 = llLayout2;
    this.llLayout3 = llLayout3;
    this.llLayout4 = llLayout4;
    this.llSelectTime = llSelectTime;
    this.progressContent = progressContent;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.switchButtonView = switchButtonView;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvSeeMore = tvSeeMore;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvUpdateTime = tvUpdateTime;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
  }

  /**
   * Returns the field, not a fresh lookup, so it stays the same object that was passed to bind().
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container, so the root's layout params are not resolved
   * against one, and nothing is attached.
   */
  @NonNull
  public static FragmentPopularListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than the parent, and bind() receives the view it expects. The root is added by hand
   * afterwards; attachToParent true with a null parent makes parent.addView throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentPopularListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popular_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's SmartRefreshLayout root, or the casts below throw
   * ClassCastException. ViewBindings.findChildViewById searches below the root, not the root
   * itself, and lookups run top to bottom, so the first null decides which id is reported.
   */
  @NonNull
  public static FragmentPopularListBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    // Every lookup sets id before it runs. If, say, tv_see_more is absent, all earlier lookups
    // succeeded, the break exits with id equal to R.id.tv_see_more, and the message names that
    // view.
    missingId: {
      // First lookup; this view only has to exist, since the constructor keeps no field for it.
      id = R.id.iv_arrow_calendar;
      AppCompatImageView ivArrowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCalendar == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_layout_1;
      LinearLayout llLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_layout_2;
      LinearLayout llLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_layout_3;
      LinearLayout llLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_layout_4;
      LinearLayout llLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      // Like the arrow image, this RelativeLayout only has to be present and is not kept in a
      // field.
      id = R.id.ll_top_layout;
      RelativeLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      // The refresh layout is the root itself. findChildViewById skips the root, so it cannot find
      // this view and the root is cast instead. The cast leaves id unchanged, so a later missing
      // view still reports its own id.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the ids around it; the lookup only succeeds if the
      // layout declares exactly this name.
      id = R.id.switchButtonView;
      SwitchButtonView switchButtonView = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      AppCompatTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      FontTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      MediumBoldTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      MediumBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      MediumBoldTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      MediumBoldTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      FontTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value_4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tv_value_5;
      TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = R.id.tv_value_6;
      TextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue6 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast a second time here, so
      // rootView and refreshLayout end up as one instance.
      return new FragmentPopularListBinding((SmartRefreshLayout) rootView, ivArrowCalendar, line1,
          line2, line3, line4, llLayout1, llLayout2, llLayout3, llLayout4, llSelectTime,
          llTopLayout, progressContent, refreshLayout, rvList, scrollView, switchButtonView,
          tvError, tvName, tvSeeMore, tvSelectTime, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4,
          tvUpdateTime, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
