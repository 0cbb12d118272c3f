/*
 * Connects a FloatAudioView to its inflated view tree. The constructor looks up the cover image
 * and the two buttons in source, keeps the buttons, and attaches debouncing click listeners that
 * call the target's handlers. unbind undoes this once by nulling the target and detaching the
 * listeners, and a second call throws.
 */
package com.soltetec.newstar.support.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class FloatAudioView_ViewBinding implements Unbinder {
    public FloatAudioView target;

    public View playOrPauseView;
    public View closeView;

    public FloatAudioView_ViewBinding(final FloatAudioView target, View source) {
        this.target = target;
        // The findRequired lookups throw when the id is absent from source, and the message names
        // the field or method that needed it.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "method 'onPlayOrPauseClick'");
        playOrPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam turns the clicked View into an ImageView so onPlayOrPauseClick
                // receives its typed parameter; the debouncing base class drops rapid repeat
                // clicks.
                target.onPlayOrPauseClick(Utils.<ImageView>castParam(p0, "doClick", 0, "onPlayOrPauseClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, com.hyphenate.im.R.id.iv_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        FloatAudioView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before touching the views makes any repeated unbind fail at the check
        // above instead of dereferencing the nulled fields.
        this.target = null;

        target.ivCover = null;

        playOrPauseView.setOnClickListener(null);
        playOrPauseView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
