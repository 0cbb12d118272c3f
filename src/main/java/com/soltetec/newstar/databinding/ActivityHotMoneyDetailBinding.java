/*
 * Turns the hot-money-detail layout resource into one object whose final fields point at the views
 * inside it, so callers can reach those views without searching the tree each time. Data flows one
 * way: inflate builds the view tree from the layout, bind looks up every required descendant by id
 * in a fixed order, and only then does the constructor store the references. If any lookup comes
 * back empty, bind throws a NullPointerException naming that id, and no binding is created.
 * getRoot hands back the CoordinatorLayout that the layout starts with. Nothing changes after
 * construction, and no views are created or changed here beyond the inflation itself.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.NetPurchaseTrendView;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.OperateStyleMarqueeView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.belromex.view.text.MediumBoldTextView;

/**
 * Holds one final reference per bound view. bind finishes all of its lookups before it calls the
 * constructor, so a binding that bind returns has every field set.
 */
public final class ActivityHotMoneyDetailBinding implements ViewBinding {

  /**
   * The root of the layout itself, not a child of it. bind casts the view it was given instead of
   * searching for it, and getRoot returns this same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Like each field below, it is assigned once in the constructor and then read directly by
   * callers. The non-null marking holds for bindings made by bind, which throws before
   * construction whenever a lookup returns null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clDepartmentView;

  @NonNull
  public final ConstraintLayout clLayout1;

  @NonNull
  public final ConstraintLayout clLayout4;

  @NonNull
  public final ConstraintLayout clLayoutLast;

  @NonNull
  public final ConstraintLayout clLayoutTemp;

  /**
   * One of two RecyclerViews in this binding; the other is rvList. They differ only by the ids
   * department_list and rv_list, so reaching for the wrong field still compiles and type-checks.
   */
  @NonNull
  public final RecyclerView departmentList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  /**
   * Typed to a custom view class. The lookup in bind casts whatever view carries the marqueeView
   * id to this type, so the layout must declare this class at that id.
   */
  @NonNull
  public final OperateStyleMarqueeView marqueeView;

  @NonNull
  public final NetPurchaseTrendView netTrendView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NewHorizontalScrollView scrollView;

  @NonNull
  public final DtTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvDepartmentNum;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final FontTextView tvFollow;

  /**
   * Uses the imported MediumBoldTextView. That is a different class from the one written out with
   * its package for tvNameTop, tvType1 and tvType2: the two share a simple name, so only one of
   * them can be imported.
   */
  @NonNull
  public final MediumBoldTextView tvHotMoneyName;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final TextView tvName;

  /**
   * Spelled with its full package because the simple name MediumBoldTextView already refers to the
   * imported class used by tvHotMoneyName.
   */
  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView tvNameTop;

  @NonNull
  public final FontTextView tvNetNum;

  @NonNull
  public final FontTextView tvNetNumLast;

  @NonNull
  public final FontTextView tvOperate;

  /**
   * tvRank2 through tvRank6 line up by number with tvTitle2–6 and tvTotal2–6. Within this class,
   * the shared number in the field and id names is what links a rank view to its title and total.
   */
  @NonNull
  public final FontTextView tvRank2;

  @NonNull
  public final FontTextView tvRank3;

  @NonNull
  public final FontTextView tvRank4;

  @NonNull
  public final FontTextView tvRank5;

  @NonNull
  public final FontTextView tvRank6;

  @NonNull
  public final FontTextView tvRankLast;

  @NonNull
  public final FontTextView tvRankNum;

  @NonNull
  public final FontTextView tvRankNumTemp;

  @NonNull
  public final FontTextView tvRankTemp;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitle4;

  @NonNull
  public final AppCompatTextView tvTitle5;

  @NonNull
  public final AppCompatTextView tvTitle6;

  @NonNull
  public final AppCompatTextView tvTitleLast;

  @NonNull
  public final AppCompatTextView tvTitleTemp;

  @NonNull
  public final FontTextView tvTotal2;

  @NonNull
  public final FontTextView tvTotal3;

  @NonNull
  public final FontTextView tvTotal4;

  @NonNull
  public final FontTextView tvTotal5;

  @NonNull
  public final FontTextView tvTotal6;

  @NonNull
  public final FontTextView tvTotalNum;

  @NonNull
  public final FontTextView tvTotalTemp;

  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView tvType1;

  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView tvType2;

  /**
   * tvValue1 to tvValue8 are plain TextViews found under tv_value_1 to tv_value_8. bind fetches
   * them last, so a layout that lacks one of them fails only after every earlier lookup has
   * passed.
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

  @NonNull
  public final TextView tvValue7;

  @NonNull
  public final TextView tvValue8;

  /**
   * bind passes its arguments in the same order as it looked the views up. Many neighbouring
   * parameters share a type (ConstraintLayout, FontTextView, AppCompatTextView, TextView), so
   * swapping two of them would still compile while wiring a field to the wrong view. Keep this
   * list and the call at the end of bind in step.
   */
  public ActivityHotMoneyDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clDepartmentView,
      @NonNull ConstraintLayout clDescLayout, @NonNull ConstraintLayout clHeaderLayout,
      @NonNull ConstraintLayout clInfoLayout, @NonNull ConstraintLayout clLayout1,
      @NonNull ConstraintLayout clLayout2, @NonNull ConstraintLayout clLayout3,
      @NonNull ConstraintLayout clLayout4, @NonNull ConstraintLayout clLayout5,
      @NonNull ConstraintLayout clLayout6, @NonNull ConstraintLayout clLayoutLast,
      @NonNull ConstraintLayout clLayoutTemp, @NonNull CoordinatorLayout rootLayout,
      @NonNull RecyclerView departmentList, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackTop, @NonNull LinearLayout llTopLayout,
      @NonNull OperateStyleMarqueeView marqueeView, @NonNull NetPurchaseTrendView netTrendView,
      @NonNull ProgressContent progressContent, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvList, @NonNull NewHorizontalScrollView scrollView,
      @NonNull DtTabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvDate,
      @NonNull AppCompatTextView tvDepartmentNum, @NonNull AppCompatTextView tvDesc,
      @NonNull FontTextView tvFollow, @NonNull MediumBoldTextView tvHotMoneyName,
      @NonNull AppCompatTextView tvMore, @NonNull TextView tvName,
      @NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView tvNameTop,
      @NonNull FontTextView tvNetNum, @NonNull FontTextView tvNetNumLast,
      @NonNull FontTextView tvOperate, @NonNull FontTextView tvRank2,
      @NonNull FontTextView tvRank3, @NonNull FontTextView tvRank4,
      @NonNull FontTextView tvRank5, @NonNull FontTextView tvRank6,
      @NonNull FontTextView tvRankLast, @NonNull FontTextView tvRankNum,
      @NonNull FontTextView tvRankNumTemp, @NonNull FontTextView tvRankTemp,
      @NonNull MediumBoldTextView tvTitle, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2, @NonNull AppCompatTextView tvTitle3,
      @NonNull AppCompatTextView tvTitle4, @NonNull AppCompatTextView tvTitle5,
      @NonNull AppCompatTextView tvTitle6, @NonNull AppCompatTextView tvTitleLast,
      @NonNull AppCompatTextView tvTitleTemp, @NonNull FontTextView tvTotal2,
      @NonNull FontTextView tvTotal3, @NonNull FontTextView tvTotal4,
      @NonNull FontTextView tvTotal5, @NonNull FontTextView tvTotal6,
      @NonNull FontTextView tvTotalLast, @NonNull FontTextView tvTotalNum,
      @NonNull FontTextView tvTotalTemp,
      @NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView tvType1,
      @NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView tvType2,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
      @NonNull TextView tvValue4, @NonNull TextView tvValue5, @NonNull TextView tvValue6,
      @NonNull TextView tvValue7, @NonNull TextView tvValue8) {
    // Each assignment copies a reference, not a view. The fields point at the live objects in the
    // inflated tree, so text or visibility set through a field shows up in that tree directly.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clDepartmentView = clDepartmentView;
    this.clLayout1 = clLayout1;
    this.clLayout4 = clLayout4;
    this.clLayoutLast = clLayoutLast;
    this.clLayoutTemp = clLayoutTemp;
    this.departmentList = departmentList;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.marqueeView = marqueeView;
    this.netTrendView = netTrendView;
    this.progressContent = progressContent;
    this.rlTitle = rlTitle;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDepartmentNum = tvDepartmentNum;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvHotMoneyName = tvHotMoneyName;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNameTop = tvNameTop;
    this.tvNetNum = tvNetNum;
    this.tvNetNumLast = tvNetNumLast;
    this.tvOperate = tvOperate;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvRank4 = tvRank4;
    this.tvRank5 = tvRank5;
    this.tvRank6 = tvRank6;
    this.tvRankLast = tvRankLast;
    this.tvRankNum = tvRankNum;
    this.tvRankNumTemp = tvRankNumTemp;
    this.tvRankTemp = tvRankTemp;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitleLast = tvTitleLast;
    this.tvTitleTemp = tvTitleTemp;
    this.tvTotal2 = tvTotal2;
    this.tvTotal3 = tvTotal3;
    this.tvTotal4 = tvTotal4;
    this.tvTotal5 = tvTotal5;
    this.tvTotal6 = tvTotal6;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalTemp = tvTotalTemp;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
    this.tvValue7 = tvValue7;
    this.tvValue8 = tvValue8;
  }

  /**
   * Satisfies ViewBinding by returning the CoordinatorLayout stored at construction. Whoever
   * places this view in a window or parent gets the whole layout with it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With no parent, LayoutInflater cannot
   * build layout params for the root, so any layout_ attributes on the root element go unused
   * until the view is added somewhere.
   */
  @NonNull
  public static ActivityHotMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but told not to attach. The parent is used only to build
    // the root's layout params. Asking the inflater to attach would make it return the parent
    // instead of the inflated root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_hot_money_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails here with a
    // NullPointerException before any binding exists. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind work the same whether or not the root has just been added to parent,
    // because they search only below the root.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a CoordinatorLayout. Each of the 72
   * lookups searches its descendants, and the root is cast twice: once partway through the lookups
   * and once when building the result.
   */
  @NonNull
  public static ActivityHotMoneyDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block to the code after it. The id variable
    // is set just before each lookup, so after a break it still holds the id that failed.
    // Reordering an assignment after its lookup would report the previous id instead.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById returns null when no descendant has the id. Its result is generic, so
      // the cast to AppBarLayout happens at this assignment: a view of another type under this id
      // throws ClassCastException rather than breaking out of the block.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_department_view;
      ConstraintLayout clDepartmentView = ViewBindings.findChildViewById(rootView, id);
      if (clDepartmentView == null) {
        break missingId;
      }

      id = R.id.cl_desc_layout;
      ConstraintLayout clDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDescLayout == null) {
        break missingId;
      }

      id = R.id.cl_header_layout;
      ConstraintLayout clHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLayout == null) {
        break missingId;
      }

      id = R.id.cl_info_layout;
      ConstraintLayout clInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_layout_1;
      ConstraintLayout clLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout1 == null) {
        break missingId;
      }

      id = R.id.cl_layout_2;
      ConstraintLayout clLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout2 == null) {
        break missingId;
      }

      id = R.id.cl_layout_3;
      ConstraintLayout clLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout3 == null) {
        break missingId;
      }

      id = R.id.cl_layout_4;
      ConstraintLayout clLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout4 == null) {
        break missingId;
      }

      id = R.id.cl_layout_5;
      ConstraintLayout clLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout5 == null) {
        break missingId;
      }

      id = R.id.cl_layout_6;
      ConstraintLayout clLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout6 == null) {
        break missingId;
      }

      id = R.id.cl_layout_last;
      ConstraintLayout clLayoutLast = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutLast == null) {
        break missingId;
      }

      id = R.id.cl_layout_temp;
      ConstraintLayout clLayoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutTemp == null) {
        break missingId;
      }

      // Thirteen lookups happen before this cast. A root that is not a CoordinatorLayout therefore
      // raises ClassCastException here if all thirteen succeed, and a missing-id exception earlier
      // if one of them fails.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.department_list;
      RecyclerView departmentList = ViewBindings.findChildViewById(rootView, id);
      if (departmentList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      // The ids marqueeView, netTrendView, rlTitle and tabLayout are camelCase while most others
      // are snake_case. The R field names must match the layout ids exactly, so renaming either
      // side stops this class from compiling.
      id = R.id.marqueeView;
      OperateStyleMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.netTrendView;
      NetPurchaseTrendView netTrendView = ViewBindings.findChildViewById(rootView, id);
      if (netTrendView == null) {
        break missingId;
      }

      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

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

      id = R.id.tabLayout;
      DtTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_department_num;
      AppCompatTextView tvDepartmentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentNum == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      FontTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_hot_money_name;
      MediumBoldTextView tvHotMoneyName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMoneyName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_top;
      com.soltetec.newstar.base.support.widget.MediumBoldTextView tvNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTop == null) {
        break missingId;
      }

      id = R.id.tv_net_num;
      FontTextView tvNetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNum == null) {
        break missingId;
      }

      id = R.id.tv_net_num_last;
      FontTextView tvNetNumLast = ViewBindings.findChildViewById(rootView, id);
      if (tvNetNumLast == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      FontTextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_rank_2;
      FontTextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2 == null) {
        break missingId;
      }

      id = R.id.tv_rank_3;
      FontTextView tvRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3 == null) {
        break missingId;
      }

      id = R.id.tv_rank_4;
      FontTextView tvRank4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank4 == null) {
        break missingId;
      }

      id = R.id.tv_rank_5;
      FontTextView tvRank5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank5 == null) {
        break missingId;
      }

      id = R.id.tv_rank_6;
      FontTextView tvRank6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank6 == null) {
        break missingId;
      }

      // tv_total_last below is required but has no field.
      id = R.id.tv_rank_last;
      FontTextView tvRankLast = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLast == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      FontTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_rank_num_temp;
      FontTextView tvRankNumTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNumTemp == null) {
        break missingId;
      }

      id = R.id.tv_rank_temp;
      FontTextView tvRankTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTemp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      AppCompatTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title_5;
      AppCompatTextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title_6;
      AppCompatTextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_title_last;
      AppCompatTextView tvTitleLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLast == null) {
        break missingId;
      }

      id = R.id.tv_title_temp;
      AppCompatTextView tvTitleTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTemp == null) {
        break missingId;
      }

      id = R.id.tv_total_2;
      FontTextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal2 == null) {
        break missingId;
      }

      id = R.id.tv_total_3;
      FontTextView tvTotal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal3 == null) {
        break missingId;
      }

      id = R.id.tv_total_4;
      FontTextView tvTotal4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal4 == null) {
        break missingId;
      }

      id = R.id.tv_total_5;
      FontTextView tvTotal5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal5 == null) {
        break missingId;
      }

      id = R.id.tv_total_6;
      FontTextView tvTotal6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal6 == null) {
        break missingId;
      }

      id = R.id.tv_total_last;
      FontTextView tvTotalLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLast == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      FontTextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_temp;
      FontTextView tvTotalTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTemp == null) {
        break missingId;
      }

      id = R.id.tv_type_1;
      com.soltetec.newstar.base.support.widget.MediumBoldTextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type_2;
      com.soltetec.newstar.base.support.widget.MediumBoldTextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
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

      id = R.id.tv_value_7;
      TextView tvValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue7 == null) {
        break missingId;
      }

      id = R.id.tv_value_8;
      TextView tvValue8 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue8 == null) {
        break missingId;
      }

      // Reached only when all 72 lookups found a view. The root is cast again for the first
      // argument, which becomes rootView. The argument order must match the constructor's
      // parameter list exactly; see the constructor's note on same-typed neighbours.
      return new ActivityHotMoneyDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          clDepartmentView, clDescLayout, clHeaderLayout, clInfoLayout, clLayout1, clLayout2,
          clLayout3, clLayout4, clLayout5, clLayout6, clLayoutLast, clLayoutTemp, rootLayout,
          departmentList, ivBack, ivBackTop, llTopLayout, marqueeView, netTrendView,
          progressContent, rlTitle, rvList, scrollView, tabLayout, toolbar, tvDate,
          tvDepartmentNum, tvDesc, tvFollow, tvHotMoneyName, tvMore, tvName, tvNameTop, tvNetNum,
          tvNetNumLast, tvOperate, tvRank2, tvRank3, tvRank4, tvRank5, tvRank6, tvRankLast,
          tvRankNum, tvRankNumTemp, tvRankTemp, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4,
          tvTitle5, tvTitle6, tvTitleLast, tvTitleTemp, tvTotal2, tvTotal3, tvTotal4, tvTotal5,
          tvTotal6, tvTotalLast, tvTotalNum, tvTotalTemp, tvType1, tvType2, tvValue1, tvValue2,
          tvValue3, tvValue4, tvValue5, tvValue6, tvValue7, tvValue8);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if a layout
    // has the first 24 views but lacks toolbar, id still holds R.id.toolbar, and the message ends
    // in id/toolbar. The message names only the first missing view, even if later ones are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    // bind fails by throwing, not by returning null. A caller therefore sees the problem at bind
    // time rather than later, when a field is first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
