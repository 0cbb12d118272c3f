// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.search.home.diagnosis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SearchDiagnosisHomeFragment_ViewBinding implements Unbinder {
  private SearchDiagnosisHomeFragment target;

  @UiThread
  public SearchDiagnosisHomeFragment_ViewBinding(SearchDiagnosisHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_hot_search, "field 'recyclerView'", RecyclerView.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'rlClear'", RelativeLayout.class);
    target.ivAdImg = Utils.findRequiredViewAsType(source, R.id.iv_ad_img, "field 'ivAdImg'", ImageView.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    target.tvChart = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChart'", CommonTitleView.class);
    target.emptyChoose = Utils.findRequiredViewAsType(source, R.id.empty_choose, "field 'emptyChoose'", FrameLayout.class);
    target.tvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDiagnosisHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlClear = null;
    target.ivAdImg = null;
    target.ll_hot = null;
    target.tvChart = null;
    target.emptyChoose = null;
    target.tvClearSearchHistory = null;
  }
}
