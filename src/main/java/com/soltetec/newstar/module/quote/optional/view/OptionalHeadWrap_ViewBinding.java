/*
 * Looks up the seven header views of an OptionalHeadWrap in the source view by resource id, checks
 * each one's type and stores it in the target's fields; unbind later sets all of them back to
 * null. Construction binds at once, and unbind works only once per binding object.
 */
package com.soltetec.newstar.module.quote.optional.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OptionalHeadWrap_ViewBinding implements Unbinder {
  public OptionalHeadWrap target;

  public OptionalHeadWrap_ViewBinding(OptionalHeadWrap target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class, and the quoted field name appears in that message.
    target.mFlHead = Utils.findRequiredViewAsType(source, R.id.fl_optional_head, "field 'mFlHead'", FrameLayout.class);
    target.mHeadLabelContainer = Utils.findRequiredViewAsType(source, R.id.ll_head_container, "field 'mHeadLabelContainer'", LinearLayoutCompat.class);
    target.mHeadScrollView = Utils.findRequiredViewAsType(source, R.id.optional_head_scroll_view, "field 'mHeadScrollView'", OptionalHorizontalScrollView.class);
    target.mCancelSort = Utils.findRequiredViewAsType(source, R.id.optional_head_sort_cancel, "field 'mCancelSort'", AppCompatTextView.class);
    target.mOptionalHeadEdit = Utils.findRequiredViewAsType(source, R.id.optional_head_edit, "field 'mOptionalHeadEdit'", LinearLayoutCompat.class);
    target.mLeftSlideIcon = Utils.findRequiredViewAsType(source, R.id.optional_head_arrow_left, "field 'mLeftSlideIcon'", ImageView.class);
    target.mRightSlideIcon = Utils.findRequiredViewAsType(source, R.id.optional_head_arrow_right, "field 'mRightSlideIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionalHeadWrap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a second unbind hits the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.mFlHead = null;
    target.mHeadLabelContainer = null;
    target.mHeadScrollView = null;
    target.mCancelSort = null;
    target.mOptionalHeadEdit = null;
    target.mLeftSlideIcon = null;
    target.mRightSlideIcon = null;
  }
}
