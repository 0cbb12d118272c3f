// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.optional.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OptionalHeadWrap_ViewBinding implements Unbinder {
  private OptionalHeadWrap target;

  @UiThread
  public OptionalHeadWrap_ViewBinding(OptionalHeadWrap target) {
    this(target, target);
  }

  @UiThread
  public OptionalHeadWrap_ViewBinding(OptionalHeadWrap target, View source) {
    this.target = target;

    target.mFlHead = Utils.findRequiredViewAsType(source, R.id.fl_optional_head, "field 'mFlHead'", FrameLayout.class);
    target.mHeadLabelContainer = Utils.findRequiredViewAsType(source, R.id.ll_head_container, "field 'mHeadLabelContainer'", LinearLayoutCompat.class);
    target.mHeadScrollView = Utils.findRequiredViewAsType(source, R.id.optional_head_scroll_view, "field 'mHeadScrollView'", OptionalHorizontalScrollView.class);
    target.mLeftSlideIcon = Utils.findRequiredViewAsType(source, R.id.optional_head_arrow_left, "field 'mLeftSlideIcon'", ImageView.class);
    target.mRightSlideIcon = Utils.findRequiredViewAsType(source, R.id.optional_head_arrow_right, "field 'mRightSlideIcon'", ImageView.class);
    target.mCancelSort = Utils.findRequiredViewAsType(source, R.id.optional_head_sort_cancel, "field 'mCancelSort'", AppCompatTextView.class);
    target.mOptionalHeadEdit = Utils.findRequiredViewAsType(source, R.id.optional_head_edit, "field 'mOptionalHeadEdit'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalHeadWrap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlHead = null;
    target.mHeadLabelContainer = null;
    target.mHeadScrollView = null;
    target.mLeftSlideIcon = null;
    target.mRightSlideIcon = null;
    target.mCancelSort = null;
    target.mOptionalHeadEdit = null;
  }
}
