/*
 * Attaches VideoActivity's progressContent when constructed and nulls it again on unbind.
 */
package com.soltetec.newstar.module.live.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * Binds only progressContent through com.nortevio.silver.R. The lookup is required, so a missing id
 * throws when binding.
 */
public class VideoActivity_ViewBinding implements Unbinder{
    private VideoActivity target;
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // target is cleared right after this check, so calling unbind a second time throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressContent = null;
    }
}
