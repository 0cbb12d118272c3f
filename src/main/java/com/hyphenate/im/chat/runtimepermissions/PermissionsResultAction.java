package com.hyphenate.im.chat.runtimepermissions;

/**
 * What to do once a runtime permission request is answered: onGranted when every permission
 * asked for was granted, otherwise onDenied with the first permission refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
