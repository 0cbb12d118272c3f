package sharing;

import java.util.HashMap;

import app.util.ToastUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The result of a share. Subclasses say what a completed share does; by default a cancelled
 * share says nothing and a failed one tells the user it failed.
 */
public abstract class ShareListener implements PlatformActionListener {

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
