/*
 * Binds the fragment_short_video_play layout: a SmartRefreshLayout root with a guide overlay, a
 * progress view and a DirectionRecyclerView for playback items. bind checks four children in order
 * (flGuide, gvDown, progressContent, rvMicroPlay), throws on the first absent one, and otherwise
 * builds the binding with the root doubling as refreshLayout. Both inflate overloads end in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.headline.shortvideo.widget.DirectionRecyclerView;
import com.soltetec.newstar.module.headline.shortvideo.widget.ShortPlayUpGuideView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentShortVideoPlayBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout flGuide;

  @NonNull
  public final DirectionRecyclerView microPlayRecycler;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The guide layout is stored under the field name flGuide. The parameter order here (guide
   * views, progress, refresh, recycler) must match the call in bind.
   */
  public FragmentShortVideoPlayBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout guideLayout, @NonNull ShortPlayUpGuideView guideView,
      @NonNull ProgressContent progressContent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull DirectionRecyclerView microPlayRecycler) {
    this.rootView = rootView;
    this.flGuide = guideLayout;
    this.microPlayRecycler = microPlayRecycler;
    this.progressContent = progressContent;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root returned is always the layout's own root, even when
    // parent is given.
    View root = inflater.inflate(R.layout.fragment_short_video_play, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any absent child, or a root that is not a SmartRefreshLayout, makes this method throw instead
   * of returning a partial binding.
   */
  @NonNull
  public static FragmentShortVideoPlayBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.flGuide;
      RelativeLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      // The gvDown view is required; if it is absent, the whole bind fails.
      id = R.id.gvDown;
      ShortPlayUpGuideView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // This id comes from a different R class than the surrounding lookups, and it must still
      // match the id set on the progress view in the inflated layout.
      id = com.hyphenate.im.R.id.progressContent;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      // The root is itself the refresh layout. A root of another type throws ClassCastException
      // here, after the first three checks have passed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvMicroPlay;
      DirectionRecyclerView microPlayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (microPlayRecycler == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the root is passed both as rootView
      // and as refreshLayout.
      return new FragmentShortVideoPlayBinding((SmartRefreshLayout) rootView, guideLayout,
          guideView, progressContent, refreshLayout, microPlayRecycler);
    }
    // For example, if rvMicroPlay is absent, id was last set to R.id.rvMicroPlay and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
