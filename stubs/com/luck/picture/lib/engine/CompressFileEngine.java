// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector): engine.CompressFileEngine,
// the app-supplied compressor that reports each source uri with the compressed file path.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public interface CompressFileEngine {
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
