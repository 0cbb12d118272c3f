/*
 * Binds views of a course layout into CourseFragmentOld's fields and wires two click handlers, and
 * unbind undoes both. The constructor finds each view under the given root. Optional lookups leave
 * a field null when the layout lacks that id, while required lookups fail at once. The back icon
 * and the like container get debouncing listeners that forward to the fragment's onBackClick and
 * onLikeClick. unbind runs once, clearing the fields and removing both listeners so the fragment
 * and its views stop referring to each other.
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

public class CourseFragmentOld_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private CourseFragmentOld target;
    /**
     * This and the next field keep the clicked views only so unbind can remove the listeners set
     * on them.
     */
    private View viewBackLandscape;
    private View viewLikeContainer;

    /**
     * Ids come from this module's R class and from R classes of other modules. A required lookup
     * throws IllegalStateException naming the field when its view is missing.
     */
    public CourseFragmentOld_ViewBinding(final CourseFragmentOld target, View source) {
        this.target = target;
        // Optional lookup: the field stays null if the layout has no such view, so the fragment
        // must null-check these optional fields before use.
        target.ytxPlayerView = Utils.findOptionalViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
        target.mask = Utils.findOptionalViewAsType(source, com.nortevio.silver.R.id.iv_mask, "field 'mask'", ImageView.class);
        target.videoContainer = Utils.findOptionalViewAsType(source, com.nortevio.silver.R.id.rl_container, "field 'videoContainer'", RelativeLayout.class);
        target.titleContainer = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'titleContainer'", RelativeLayout.class);
        target.titlePortrait = Utils.findOptionalViewAsType(source, R.id.tv_title_portrait, "field 'titlePortrait'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back_landscape, "method 'onBackClick'");
        target.back = Utils.castView(view, R.id.iv_back_landscape, "field 'back'", ImageView.class);
        this.viewBackLandscape = view;
        // The listener reaches the fragment through the final target parameter, not this.target,
        // so clearing this.target does not stop clicks; unbind removes the listener for that
        // reason.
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
        // Only the click listener is bound here; the container view itself is not stored on the
        // fragment.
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
        CourseFragmentOld target = this.target;
        // A second call finds target already null and throws, rather than failing on the cleared
        // view fields further down.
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
