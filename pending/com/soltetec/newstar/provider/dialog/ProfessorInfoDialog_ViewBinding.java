/*
 * Connects ProfessorInfoDialog's package-visible view fields and tap handlers to the views under a
 * source view. The constructor looks up each view, assigns it to the dialog, and wires the follow
 * button and close icon to doPayAttention and closeDialog. unbind undoes this exactly once,
 * clearing the fields and listeners, which is why the dialog null-checks its views.
 */
package com.soltetec.newstar.provider.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfessorInfoDialog_ViewBinding implements Unbinder {
  private ProfessorInfoDialog target;

  private View payAttentionView;

  private View closeView;

  /**
   * R here is com.nortevio.silver.R; ids from the app's own R are fully qualified, matching the
   * dialog's annotations. Every lookup throws if its id is missing from the layout.
   */
  public ProfessorInfoDialog_ViewBinding(final ProfessorInfoDialog target, View source) {
    // Kept so unbind can clear this dialog's fields; unbind then sets it to null.
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_professor_name, "field 'name'", TextView.class);
    target.attentionNum = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_attention_number, "field 'attentionNum'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_professor_description, "field 'description'", TextView.class);
    // tv_pay_attention is both a field and a tap target, so the plain view is kept for unbind and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.tv_pay_attention, "field 'payAttention' and method 'doPayAttention'");
    target.payAttention = Utils.castView(view, com.soltetec.newstar.R.id.tv_pay_attention, "field 'payAttention'", TextView.class);
    payAttentionView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before it has re-enabled itself
    // after the previous one, so a quick double tap does not flip the follow state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPayAttention(v);
      }
    });
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
    // iv_close only has a tap handler, so no field is set; the view is kept so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfessorInfoDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.circleImageView = null;
    target.name = null;
    target.attentionNum = null;
    target.description = null;
    target.payAttention = null;
    target.progressContent = null;

    // Removing the listeners drops their captured reference to the dialog.
    payAttentionView.setOnClickListener(null);
    payAttentionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
