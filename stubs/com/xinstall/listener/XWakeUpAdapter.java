// Stand-in for the Xinstall attribution SDK: receives the parameters of the link that opened the
// app.
package com.xinstall.listener;

import com.xinstall.model.XAppData;

public abstract class XWakeUpAdapter {

    public abstract void onWakeUp(XAppData data);
}
