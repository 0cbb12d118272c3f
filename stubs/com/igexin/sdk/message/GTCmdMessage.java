// Stand-in for the Getui push SDK (a remote push service; not served by any registry):
// the result of a command.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
