package wakeup;

import com.xinstall.listener.XWakeUpAdapter;
import com.xinstall.model.XAppData;

import wakeupdata.WakeUpData;

/**
 * XInstall wake-up listener that hands the link parameters on as WakeUpData.
 */
public abstract class XInstallCallback extends XWakeUpAdapter {

    @Override
    public void onWakeUp(XAppData data) {
        if (data == null) {
            return;
        }
        handleXinstallCallback(new WakeUpData(data.getChannelCode(), data.getExtraData()));
    }

    public abstract void handleXinstallCallback(WakeUpData data);
}
