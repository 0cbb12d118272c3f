// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.setting.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OptionalSettingFragment_ViewBinding implements Unbinder {
  private OptionalSettingFragment target;

  @UiThread
  public OptionalSettingFragment_ViewBinding(OptionalSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_optional_setting_fragment, "field 'recyclerView'", RecyclerView.class);
    target.leftTextContainer = Utils.findRequiredViewAsType(source, R.id.tv_select_or_cancel, "field 'leftTextContainer'", TextView.class);
    target.llCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.ll_checkbox_container, "field 'llCheckboxContainer'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.rightTextContainer = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'rightTextContainer'", TextView.class);
    target.modifyGroupText = Utils.findRequiredViewAsType(source, R.id.tvModifyGroup, "field 'modifyGroupText'", TextView.class);
    target.optionalSettingPc = Utils.findRequiredViewAsType(source, R.id.optional_setting_pc, "field 'optionalSettingPc'", ProgressContent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.leftTextContainer = null;
    target.llCheckboxContainer = null;
    target.checkBox = null;
    target.rightTextContainer = null;
    target.modifyGroupText = null;
    target.optionalSettingPc = null;
  }
}
