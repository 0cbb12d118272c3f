/*
 * Binds TextLiveFragment's view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type; title_container, back and
 * root are optional and stay null when their id is absent, while every other field is required.
 * unbind nulls every field so the fragment stops holding the views, and it may run only once.
 */
package com.soltetec.newstar.module.newlive.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.support.widget.CustomScrollHorizontalViewPager;

public class TextLiveFragment_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TextLiveFragment target;

  public TextLiveFragment_ViewBinding(TextLiveFragment target, View source)
  {
    this.target = target;

    // Optional lookups return null for a missing id; required lookups fail at bind time, naming
    // the quoted field in the error.
    target.title_container = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'title_container'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_live_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findOptionalViewAsType(source, com.nortevio.silver.R.id.iv_back, "field 'back'", ImageView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.view_page, "field 'viewPager'", CustomScrollHorizontalViewPager.class);
    target.root = Utils.findOptionalViewAsType(source, R.id.rl_root, "field 'root'", TouchLocationLinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_online_count = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
    target.iv_online_fire = Utils.findRequiredViewAsType(source, R.id.iv_online_fire, "field 'iv_online_fire'", ImageView.class);
    target.tv_authentication = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    target.civ_avatar = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.civ_avatar, "field 'civ_avatar'", ImageView.class);
    target.iv_info_more = Utils.findRequiredViewAsType(source, R.id.iv_info_more, "field 'iv_info_more'", ImageView.class);
    target.rl_teacher_info = Utils.findRequiredViewAsType(source, R.id.rl_teacher_info, "field 'rl_teacher_info'", RelativeLayout.class);
    target.rl_latest_notice = Utils.findRequiredViewAsType(source, R.id.rl_latest_notice, "field 'rl_latest_notice'", RelativeLayout.class);
    target.tv_latest_notice = Utils.findRequiredViewAsType(source, R.id.tv_latest_notice, "field 'tv_latest_notice'", TextView.class);
    target.iv_latest_notice_close = Utils.findRequiredViewAsType(source, R.id.iv_latest_notice_close, "field 'iv_latest_notice_close'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    TextLiveFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the optional ones.
    target.title_container = null;
    target.tvTitle = null;
    target.back = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.root = null;
    target.tv_name = null;
    target.tv_online_count = null;
    target.iv_online_fire = null;
    target.tv_authentication = null;
    target.civ_avatar = null;
    target.iv_info_more = null;
    target.rl_teacher_info = null;
    target.rl_latest_notice = null;
    target.tv_latest_notice = null;
    target.iv_latest_notice_close = null;
  }
}
