// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.support.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.soltetec.newstar.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the live-item holder's seven view fields to views looked up by id in the source view, and
 * unbind clears them again.
 */
public class BigVItemViewHolder$BigVItemLiveViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null on unbind, which is how a second unbind is detected.
   */
  private BigVItemViewHolder.BigVItemLiveViewHolder target;

  @UiThread
  public BigVItemViewHolder$BigVItemLiveViewHolder_ViewBinding(
      BigVItemViewHolder.BigVItemLiveViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class throws at bind time
    // instead of leaving the field null; the quoted field name is what the error message names.
    target.liveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'liveName'", TextView.class);
    target.liveProfessorTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_professor_title, "field 'liveProfessorTitle'", TextView.class);
    // The head portrait field is typed as CircleImageView, so the layout's view with this id must
    // be that class.
    target.liveHeadImageView = Utils.findRequiredViewAsType(source, R.id.civ_live_head_portraits, "field 'liveHeadImageView'", CircleImageView.class);
    target.liveFans = Utils.findRequiredViewAsType(source, R.id.tv_live_fans, "field 'liveFans'", TextView.class);
    target.liveDescription = Utils.findRequiredViewAsType(source, R.id.tv_live_description, "field 'liveDescription'", TextView.class);
    target.liveSeeNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_see_number, "field 'liveSeeNumber'", TextView.class);
    target.liveAnimationContainer = Utils.findRequiredViewAsType(source, R.id.iv_live_animation, "field 'liveAnimationContainer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigVItemViewHolder.BigVItemLiveViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the bound views.
    target.liveName = null;
    target.liveProfessorTitle = null;
    target.liveHeadImageView = null;
    target.liveFans = null;
    target.liveDescription = null;
    target.liveSeeNumber = null;
    target.liveAnimationContainer = null;
  }
}
