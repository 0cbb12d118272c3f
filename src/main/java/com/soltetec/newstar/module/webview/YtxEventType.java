/*
 * Maps each kind of web event to its "ytx:"-prefixed action name, exposed through the public
 * actionName field and getActionName.
 */
package com.soltetec.newstar.module.webview;

/**
 * Description: YtxEventType
 */
public enum YtxEventType {
  NAVIGATE("ytx:navigate"),
  SHARE("ytx:share"),
  ANALYTICS("ytx:analytics"),
  DESTROY("ytx:destroy"),
  ACTION("ytx:actionInfo"),
  WECHAT("ytx:wechat");

  public String actionName;

  YtxEventType(String actionName) {
    this.actionName = actionName;
  }

  public String getActionName() {
    return actionName;
  }
}
