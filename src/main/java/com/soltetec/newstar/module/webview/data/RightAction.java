/*
 * Lists the actions a page's right title-bar button can trigger, each keyed by a lowercase string
 * that fromValue maps back to the constant.
 */
package com.soltetec.newstar.module.webview.data;

/**
 * Description: RightAction
 */
public enum RightAction {
  TEXT_SIZE_SETTING("text_size_setting"),
  OPTIONAL_STOCK_SETTING("optional_stock_setting"),
  INTELLIGENT_LOOK("intelligent_look"),
  TEXT_RESIZE("text_resize"),
  SHARE_NEW("share_new"),
  MY_INVITE("my_invite"),
  MY_BONUS("my_bonus"),
  RANK_INTRO("rank_intro"),
  CASH_RECORD("cash_record"),
  INTEGRAL_RULE("integral_rule"),
  SIGN_RULE("sign_rule"),
  INVITE_BONUS("invite_bonus"),
  GUESS_UP_DOWN("guess_up_down"),
  SPECIAL_TOPIC_SHARE("special_topic_share"),
  MARKET_SHARE("market_share"),

    ;

  private String value;

  RightAction(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Calls equals on each constant's value with the argument, so a null argument returns null
   * without throwing. An unknown string such as "share" also returns null. Unlike
   * JsActionCode.fromCode there is no default constant, so callers must check for null.
   */
  public static RightAction fromValue(String value) {
      for (RightAction rightAction : values()) {
          if (rightAction.value.equals(value)) {
              return rightAction;
          }
      }
      return null;
  }

}
