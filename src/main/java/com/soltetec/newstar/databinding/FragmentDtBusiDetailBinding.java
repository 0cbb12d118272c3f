/*
 * Gives typed access to the fragment_dt_busi_detail layout, whose root is a SmartRefreshLayout.
 * bind resolves its children in a fixed order: a title row, a progress view, a tab RecyclerView, a
 * scroll view, an intro text view, a sticky header, and six ViewStubs. It stops with an exception
 * at the first one missing. The sticky header is not stored as a raw view: its view is passed to
 * ViewDtBusiDetailDetailBinding.bind, and that nested binding is kept instead. The stubs are kept
 * as they are, so callers can inflate the sections they need later.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.quote.dragon.ZonesFixedNestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtBusiDetailBinding implements ViewBinding {
  /**
   * The root is also exposed as refreshLayout. Both fields refer to the same SmartRefreshLayout
   * object.
   */
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout rootView;

  public final android.widget.LinearLayout llDetailTile;

  public final ProgressContent progressContent;

  public final androidx.recyclerview.widget.RecyclerView rcvTab;

  public final ZonesFixedNestedScrollView scrollView;

  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  public final MediumBoldTextView tvIntro;

  /**
   * A nested binding built from the vRootStickHead view, not the view itself.
   */
  public final ViewDtBusiDetailDetailBinding stickHeadBinding;

  /**
   * Each of the six stubs is held uninflated. On Android, inflating a ViewStub replaces it in its
   * parent, so afterwards these references point at detached stubs.
   */
  public final ViewStub bkLikeStub;

  public final ViewStub detailStub;

  public final ViewStub fundStub;

  public final ViewStub geneStub;

  public final ViewStub stockLikeStub;

  public final ViewStub sucrateStub;

  public FragmentDtBusiDetailBinding(
      com.scwang.smartrefresh.layout.SmartRefreshLayout rootView,
      android.widget.LinearLayout llDetailTile, ProgressContent progressContent,
      androidx.recyclerview.widget.RecyclerView rcvTab, ZonesFixedNestedScrollView scrollView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      MediumBoldTextView tvIntro, ViewDtBusiDetailDetailBinding stickHeadBinding, ViewStub bkLikeStub,
      ViewStub detailStub, ViewStub fundStub, ViewStub geneStub, ViewStub stockLikeStub,
      ViewStub sucrateStub) {
    this.rootView = rootView;
    this.llDetailTile = llDetailTile;
    this.progressContent = progressContent;
    this.rcvTab = rcvTab;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.tvIntro = tvIntro;
    this.stickHeadBinding = stickHeadBinding;
    this.bkLikeStub = bkLikeStub;
    this.detailStub = detailStub;
    this.fundStub = fundStub;
    this.geneStub = geneStub;
    this.stockLikeStub = stockLikeStub;
    this.sucrateStub = sucrateStub;
  }

  @Override
  public com.scwang.smartrefresh.layout.SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentDtBusiDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand when attachToParent is true. parent then
   * must not be null, and it still supplies layout params during inflation.
   */
  public static FragmentDtBusiDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dt_busi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtBusiDetailBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the id of the first missing view for
    // the error raised after this block.
    missingId: {
      id = R.id.llDetailTile;
      android.widget.LinearLayout llDetailTile = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetailTile == null) {
        break missingId;
      }

      // This id comes from another module's R class rather than the layout's own package R. The
      // message will therefore name it in that package's form.
      id = com.hyphenate.im.R.id.progressContent;
      ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.rcvTab;
      androidx.recyclerview.widget.RecyclerView rcvTab = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvTab == null) {
        break missingId;
      }

      // This id is also taken from a different module's R class.
      id = com.lorneza.data.R.id.scrollView;
      ZonesFixedNestedScrollView scrollView = (ZonesFixedNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as the refresh layout. It is not checked
      // for null, and this cast throws if the root is not a SmartRefreshLayout.
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) rootView;

      id = R.id.tvIntro;
      MediumBoldTextView tvIntro = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.vRootStickHead;
      // The header view is only checked for presence here. Its children are resolved by the nested
      // bind call that follows.
      View stickHeadBinding = ViewBindings.findChildViewById(rootView, id);
      if (stickHeadBinding == null) {
        break missingId;
      }
      // The nested bind runs before the stubs are looked up. Any exception it raises stops this
      // bind too.
      ViewDtBusiDetailDetailBinding binding_vRootStickHead = ViewDtBusiDetailDetailBinding.bind(stickHeadBinding);

      // The stubs can be found only while they are still in the tree. Binding after one has been
      // inflated would normally hit the missing-view path for its id.
      id = R.id.vsBklike;
      ViewStub bkLikeStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (bkLikeStub == null) {
        break missingId;
      }

      id = R.id.vsDetail;
      ViewStub detailStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (detailStub == null) {
        break missingId;
      }

      id = R.id.vsFund;
      ViewStub fundStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (fundStub == null) {
        break missingId;
      }

      id = R.id.vsGene;
      ViewStub geneStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (geneStub == null) {
        break missingId;
      }

      id = R.id.vsStocklike;
      ViewStub stockLikeStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stockLikeStub == null) {
        break missingId;
      }

      id = R.id.vsSucrate;
      ViewStub sucrateStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (sucrateStub == null) {
        break missingId;
      }

      // At this point every lookup has succeeded. rootView and refreshLayout are passed as the
      // same object under two names.
      return new FragmentDtBusiDetailBinding((com.scwang.smartrefresh.layout.SmartRefreshLayout) rootView,
          llDetailTile, progressContent, rcvTab, scrollView,
          refreshLayout, tvIntro, binding_vRootStickHead, bkLikeStub,
          detailStub, fundStub, geneStub, stockLikeStub,
          sucrateStub);
    }
    // Reached only by a break. The failing id is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
