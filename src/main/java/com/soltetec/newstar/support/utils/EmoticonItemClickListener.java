/*
 * Passes a tap on an emoticon cell to the click listener of the EmoticonBindListener that bound
 * it. It sends the cell's entity, that binder's position and the delete flag, then reports the
 * click to the Sensors Data tracker.
 */
package com.soltetec.newstar.support.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

public class EmoticonItemClickListener implements View.OnClickListener {

    public final EmoticonBindListener outer;
    public final EmoticonEntity entity;

    public final boolean isDelete;

    public EmoticonItemClickListener(EmoticonBindListener emoticonBindListener,final EmoticonEntity entity, final boolean isDelete) {
        this.outer = emoticonBindListener;
        this.entity = entity;
        this.isDelete = isDelete;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener is read from outer at click time; when it is null the tap is only tracked.
        EmoticonClickListener listener = outer.listener;
        if (listener != null) {
            listener.onEmoticonClick(entity, outer.position, isDelete);
        }
        // Tracking runs whether or not a listener handled the tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
