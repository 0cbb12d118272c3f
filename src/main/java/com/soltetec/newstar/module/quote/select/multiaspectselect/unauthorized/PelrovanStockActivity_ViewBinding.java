/*
 * Connects PelrovanStockActivity's annotated fields and its click handler to the views of the root
 * view it is given, and undoes this on unbind. The constructor looks up each id and fails if a
 * view is missing, while unbind clears the fields and the click listener and may run only once.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect.unauthorized;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class PelrovanStockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  public PelrovanStockActivity target;

  /**
   * Kept so that unbind can detach the click listener it registered.
   */
  public View copyWechatView;

  public PelrovanStockActivity_ViewBinding(final PelrovanStockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field in its description string if
    // the id is missing or the view has another type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_wechat, "field 'tvAddWechat' and method 'onClickCopyWechat'");
    target.tvAddWechat = Utils.castView(view, R.id.btn_copy_wechat, "field 'tvAddWechat'", TextView.class);
    copyWechatView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onClickCopyWechat is not run twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyWechat();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'go'", ImageView.class);
  }

  @Override
  public void unbind() {
    PelrovanStockActivity target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.titleBar = null;
    target.progressContent = null;
    target.recyclerView = null;
    target.tvAddWechat = null;
    target.nestedScrollView = null;
    target.go = null;

    // Removing the listener stops a later tap from calling into a target that has been unbound.
    copyWechatView.setOnClickListener(null);
    copyWechatView = null;
  }
}
