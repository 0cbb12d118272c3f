/*
 * Fills ExpertViewHolder's avatar, live-state badge, name and signature fields from the item view,
 * and clears them on unbind. Each lookup fails at once if the id is missing or the view has
 * another type. A second unbind throws because target is cleared on the first.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExpertAdapter$ExpertViewHolder_ViewBinding implements Unbinder {
  private ExpertAdapter.ExpertViewHolder target;

  public ExpertAdapter$ExpertViewHolder_ViewBinding(ExpertAdapter.ExpertViewHolder target,
      View source) {
    this.target = target;

    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portraits, "field 'headPortrait'", CircleImageView.class);
    target.stateIcon = Utils.findRequiredViewAsType(source, R.id.state_icon, "field 'stateIcon'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherName'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'signature'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpertAdapter.ExpertViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPortrait = null;
    target.stateIcon = null;
    target.teacherName = null;
    target.signature = null;
  }
}
