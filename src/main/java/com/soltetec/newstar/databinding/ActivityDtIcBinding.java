/*
 * Binds the activity_dt_ic layout to typed view fields so callers can reach its widgets without
 * repeated id lookups. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind resolves each required child by id in a fixed order and then passes them all to
 * the constructor. A binding exists only when every lookup succeeds; the first id that finds
 * nothing stops bind with a NullPointerException naming that id. Some views, such as the plate
 * container, title bar and title container, are checked for presence but not kept as fields.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.DtRankingFundView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollViewV1;
import com.nortevio.stock.chart.widget.FixedRecycleView;

/**
 * Holds the root LinearLayoutCompat and the widgets callers use. Every field is final and set once
 * in the constructor, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityDtIcBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the inflated root to this type, so a layout whose root
   * is another class fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NewHorizontalScrollViewV1 horizontalScrollView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Bound to the view with id pageTitle, not a tvTitle id. The field name and the layout id
   * differ, so search the layout for pageTitle when changing it.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final FontTextView tvPlateCode;

  @NonNull
  public final MediumBoldTextView tvPlateName;

  /**
   * Resolved from progressContentExternal, while listProgressContent below comes from
   * progressContentInternal.
   */
  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final ProgressContent listProgressContent;

  /**
   * Resolved from the rankingFundView id.
   */
  @NonNull
  public final DtRankingFundView summaryView;

  @NonNull
  public final FixedRecycleView recyclerView;

  @NonNull
  public final TextView tvBuySumLabel;

  @NonNull
  public final TextView tvDtAmountLabel;

  /**
   * Filled from the tvFundDate id, not a tvDate id.
   */
  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetForAmountLabel;

  @NonNull
  public final TextView tvNetSumLabel;

  @NonNull
  public final TextView tvReasonLabel;

  @NonNull
  public final TextView tvSaleSumLabel;

  @NonNull
  public final TextView tvUpDownLabel;

  /**
   * Filled from the tvUpDownRate id.
   */
  @NonNull
  public final FontTextView tvChangeRate;

  /**
   * Takes every view bind looked up, including clPlate, titleBar and titleContainer, but stores
   * only those that have fields; those three are verified to exist and then dropped. The parameter
   * order must match the call at the end of bind.
   */
  public ActivityDtIcBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPlate, @NonNull NewHorizontalScrollViewV1 horizontalScrollView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivSearch, @NonNull MediumBoldTextView tvTitle,
      @NonNull FontTextView tvPlateCode, @NonNull MediumBoldTextView tvPlateName,
      @NonNull ProgressContent progressContent,
      @NonNull ProgressContent listProgressContent,
      @NonNull DtRankingFundView summaryView, @NonNull FixedRecycleView recyclerView,
      @NonNull RelativeLayout titleBar, @NonNull LinearLayout titleContainer,
      @NonNull TextView tvBuySumLabel, @NonNull TextView tvDtAmountLabel,
      @NonNull FontTextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNetForAmountLabel, @NonNull TextView tvNetSumLabel,
      @NonNull TextView tvReasonLabel, @NonNull TextView tvSaleSumLabel,
      @NonNull TextView tvUpDownLabel, @NonNull FontTextView tvChangeRate) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivSearch = ivSearch;
    this.tvTitle = tvTitle;
    this.tvPlateCode = tvPlateCode;
    this.tvPlateName = tvPlateName;
    this.progressContent = progressContent;
    this.listProgressContent = listProgressContent;
    this.summaryView = summaryView;
    this.recyclerView = recyclerView;
    this.tvBuySumLabel = tvBuySumLabel;
    this.tvDtAmountLabel = tvDtAmountLabel;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNetForAmountLabel = tvNetForAmountLabel;
    this.tvNetSumLabel = tvNetSumLabel;
    this.tvReasonLabel = tvReasonLabel;
    this.tvSaleSumLabel = tvSaleSumLabel;
    this.tvUpDownLabel = tvUpDownLabel;
    this.tvChangeRate = tvChangeRate;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same object that bind cast and passed
   * in.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to attach or set as content.
   */
  @NonNull
  public static ActivityDtIcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root itself when asked. parent must be non-null
   * whenever attachToParent is true, because parent.addView would otherwise throw a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDtIcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from that parent without adding it yet.
    View root = inflater.inflate(R.layout.activity_dt_ic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, so it can also wrap an already inflated
   * activity_dt_ic root; the root itself must be a LinearLayoutCompat.
   */
  @NonNull
  public static ActivityDtIcBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup rather than passing the constant straight in. This is what
    // lets the shared error path report which view failed.
    missingId: {
      id = R.id.clPlate;
      ConstraintLayout clPlate = ViewBindings.findChildViewById(rootView, id);
      if (clPlate == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      NewHorizontalScrollViewV1 horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.plateCode;
      FontTextView tvPlateCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateCode == null) {
        break missingId;
      }

      id = R.id.plateName;
      MediumBoldTextView tvPlateName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateName == null) {
        break missingId;
      }

      id = R.id.progressContentExternal;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.progressContentInternal;
      ProgressContent listProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (listProgressContent == null) {
        break missingId;
      }

      id = R.id.rankingFundView;
      DtRankingFundView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // This id is read from com.hyphenate.im.R rather than the com.nortevio.silver.R used by the
      // other lookups, so it resolves to whatever value that class holds for recyclerView.
      id = com.hyphenate.im.R.id.recyclerView;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvBuySumLabel;
      TextView tvBuySumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySumLabel == null) {
        break missingId;
      }

      id = R.id.tvDtAmountLabel;
      TextView tvDtAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDtAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvFundDate;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetForAmountLabel;
      TextView tvNetForAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetForAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvNetSumLabel;
      TextView tvNetSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSumLabel == null) {
        break missingId;
      }

      id = R.id.tvReasonLabel;
      TextView tvReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonLabel == null) {
        break missingId;
      }

      id = R.id.tvSaleSumLabel;
      TextView tvSaleSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleSumLabel == null) {
        break missingId;
      }

      id = R.id.tvUpDownLabel;
      TextView tvUpDownLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownLabel == null) {
        break missingId;
      }

      id = R.id.tvUpDownRate;
      FontTextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. clPlate, titleBar and
      // titleContainer are passed here but not stored by the constructor.
      return new ActivityDtIcBinding((LinearLayoutCompat) rootView, clPlate, horizontalScrollView,
          ivBack, ivCalendar, ivSearch, tvTitle, tvPlateCode, tvPlateName, progressContent,
          listProgressContent, summaryView, recyclerView, titleBar, titleContainer,
          tvBuySumLabel, tvDtAmountLabel, tvDate, tvName, tvNetForAmountLabel, tvNetSumLabel,
          tvReasonLabel, tvSaleSumLabel, tvUpDownLabel, tvChangeRate);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing tvPlateCode yields "Missing required view with ID: <package>:id/plateCode".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes bind and, when called from inflate, reaches inflate's caller; nothing
    // in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
