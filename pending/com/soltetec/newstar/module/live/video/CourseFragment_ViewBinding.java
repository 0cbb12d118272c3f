/*
 * Binds views of a course layout into CourseFragment's fields and wires two click handlers, and
 * unbind reverses both. Each view is found under the given root: optional lookups leave a field
 * null when the id is absent, while required lookups throw. The back icon and the like container
 * get debouncing listeners that call onBackClick and onLikeClick on the fragment. unbind must run
 * once, after which the fragment holds no view references and the two views hold no listeners.
 */
package com.soltetec.newstar.module.live.video;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.player.YtxPlayerView;
import com.soltetec.newstar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseFragment_ViewBinding implements Unbinder {
    /**
     * Target fragment; null after unbind, which marks the bindings as cleared.
     */
    private CourseFragment target;
    /**
     * This and the next field keep the two clicked views so unbind can detach their listeners.
     */
    private View viewBackLandscape;
    private View viewLikeContainer;

    /**
     * The layout under source must contain views for every required id, drawn from this module's R
     * class and other modules' R classes, or binding throws IllegalStateException naming the
     * field.
     */
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;
        // May be null when the layout has no such id; the fragment has to check before using these
        // optional fields.
        target.ytxPlayerView = Utils.findOptionalViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
        target.mask = Utils.findOptionalViewAsType(source, com.nortevio.silver.R.id.iv_mask, "field 'mask'", ImageView.class);
        target.videoContainer = Utils.findOptionalViewAsType(source, com.nortevio.silver.R.id.rl_container, "field 'videoContainer'", RelativeLayout.class);
        target.titleContainer = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'titleContainer'", RelativeLayout.class);
        target.titlePortrait = Utils.findOptionalViewAsType(source, R.id.tv_title_portrait, "field 'titlePortrait'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back_landscape, "method 'onBackClick'");
        target.back = Utils.castView(view, R.id.iv_back_landscape, "field 'back'", ImageView.class);
        this.viewBackLandscape = view;
        // The listener calls the final target parameter, which stays set even after unbind clears
        // this.target, so unbind detaches the listener explicitly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        target.titleLandscape = Utils.findOptionalViewAsType(source, R.id.tv_title_landscape, "field 'titleLandscape'", TextView.class);
        target.comments = Utils.findOptionalViewAsType(source, R.id.rv_comments, "field 'comments'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, com.lorneza.trade.R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.civ_avatar, "field 'circleImageView'", CircleImageView.class);
        target.courseTitle = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_title, "field 'courseTitle'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_whether_like, "field 'ivCheck'", ImageView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'likeNum'", TextView.class);
        // Bound only for its click handler; no fragment field receives this view.
        View likeView = Utils.findRequiredView(source, R.id.ll_like_container, "method 'onLikeClick'");
        this.viewLikeContainer = likeView;
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLikeClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // Calling unbind twice throws here, before any field is touched again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        this.viewBackLandscape.setOnClickListener(null);
        this.viewBackLandscape = null;
        this.viewLikeContainer.setOnClickListener(null);
        this.viewLikeContainer = null;
    }
}
