package com.soltetec.newstar.module.live.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * Binds only progressContent, resolved through com.nortevio.silver.R. The lookup is required, so a
 * missing id throws at bind time.
 */
public class VideoActivityOld_ViewBinding implements Unbinder{
    private VideoActivityOld target;
    public VideoActivityOld_ViewBinding(VideoActivityOld target, View source) {
        this.target = target;

        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    }

    @Override
    public void unbind() {
        VideoActivityOld target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.progressContent = null;
    }
}
