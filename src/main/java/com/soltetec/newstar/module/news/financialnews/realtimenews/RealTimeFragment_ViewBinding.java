// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.news.financialnews.realtimenews;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.RefreshLoadMoreRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RealTimeFragment_ViewBinding implements Unbinder {
  private RealTimeFragment target;

  @UiThread
  public RealTimeFragment_ViewBinding(RealTimeFragment target, View source) {
    this.target = target;

    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.rlmrv, "field 'dataContainer'", RefreshLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataContainer = null;
  }
}
