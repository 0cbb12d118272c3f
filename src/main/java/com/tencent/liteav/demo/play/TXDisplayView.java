/*
 * Adapts the SDK's TXCloudVideoView to the IDisplayView contract so player code can treat it as a
 * generic display surface; releasing it removes the inner video view.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXDisplayView extends TXCloudVideoView implements IDisplayView {

    public TXDisplayView(Context context) {
        super(context);
    }

    public TXDisplayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void releaseDisplayView() {
        removeVideoView();
    }
}
