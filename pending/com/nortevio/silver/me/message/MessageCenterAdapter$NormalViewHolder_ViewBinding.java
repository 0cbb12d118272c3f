/*
 * Fills a NormalViewHolder's title, content and date TextViews from a message row view, failing if
 * any id is missing or has another type, and unbind nulls them again. Nothing here handles clicks;
 * the adapter sets those on each bind.
 */
package com.nortevio.silver.me.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class MessageCenterAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.NormalViewHolder target;

  public MessageCenterAdapter$NormalViewHolder_ViewBinding(MessageCenterAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCenterAdapter.NormalViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.date = null;
  }
}
