// Stand-in for Luban as bundled with PictureSelector 3.x (io.github.lucksiege:compress, not served):
// hears each source's result, keyed by the source (path or uri string).
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
