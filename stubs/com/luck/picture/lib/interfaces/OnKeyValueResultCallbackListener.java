// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector):
// interfaces.OnKeyValueResultCallbackListener, how an engine hands back a result for a source key.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
