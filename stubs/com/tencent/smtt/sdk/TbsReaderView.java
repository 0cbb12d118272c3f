// Stand-in for Tencent X5/TBS browser SDK (it downloads a native web engine at run time):
// the embedded document reader. Its engine is not there, so it opens no file type.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    /** Told about reader actions. */
    public interface ReaderCallback {
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Whether the reader can open files of that type; never, without its engine. */
    public boolean preOpen(String fileType, boolean downloadIfMissing) {
        return false;
    }

    public void openFile(Bundle params) {
    }

    public void onStop() {
    }
}
