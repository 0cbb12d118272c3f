/*
 * Copies each view of a DialogueAdapter.NormalViewHolder item layout into the holder's fields, and
 * clears them again later. ButterKnife.bind in the holder's constructor finds this class by name
 * and calls its constructor. The constructor looks up ten views by id under the given root view.
 * unbind later nulls the same ten fields so the holder stops referencing the views.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.base.round.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialogueAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private DialogueAdapter.NormalViewHolder target;

  public DialogueAdapter$NormalViewHolder_ViewBinding(DialogueAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'root'", FrameLayout.class);
    // The name and date ids come from com.nortevio.silver.R rather than the app's own R, matching
    // the @BindView annotations on the holder. Each lookup throws if the view is absent or of
    // another type, and the quoted field name appears in the message.
    target.askName = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'askName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_date, "field 'date'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'question'", PatternTextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.prifessorName = Utils.findRequiredViewAsType(source, R.id.tv_professor_name, "field 'prifessorName'", TextView.class);
    target.answerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'answerTime'", TextView.class);
    target.answerText = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'answerText'", PatternTextView.class);
    target.answerImage = Utils.findRequiredViewAsType(source, R.id.iv_answer_image, "field 'answerImage'", RoundedImageView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogueAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.askName = null;
    target.date = null;
    target.question = null;
    target.headPortrait = null;
    target.prifessorName = null;
    target.answerTime = null;
    target.answerText = null;
    target.answerImage = null;
    target.tvSeries = null;
  }
}
