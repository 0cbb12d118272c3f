/*
 * Names the handlers that native code can call inside a page. Each constant holds the handler's
 * exact string, all prefixed "ytx:", and exposes it only through getHandlerName, since the field
 * is private.
 */
package com.soltetec.newstar.module.webview.data;

/**
 * Description: CallJSHandlerType
 * 小程序app调用方法名
 */
public enum CallJSHandlerType {

  /**
   * 投资达人口令
   */
  PERSON_MASK("ytx:personMask"),

  /**
   * 奖品发放规则
   */
  PRICE_RULE("ytx:prizeRule"),

  /**
   * 规则说明蒙版
   */
  RULE_MASK("ytx:ruleMask"),

  /**
   * 返回操作
   */
  BACK_ACTION("ytx:backAction"),

  /**
   * app进入退出状态
   */
  APP_EXIT("ytx:appExit"),

  /**
   * getApp().globalData.onResume
   */
  APP_ON_RESUME("ytx:appOnResume"),


  /**
   * onEnter
   */
  APP_ENTER("ytx:appEnter"),


  /**
   * 屏幕暗屏执行
   */
  APP_SCREENOFF("ytx:screenOff"),


  /**
   * 点击小程序 “领先奖励”悬浮按钮
   */
  CLICK_PENDANT("ytx:clickPendant"),

  APP_PARAMETER("ytx:parameter"),

  APP_STOCK_COMPETITON_SHARE("ytx:stockCompetitonShare"),




  /**
   * The lone semicolon closes the constant list, which lets the last constant keep a trailing
   * comma.
   */
  ;

  private String handlerName;

  CallJSHandlerType(String handlerName) {
    this.handlerName = handlerName;
  }

  public String getHandlerName() {
    return handlerName;
  }
}
