/*
 * Binds llContainer and wires the three tab views to onClickAll, onClickA and onClickH through
 * debouncing click listeners. All four lookups are required, so a missing id throws at bind time.
 * The tab views are kept so unbind can remove their listeners and then drop both them and the
 * target.
 */
package com.soltetec.newstar.module.live.video;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class LiveSwitchDelegate_ViewBinding implements Unbinder {
  private LiveSwitchDelegate target;

  private View viewTvAll;

  private View viewTvA;

  private View viewTvH;

  @UiThread
  public LiveSwitchDelegate_ViewBinding(final LiveSwitchDelegate target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClickAll'");
    viewTvAll = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a, "method 'onClickA'");
    viewTvA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickA();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_h, "method 'onClickH'");
    viewTvH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickH();
      }
    });
  }

  @Override
  public void unbind() {
    LiveSwitchDelegate target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;

    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewTvH.setOnClickListener(null);
    viewTvH = null;
  }
}
