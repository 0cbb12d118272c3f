/*
 * Connects the course layout to CourseFragment for Butter Knife. Seven views are optional and stay
 * null when the layout lacks them. The back arrow, title bar, avatar, course title, like icon,
 * like count and like container are required and make binding fail if missing. The back arrow and
 * like container get debounced click listeners that call onBackClick and onLikeClick. unbind
 * clears every field and listener, and throws if called a second time.
 */
package com.nortevio.silver.live.video;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View backView;

  private View likeView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.ytxPlayerView = Utils.findOptionalViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
    target.mask = Utils.findOptionalViewAsType(source, R.id.iv_mask, "field 'mask'", ImageView.class);
    target.videoContainer = Utils.findOptionalViewAsType(source, R.id.rl_container, "field 'videoContainer'", RelativeLayout.class);
    target.titleContainer = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'titleContainer'", RelativeLayout.class);
    target.titlePortrait = Utils.findOptionalViewAsType(source, R.id.tv_title_portrait, "field 'titlePortrait'", TextView.class);
    // Looked up as a required view because it carries a click handler, and the back field is then
    // cast from the same view.
    view = Utils.findRequiredView(source, R.id.iv_back_landscape, "method 'onBackClick'");
    target.back = Utils.castView(view, R.id.iv_back_landscape, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.titleLandscape = Utils.findOptionalViewAsType(source, R.id.tv_title_landscape, "field 'titleLandscape'", TextView.class);
    target.comments = Utils.findOptionalViewAsType(source, R.id.rv_comments, "field 'comments'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'circleImageView'", CircleImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'courseTitle'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_whether_like, "field 'ivCheck'", ImageView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'likeNum'", TextView.class);
    // The like container has no field on the fragment, so the view is kept here only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_like_container, "method 'onLikeClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // target doubles as the bound flag, so a second unbind fails instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ytxPlayerView = null;
    target.mask = null;
    target.videoContainer = null;
    target.titleContainer = null;
    target.titlePortrait = null;
    target.back = null;
    target.titleLandscape = null;
    target.comments = null;
    target.titleBar = null;
    target.circleImageView = null;
    target.courseTitle = null;
    target.ivCheck = null;
    target.likeNum = null;

    // Detaching both listeners stops clicks from reaching the fragment after its views are
    // released.
    backView.setOnClickListener(null);
    backView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
